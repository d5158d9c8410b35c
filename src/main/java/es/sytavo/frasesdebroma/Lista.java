/*
 * Shows a list of entries read from the raw resource listaelementos and opens one entry when it is
 * tapped. onCreate gets the split lines from arrayListaElementos, turns each into a map with keys
 * Titulo, Contenido and Recurso1 to Recurso3, and hands the maps to MySimpleAdapter, which draws
 * each row in custom fonts. A tap runs efectos for vibration and a click sound, then starts
 * ObjetoMostrado with the title, the text resource name and the two other resource values. An
 * interstitial ad is requested at start, and this activity, as its listener, shows it in
 * onReceiveAd.
 */
package es.sytavo.frasesdebroma;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//Clase de la activity con la lista

public class Lista extends ListActivity implements AdListener{

	private ProgressDialog pd=null;
	ListView listview;
	private AdView adView;
	Typeface tf;
	private ProgressDialog pDialog;
	/**
	 * Created and loaded in onCreate; onReceiveAd reads it, so it must be set before the load
	 * callback can arrive.
	 */
	private InterstitialAd interstitialAds = null;
	private Object data = null;
	/**
	 * Read by efectos on every tap; it is assigned in onCreate, before the list can receive a
	 * click.
	 */
	private SharedPreferences sp;
	private Context context;
	private LinearLayout linear; 
	
	/**
	 * from and to pair up by position: Titulo fills R.id.titulo, Contenido fills R.id.contenido
	 * and Recurso1 fills R.id.recurso1. Recurso2 and Recurso3 are in each map but no view shows
	 * them, so the click handler reads them from the map.
	 */
	String[] from = new String[] {"Titulo", "Contenido","Recurso1"};
		int[] to = new int[] { R.id.titulo, R.id.contenido, R.id.recurso1 };
		/**
		 * Holds one HashMap per data line, in file order, and is the backing list of the adapter.
		 */
		List eventos = new ArrayList();
			


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	this.setContentView(R.layout.activity_lista);

	// The default preference store holds the "vibracion" and "sonido" flags read in efectos.
	sp=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	setupActionBar();
	
	EasyTracker.getInstance().setContext(getApplicationContext());
	EasyTracker.getInstance().activityStart(this);
	
	// The listener must be set before loadAd, so the finished load reaches onReceiveAd.
	interstitialAds = new InterstitialAd(this, getString(R.string.ad_unit_inter));
	interstitialAds.setAdListener(this);
	AdRequest adr = new AdRequest();
    interstitialAds.loadAd(adr);
	
//LOS DATOS
ArrayList<String[]> lista2=null;
// arrayListaElementos catches its own read errors, so lista2 stays null only if the call throws;
// the loop below then throws on null, its catch takes it, and the list stays empty.
try {
	lista2= arrayListaElementos();
} catch (Exception e2) {
	e2.printStackTrace();
}
//PASO ARRAYS A EVENTOS PARA COLOCARLOS A UN SimpleAdapter
try{
// Each split line gives title, content, text resource name, video address and sound name at
// indexes 0 to 4. A line with fewer than five fields throws, and the catch below ends the loop;
// rows added before it stay in the list.
for (String[] evento : lista2) {
    HashMap<String, String> datosEvento = new HashMap<String, String>();
    datosEvento.put("Titulo", evento[0]);
    datosEvento.put("Contenido", evento[1]);
    datosEvento.put("Recurso1", evento[2]);
    datosEvento.put("Recurso2", evento[3]);
    datosEvento.put("Recurso3", evento[4]);
    eventos.add(datosEvento);
    
}
}catch (Exception e) {
	e.printStackTrace();
}



MySimpleAdapter listadoAdapter = new MySimpleAdapter(this,
	     eventos,
	     R.layout.row,
	     from,
	     to);
	setListAdapter(listadoAdapter);

	ListView lv = getListView();
	// With filtering, typed keys narrow the rows; the click handler reads the row through
	// parent.getItemAtPosition, so it gets the row that is shown and not the one at that index in
	// eventos.
	lv.setTextFilterEnabled(true);



	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  public synchronized void onItemClick(AdapterView<?> parent, View view,
	    int position, long id)
	    {
		  linear = (LinearLayout) findViewById(R.id.cajaRow1);
		
	      // Title and Recurso1 come from the row's TextViews, which getView filled from the same
	      // map.
	      String titul = (String) ((TextView) view.findViewById(R.id.titulo)).getText();
	      String recurso1 = (String) ((TextView) view.findViewById(R.id.recurso1)).getText();
	      HashMap<String, String> fila = (HashMap<String, String>) parent.getItemAtPosition(position);
	      // efectos runs before the new activity starts, so the vibration and sound follow the tap
	      // itself.
	      efectos();
	      
	      // These extra keys are the ones ObjetoMostrado reads in its onCreate.
	      Intent intent = new Intent();
		  intent.setClass(Lista.this, ObjetoMostrado.class);
	      intent.putExtra("Titulo", titul);
	      intent.putExtra("Recurso1", recurso1);
	      intent.putExtra("Recurso2", fila.get("Recurso2"));
	      intent.putExtra("Recurso3", fila.get("Recurso3"));
	      
	      startActivity(intent);

	
	
	    }

	  });


	}



	/**
	 * Reads the ISO-8859-1 file line by line and splits each line on '#'. A read error is logged
	 * and the lines read so far are returned, so the result is never null. String.split drops
	 * trailing empty fields, so "a#b#c#d#" gives four fields, and the loop in onCreate stops at
	 * that line.
	 */
	public ArrayList<String[]> arrayListaElementos() throws Exception {
		ArrayList<String[]> lista = new ArrayList<String[]>();
		try {
				InputStream fraw = getResources().openRawResource(R.raw.listaelementos);
				BufferedReader brin = new BufferedReader(new InputStreamReader(fraw,
				"8859_1"));
				String inputLine;
				while ((inputLine = brin.readLine()) != null) {
						// For example, "Title#Text#res#no#no" gives five fields, indexes 0 to 4.
						String[] campos=inputLine.split("#");
						lista.add(campos);	
				}
	
				 fraw.close();
				
			} catch (Exception e) {
				Log.e("Ficheros", "Error al leer fichero desde recurso raw");
			}
			
	       return lista;
	}
	

	  //BOTON ATRAS DE LA CABECERA
	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
	      // The action bar exists only from API 11; the TargetApi annotation allows the call when
	      // building for older devices.
	      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	          getActionBar().setDisplayHomeAsUpEnabled(true);
	      }
	  }
	  
	  @Override
	  public void onDestroy() {
	      super.onDestroy();
	      // Pairs with activityStart in onCreate, so tracking spans this activity's whole life.
	      EasyTracker.getInstance().activityStop(this);
	  }
	  
	  @Override
	  public void onDismissScreen(Ad arg0) {

	  }
	  
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		     String error =
		             String.format("Load Ads Failed: (%s)", errorCode);
		}

		public void onLeaveApplication(Ad arg0) {

		}

		public void onPresentScreen(Ad arg0) {

		}

		/**
		 * Runs when the interstitial has loaded; isReady guards show, and a toast reports the
		 * other case.
		 */
		public void onReceiveAd(Ad arg0) {
		    if (interstitialAds.isReady()) {
		    	interstitialAds.show();
		    } else {
		        Toast.makeText(getApplicationContext(), "Interstitial ad was not ready to be shown.", Toast.LENGTH_LONG).show();
		    }

		}
		
		/**
		 * Both preferences default to true when unset. Each call vibrates for 40 ms and creates a
		 * new MediaPlayer for the raw sound botonp.
		 */
		public void efectos()
		{
		boolean vibra=sp.getBoolean("vibracion",true);	
		if (vibra==true)
			{
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(40);
			}
		boolean suena=sp.getBoolean("sonido",true);	
		if (suena==true)
			{
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.botonp);
	        mp.start();
			}
		}
		

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {				
			getMenuInflater().inflate(R.menu.principal, menu);		
			return true;
		}
		
		/**
		 * Handles the three items of R.menu.principal and returns true for them; any other item
		 * goes to the superclass.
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
		    		// The shared text is message1 and message2 joined by one space; message3 is
		    		// used only as the chooser title.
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
		
		

		/**
		 * Overrides getView to set custom fonts. Rows are looked up with getItem, so that a text
		 * filter shows the rows that match.
		 */
		public class MySimpleAdapter extends SimpleAdapter{
			public MySimpleAdapter(Context context,
				     List<HashMap<String, String>> data,
				     int resource,
				     String[] from,
				     int[] to){
				 super(context,  data,  resource,  from,  to);
			}
			
			/**
			 * Both typefaces are loaded from assets on each call. A recycled convertView is used
			 * when given, so all three texts are set again on every call to replace the old row's
			 * contents.
			 */
			@Override
			   public View getView(int position, View convertView, ViewGroup parent) {
			
			    final Typeface fuenteTitulo = Typeface.createFromAsset(getAssets(),"fonts/orange.ttf");
			    final Typeface fuenteContenido = Typeface.createFromAsset(getAssets(),"fonts/cumple.ttf");
			    
				View v = convertView;
			 
			    //Inicialización de la vista.
			    if (v == null) {
			        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        v = vi.inflate(R.layout.row, null);
			    }
			   
			     // The item is one of the HashMaps built in onCreate.
			     HashMap<String, String> fila = (HashMap<String, String>) getItem(position);
			     TextView tt = (TextView) v.findViewById(R.id.titulo);
			     tt.setText( fila.get("Titulo") );
			     tt.setTypeface(fuenteTitulo);
			     TextView bt = (TextView) v.findViewById(R.id.contenido);
			     bt.setText( fila.get("Contenido") );
			    bt.setTypeface(fuenteContenido);
			    TextView r1 = (TextView) v.findViewById(R.id.recurso1);
			    r1.setText( fila.get("Recurso1") );
			    
			    return v;  
			}    
		}

		


}
