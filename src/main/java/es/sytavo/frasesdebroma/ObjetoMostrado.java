/*
 * Shows one entry: the raw text resource named by Recurso1 is read into texto and shown centred in
 * a custom font, with Titulo as the activity title. View onClick handlers play, pause and stop the
 * raw audio named by Recurso3, change the text size, share the text, and open Wuevbiu with the
 * Recurso2 value. The value "no" in Recurso2 or Recurso3 means there is no video or audio, and a
 * toast says so. The flags reproduciendo and pause track the player: both false means no player,
 * and only reproducir, pause and stop change them.
 */
package es.sytavo.frasesdebroma;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

//Clase de la activity con los elementos de la lista

public class ObjetoMostrado extends Activity  {

	private AdView adView;
	/**
	 * Filled from the intent extras in onCreate; reproducir and verWebviu call equals on recurso3
	 * and recurso2, so those extras must be present.
	 */
	String recurso1, recurso2,recurso3, title;
	/**
	 * Never both true: reproducir sets reproduciendo and clears pause, pause does the opposite,
	 * and stop clears both.
	 */
	boolean reproduciendo = false, pause = false;
	/**
	 * Starts at 30 and changes by one per masletra or menosletra, for example 30 to 31.
	 * setTextSize(float) reads it as scaled pixels.
	 */
	float tamanholetra = 30;
	/**
	 * Built once in onCreate; the size handlers set it on the view again.
	 */
	String texto="";
	MediaPlayer mediaPlayer;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_objeto_mostrado);
		setupActionBar();
		EasyTracker.getInstance().setContext(getApplicationContext());
		EasyTracker.getInstance().activityStart(this);
		Bundle extras = getIntent().getExtras();
		typeface = Typeface.createFromAsset(getAssets(),"fonts/cumple.ttf");
		this.recurso1=extras.getString("Recurso1");
		this.recurso2=extras.getString("Recurso2");
		this.recurso3=extras.getString("Recurso3");
		this.title=extras.getString("Titulo");
		
		 setTitle(title);
		    try
		    {
		    	
		    // getIdentifier returns 0 when no raw resource has that name; openRawResource then
		    // throws, the catch logs it and texto stays empty.
		    final int rid = getResources().getIdentifier(recurso1, "raw", getPackageName());
				InputStream fraw = getResources().openRawResource(rid);
				BufferedReader brin = new BufferedReader(new InputStreamReader(fraw,
				"8859_1"));

				 String inputLine;
				while ((inputLine = brin.readLine()) != null) {																
					// Each line gets a newline, so the lines "a" and "b" give "a\nb\n".
					texto = texto + inputLine + "\n";
				}
				 fraw.close();
						
			} catch (Exception e) {
				Log.e("Ficheros", "Error al leer fichero desde recurso raw");
			}
		    TextView textViewVillancico = (TextView) findViewById(R.id.letra);
		    textViewVillancico.setText(texto);
		    textViewVillancico.setGravity(Gravity.CENTER_HORIZONTAL);
		    textViewVillancico.setTypeface(typeface);
		    
			String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
		    // The banner is added to layoutadd3 by code and released in onDestroy.
		    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
			LinearLayout layout = (LinearLayout)findViewById(R.id.layoutadd3);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
	}
	
	
	  //BOTON ATRAS DE LA CABECERA
	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	  private void setupActionBar() {
	      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	          getActionBar().setDisplayHomeAsUpEnabled(true);
	      }
	  }
	  
	  
		 /**
		  * Three cases: Recurso3 "no" only shows a toast; with no player, one is created for the
		  * named raw resource and started; when paused, the same player resumes. While playing,
		  * the call does nothing.
		  */
		 public synchronized void reproducir(View view) {
			 if(recurso3.equals("no")){
				   Toast.makeText(this, R.string.sinmidi, 2000).show();
			   }
			   else{
			 if (!reproduciendo && !pause) 
				 {
			final int rid2 = getResources().getIdentifier(recurso3, "raw", getPackageName());
			mediaPlayer = MediaPlayer.create(this, rid2);

			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mediaPlayer.start();
			reproduciendo = true;
			}
			 else {
			        if (pause) 
			        {
			          mediaPlayer.start();
			          reproduciendo = true;
			          pause = false;
			        }
			      }
			 }
		}
	 
	    /**
	     * Acts only while playing and marks the player paused, so the next reproducir resumes it.
	     */
	    public synchronized void pause(View view) {
	        if (reproduciendo) 
	        	{
	    			mediaPlayer.pause();
	    			reproduciendo = false;
	    			pause = true;
	    		}
	    }
	    /**
	     * Stop releases the player and clears both flags, so the next reproducir creates a fresh
	     * player instead of resuming this one.
	     */
	    public synchronized void stop(View view) {
		   	 if (reproduciendo||pause) 
		   	 	{
		   		 mediaPlayer.stop();
		   		 mediaPlayer.release();
		   		 reproduciendo = false;
		   		 pause = false;
		   	 	}
	   }
	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
	    	// A player exists only while one of the flags is set; stop clears both after its own
	    	// release, so the player is released once.
	    	if (reproduciendo||pause) 
		   	 {
	    		mediaPlayer.release();
	    	 }
	    	adView.destroy();
	    	EasyTracker.getInstance().activityStop(this);
	    }
	    
	   
	    
	    /**
	     * Grows the text by one scaled pixel per call and sets texto on the view again.
	     */
	    public synchronized void masletra(View view) 
		{
					tamanholetra++;
			   		   	
				   TextView textViewVillancico = (TextView) findViewById(R.id.letra);
				   textViewVillancico.setTextSize(tamanholetra);
				   textViewVillancico.setText(texto);
			   }
		   
			   
		   public synchronized void menosletra(View view) 
		   {
			   		tamanholetra--;
			   		   	
				   TextView textViewVillancico = (TextView) findViewById(R.id.letra);
				   textViewVillancico.setTextSize(tamanholetra);
				   textViewVillancico.setText(texto);
				   
		   }
		   
		   /**
		    * Shares what the view now shows, and uses the same text as the chooser title.
		    */
		   public synchronized void compartirFelicitacion(View view) 
		   {
			   String mensaje_compartir_1;
			   TextView textViewVillancico = (TextView) findViewById(R.id.letra);
			   mensaje_compartir_1= textViewVillancico.getText().toString();
			   
			   Intent sharingIntent;
				sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, mensaje_compartir_1);
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent,mensaje_compartir_1 ));

			  
		   }
		   /**
		    * "no" means there is no video; otherwise all four values, Recurso2 included, go to
		    * Wuevbiu.
		    */
		   public synchronized void verWebviu(View view) {
			  
			   if(recurso2.equals("no")){
				   Toast.makeText(this, R.string.sinvideo, 1000).show();
			   }
			   else{
			   Intent web = new Intent(this, Wuevbiu.class);
	  			web.putExtra("Titulo", title);
	  			web.putExtra("Recurso1", recurso1);
	  			web.putExtra("Recurso2", recurso2);
	  			web.putExtra("Recurso3", recurso3);
	  			startActivity(web);
			   }
		   }

		   
		
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {				
				getMenuInflater().inflate(R.menu.principal, menu);		
				return true;
			}
			
			/**
			 * Same three menu items as Lista: the options and information screens, or a plain-text
			 * share of the app message.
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
