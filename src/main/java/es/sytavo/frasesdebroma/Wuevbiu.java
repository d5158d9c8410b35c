/*
 * Titulo from the starting intent becomes the window title, and the WebView then loads the
 * Recurso2 string exactly as it arrives.
 */
package es.sytavo.frasesdebroma;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

//Muestra en un WebView el video de la frase (la direccion que llega en Recurso2)

public class Wuevbiu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wuevbiu);
		// getExtras() is null when the screen is started without extras, so the intent must carry
		// Titulo and Recurso2.
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString("Titulo"));
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl(extras.getString("Recurso2"));
	}
}
