/*
 * Shows the activity_informacion layout and reads nothing from the starting intent.
 */
package es.sytavo.frasesdebroma;

import android.app.Activity;
import android.os.Bundle;

//Pantalla "Acerca de"

public class Informacion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_informacion);
	}
}
