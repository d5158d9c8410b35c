/*
 * Start screen: it adds a banner ad to layoutadd, starts analytics tracking and loads the default
 * preferences. The button handler verLista changes the button background, vibrates if the
 * "vibracion" preference allows it, and opens Lista. The menu opens the options or information
 * screens or shares the app message.
 */
package es.sytavo.frasesdebroma;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class Principal extends Activity {

	private AdView adView;
	private Button boton;
	/**
	 * Assigned at the end of onCreate; efectos reads it when verLista runs.
	 */
	private SharedPreferences sp;
	private ImageView imageView;
	private ImageView imageView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal);
	
		//Add BANNER AD
	    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    // Built in code and added to layoutadd; onDestroy destroys it and stops tracking.
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.layoutadd);
	    layout.addView(adView);

	    adView.loadAd(new AdRequest());
	    EasyTracker.getInstance().setContext(getApplicationContext());
	    EasyTracker.getInstance().activityStart(this);
  		sp=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
  		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * View onClick handler. The background becomes noelon before Lista opens, and nothing here
	 * sets it back.
	 */
	public synchronized void verLista(View view) 
	{
		boton=(Button)findViewById(R.id.button1);
		boton.setBackgroundResource(R.drawable.noelon);
		 efectos();
		Intent intent = new Intent(this, Lista.class);
		 startActivity(intent);
	}
	
	/**
	 * Only vibrates, with no sound here: "vibracion" defaults to true when unset, and the
	 * vibration lasts 40 ms.
	 */
	public void efectos()
	{
	boolean vibra=sp.getBoolean("vibracion",true);	
	if (vibra==true)
		{
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(40);
		}
	
	}
	
	/* CREAR BARRA SUPERIOR */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {				
			getMenuInflater().inflate(R.menu.principal, menu);		
			return true;			    
	}

	/**
	 * Items of R.menu.principal return true; any other item goes to the superclass.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) 
        {
       
        case R.id.opciones:
        	Intent o = new Intent(this, OpcionesActivity.class);
 			startActivity(o);
            break;
        case R.id.acercade:
        		Intent i = new Intent(this, Informacion.class);
			    startActivity(i);    		
            break;
        case R.id.compartir:
            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    		String mensaje_compartir_1 = getResources().getString(R.string.compartirapp_mensaje1)+" "+getResources().getString(R.string.compartirapp_mensaje2);
	    		String mensaje_compartir_3 = getResources().getString(R.string.compartirapp_mensaje3);
        		sharingIntent.putExtra(Intent.EXTRA_TEXT, mensaje_compartir_1);
        		sharingIntent.setType("text/plain");
        		startActivity(Intent.createChooser(sharingIntent,mensaje_compartir_3 ));  
        		break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
  
}
