/*
 * Builds the whole screen from the R.xml.opciones preference resource and adds no views or
 * listeners of its own.
 */
package es.sytavo.frasesdebroma;

import android.os.Bundle;
import android.preference.PreferenceActivity;

//Pantalla de opciones: las preferencias "vibracion" y "sonido" que lee efectos()

public class OpcionesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.opciones);
	}
}
