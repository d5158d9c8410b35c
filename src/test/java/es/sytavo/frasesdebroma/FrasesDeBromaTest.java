/*
 * Robolectric tests walk the app the way a user does. principal() builds the start screen, lista()
 * clicks its button into the list, and frase(n) taps row n into the phrase screen. Each step goes
 * through siguiente, so the real intent and its extras reach the next activity. Checks read the
 * shadows of the Vibrator, MediaPlayer, Toast and WebView. sonidos() runs before every test, so
 * the create listener is in place before any activity builds a player.
 */
package es.sytavo.frasesdebroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrasesDeBromaTest {

	/**
	 * Holds every MediaPlayer created during the test, in creation order; JUnit's new instance per
	 * test makes it start empty.
	 */
	private final List<MediaPlayer> sonidos = new ArrayList<MediaPlayer>();

	@Before
	public void sonidos() {
		// Every data source gets the same media info, 100 ms long and prepared with no delay, so
		// any raw resource the app plays can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> sonidos.add(mp));
	}

	private Principal principal() {
		return Robolectric.buildActivity(Principal.class).setup().get();
	}

	/**
	 * getNextStartedActivity takes the oldest pending start off the queue, so desde must have
	 * started the expected screen; a null intent throws here. Building from that same intent hands
	 * its extras to the new activity.
	 */
	private <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	private Lista lista() {
		Principal principal = principal();
		principal.findViewById(R.id.button1).performClick();
		return siguiente(principal, Lista.class);
	}

	/**
	 * Rows go from 0 to 3. The tests rely on row 0 being "El pez", row 1 being "El camarero" with
	 * a video, and row 2 being the electricista phrase with neither sound nor video.
	 */
	private ObjetoMostrado frase(int fila) {
		Lista lista = lista();
		shadowOf(lista.getListView()).performItemClick(fila);
		return siguiente(lista, ObjetoMostrado.class);
	}

	/**
	 * findViewsWithText matches case-insensitive substrings, so the click goes to the first view
	 * in the tree whose text contains the label; if nothing matches, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	private void pulsar(Activity activity, int texto) {
		ArrayList<View> vistas = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(vistas, activity.getString(texto),
				View.FIND_VIEWS_WITH_TEXT);
		vistas.get(0).performClick();
	}

	/**
	 * The shadow keeps the duration of the last vibrate call, or 0 when nothing vibrated, and the
	 * options test relies on that 0.
	 */
	private long vibracion() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	private TextView letra(Activity activity) {
		return (TextView) activity.findViewById(R.id.letra);
	}

	@Test
	public void startShowsButtonAndBanner() {
		Principal principal = principal();
		assertTrue(((Button) principal.findViewById(R.id.button1)).getText().length() > 0);
		LinearLayout banner = (LinearLayout) principal.findViewById(R.id.layoutadd);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void buttonMarksItselfVibratesAndOpensList() {
		Principal principal = principal();
		Button boton = (Button) principal.findViewById(R.id.button1);
		boton.performClick();
		// The pressed look is checked through the resource id that the new background drawable was
		// loaded from.
		assertEquals(R.drawable.noelon, shadowOf(boton.getBackground()).getCreatedFromResId());
		assertEquals(40, vibracion());
		siguiente(principal, Lista.class);
	}

	@Test
	public void listShowsOneRowPerLineWithFontsAndShowsInterstitial() {
		ListView lv = lista().getListView();
		assertEquals(4, lv.getAdapter().getCount());
		// Row 3 is built straight from the adapter, and its hidden recurso1 view holds the
		// resource name broma4.
		View fila = lv.getAdapter().getView(3, null, lv);
		TextView titulo = (TextView) fila.findViewById(R.id.titulo);
		assertEquals("Las matemáticas", titulo.getText().toString());
		assertEquals("Un libro con mala suerte",
				((TextView) fila.findViewById(R.id.contenido)).getText().toString());
		TextView recurso = (TextView) fila.findViewById(R.id.recurso1);
		assertEquals("broma4", recurso.getText().toString());
		assertEquals(View.GONE, recurso.getVisibility());
		assertTrue(titulo.getTypeface() != null);
		// The interstitial loaded and was ready: no "not ready" toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Typing filters the list, and the rows shown are the ones that match.
		lv.setFilterText("las");
		// Filtering runs on a background thread and posts its result to the main looper. So every
		// looper is idled, then the main one once more, before the rows are counted; "las" leaves
		// only "Las matemáticas".
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, lv.getAdapter().getCount());
		titulo = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.titulo);
		assertEquals("Las matemáticas", titulo.getText().toString());
	}

	@Test
	public void tappingRowPlaysEffectsAndHandsOnAllFourExtras() {
		Lista lista = lista();
		// Getting to the list may already have created players, so the count restarts to cover the
		// row tap alone.
		sonidos.clear();
		shadowOf(lista.getListView()).performItemClick(0);
		assertEquals(40, vibracion());
		assertEquals(1, sonidos.size());
		assertEquals(R.raw.botonp, shadowOf(sonidos.get(0)).getSourceResId());
		// Row 0's extras reach the phrase screen unchanged: the title, the text resource name, the
		// Recurso2 address "no" and the sound name risa.
		Intent intent = shadowOf(lista).getNextStartedActivity();
		assertEquals("El pez", intent.getStringExtra("Titulo"));
		assertEquals("broma1", intent.getStringExtra("Recurso1"));
		assertEquals("no", intent.getStringExtra("Recurso2"));
		assertEquals("risa", intent.getStringExtra("Recurso3"));
	}

	@Test
	public void optionsOnEveryScreenTurnOffVibrationAndSound() {
		Principal principal = principal();
		shadowOf(principal).clickMenuItem(R.id.opciones);
		OpcionesActivity opciones = siguiente(principal, OpcionesActivity.class);
		// Both boxes start ticked. Unticking them is read back by screens opened later in the same
		// test, which is why the new chain in frase(0) neither vibrates nor creates any player.
		for (String clave : new String[] { "vibracion", "sonido" }) {
			CheckBoxPreference casilla = (CheckBoxPreference) opciones.findPreference(clave);
			assertTrue(casilla.isChecked());
			casilla.setChecked(false);
		}
		ObjetoMostrado frase = frase(0);
		assertEquals(0, vibracion());
		assertEquals(0, sonidos.size());
		shadowOf(frase).clickMenuItem(R.id.opciones);
		opciones = siguiente(frase, OpcionesActivity.class);
		assertFalse(((CheckBoxPreference) opciones.findPreference("sonido")).isChecked());
		Lista lista = lista();
		shadowOf(lista).clickMenuItem(R.id.opciones);
		siguiente(lista, OpcionesActivity.class);
	}

	@Test
	public void aboutOnEveryScreenShowsText() {
		// frase(0) builds its own start screen and list, so the three screens come from separate
		// chains and each menu click is checked on its own.
		for (Activity pantalla : new Activity[] { principal(), lista(), frase(0) }) {
			shadowOf(pantalla).clickMenuItem(R.id.acercade);
			Informacion informacion = siguiente(pantalla, Informacion.class);
			View texto = informacion.findViewById(android.R.id.content);
			ArrayList<View> vistas = new ArrayList<View>();
			texto.findViewsWithText(vistas, "Frases de broma", View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, vistas.size());
		}
	}

	@Test
	public void shareAppOnEveryScreen() {
		for (Activity pantalla : new Activity[] { principal(), lista(), frase(0) }) {
			shadowOf(pantalla).clickMenuItem(R.id.compartir);
			Intent chooser = shadowOf(pantalla).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(pantalla.getString(R.string.compartirapp_mensaje3),
					chooser.getStringExtra(Intent.EXTRA_TITLE));
			// The chooser wraps the real ACTION_SEND intent, whose text is compartirapp_mensaje1
			// and compartirapp_mensaje2 joined by one space.
			Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, envio.getAction());
			assertEquals(pantalla.getString(R.string.compartirapp_mensaje1) + " "
					+ pantalla.getString(R.string.compartirapp_mensaje2),
					envio.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void phraseShowsTitleTextAndBanner() {
		ObjetoMostrado frase = frase(0);
		assertEquals("El pez", frase.getTitle().toString());
		assertEquals("-¿Qué hace un pez?\n-¡Nada!\n", letra(frase).getText().toString());
		// Only the horizontal bits are compared, so a vertical gravity set alongside them does not
		// break the check.
		assertEquals(Gravity.CENTER_HORIZONTAL, letra(frase).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertTrue(letra(frase).getTypeface() != null);
		LinearLayout banner = (LinearLayout) frase.findViewById(R.id.layoutadd3);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void unknownResourceNameLeavesTextEmpty() {
		// The phrase screen is built from a hand-made intent, because no list row carries a
		// resource name that does not exist.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjetoMostrado.class)
				.putExtra("Titulo", "X").putExtra("Recurso1", "noexiste")
				.putExtra("Recurso2", "no").putExtra("Recurso3", "no");
		ObjetoMostrado frase = Robolectric.buildActivity(ObjetoMostrado.class, intent).setup().get();
		assertEquals("", letra(frase).getText().toString());
	}

	@Test
	public void textSizeGoesUpAndDownFrom30() {
		ObjetoMostrado frase = frase(0);
		// The size starts at 30, one step up gives 31, and then two steps down give 30 and 29.
		assertEquals(30f, letra(frase).getTextSize(), 0.01f);
		pulsar(frase, R.string.masletra);
		assertEquals(31f, letra(frase).getTextSize(), 0.01f);
		pulsar(frase, R.string.menosletra);
		pulsar(frase, R.string.menosletra);
		assertEquals(29f, letra(frase).getTextSize(), 0.01f);
	}

	@Test
	public void sharePhraseSendsItsText() {
		ObjetoMostrado frase = frase(2);
		pulsar(frase, R.string.compartir);
		Intent chooser = shadowOf(frase).getNextStartedActivity();
		Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals(letra(frase).getText().toString(), envio.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("electricista"));
	}

	@Test
	public void playPauseResumeStopAndPlayAgain() {
		// Pausing keeps the same player, so the next play resumes it. Stopping takes the player to
		// END (released), so the play after that must create a new one.
		ObjetoMostrado frase = frase(0);
		pulsar(frase, R.string.reproducir);
		// mediaPlayer is read straight from the activity, which sharing its package allows.
		MediaPlayer primero = frase.mediaPlayer;
		assertEquals(R.raw.risa, shadowOf(primero).getSourceResId());
		assertEquals(State.STARTED, shadowOf(primero).getState());
		pulsar(frase, R.string.pausa);
		assertEquals(State.PAUSED, shadowOf(primero).getState());
		pulsar(frase, R.string.reproducir);
		assertSame(primero, frase.mediaPlayer);
		assertEquals(State.STARTED, shadowOf(primero).getState());
		pulsar(frase, R.string.parar);
		assertEquals(State.END, shadowOf(primero).getState());
		pulsar(frase, R.string.reproducir);
		assertNotSame(primero, frase.mediaPlayer);
		assertEquals(State.STARTED, shadowOf(frase.mediaPlayer).getState());
	}

	@Test
	public void noSoundAndNoVideoShowToasts() {
		// Row 2 has neither sound nor video, so both buttons only show a toast and no screen is
		// started.
		ObjetoMostrado frase = frase(2);
		pulsar(frase, R.string.reproducir);
		assertEquals(frase.getString(R.string.sinmidi), ShadowToast.getTextOfLatestToast());
		pulsar(frase, R.string.video);
		assertEquals(frase.getString(R.string.sinvideo), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(frase).getNextStartedActivity());
	}

	@Test
	public void watchOpensVideoAddressInWebView() {
		ObjetoMostrado frase = frase(1);
		pulsar(frase, R.string.video);
		Wuevbiu video = siguiente(frase, Wuevbiu.class);
		assertEquals("El camarero", video.getTitle().toString());
		WebView web = (WebView) video.findViewById(R.id.webview);
		assertEquals("https://www.example.com/videos/camarero.mp4", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backArrowLeadsToParentScreen() {
		Lista lista = lista();
		ObjetoMostrado frase = frase(0);
		// getParentActivityIntent follows the parent declared for each activity, so the up arrow
		// leads from the list to the start screen and from the phrase to the list.
		assertEquals(Principal.class.getName(), lista.getParentActivityIntent().getComponent().getClassName());
		assertEquals(Lista.class.getName(), frase.getParentActivityIntent().getComponent().getClassName());
		for (Activity pantalla : new Activity[] { lista, frase }) {
			assertTrue((pantalla.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		}
	}
}
