/*
 * Runs the pads screen: it keeps the window in immersive fullscreen, loads eight percussion
 * samples into its own eight-stream SoundPool, and wires each pad's touch listener to play its
 * sample on press, with an optional 100 ms vibration. The same samples are also loaded, in the
 * same order, into the static SoundManager that PlaySound uses to replay a take, and that manager
 * is left alive when the screen is destroyed while the screen's own pool is released.
 */
package br.com.evvonex.congasebongos;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class TelaCongasBongosActivity extends AppCompatActivity {

	private LinearLayout controle,  bongos1, bongos2, congas1, congas2,triangulo,chocalho,cowbell1,cowbell2;
	private SoundPool sp;
	private AudioManager amanager;
	/**
	 * Sample ids returned by sp.load and used only with sp; they are not the 0..7 indices of the
	 * shared manager.
	 */
	int ibbongos1, ibbongos2, ibcongas1, ibcongas2, ibtriangulo,ibafoxe,ibcowbell1,ibcowbell2;

	private AlphaAnimation alpha;
	private TranslateAnimation trans;
	private TouchActions touchActions;
	/**
	 * Vibracao runs on a press only while this is true.
	 */
	private boolean Vibrate = false;
	/**
	 * Static, so PlaySound can reach it without a reference to the screen; null until the first
	 * onCreate.
	 */
	public static SoundManager sm;

	/**
	 * Must run after setContentView, or every findViewById returns null and the listeners below
	 * throw.
	 */
	private void carregaView() {
		controle = findViewById(R.id.telatambores);
		bongos1 = findViewById(R.id.bbongos1);
		bongos2 = findViewById(R.id.bbongos2);
		congas1 = findViewById(R.id.bcongas1);
		congas2 = findViewById(R.id.bcongas2);
		triangulo = findViewById(R.id.btriangulo);
		chocalho = findViewById(R.id.bAfoxe);
		cowbell1 = findViewById(R.id.bcowbell1);
		cowbell2 = findViewById(R.id.bcowbell2);
		amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes can bring the system bars back, so the immersive flags are applied again
		// each time the window gains or loses focus.
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);

		final View decorView = getWindow().getDecorView();
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// Fires when the bars are shown, for example after a swipe from the edge,
						// and hides them again; a visibility that still has the fullscreen bit is
						// left alone.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							decorView
									.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
											| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
											| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_FULLSCREEN);

						}

					}
				});

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Volume keys then adjust the music stream, the stream both pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Eight simultaneous streams, one per pad, so all pads can sound together; a further play
		// stops one of the running sounds.
		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 1);

		setContentView(R.layout.activity_tela_congas_bongos);

		carregaView();
		// Loading runs in the background, so a tap before its sample has finished loading may play
		// nothing.
		ibbongos1 = sp.load(this, R.raw.bongo1, 1);
		ibbongos2 = sp.load(this, R.raw.bongo2, 1);
		ibcongas1 = sp.load(this, R.raw.congas1, 1);
		ibcongas2 = sp.load(this, R.raw.congas2, 1);
		ibtriangulo = sp.load(this, R.raw.triangulo, 1);
		ibafoxe = sp.load(this, R.raw.chaqualho, 1);
		ibcowbell1 = sp.load(this, R.raw.cowbell1, 1);
		ibcowbell2 = sp.load(this, R.raw.cowbell2, 1);
		// The shared manager gets the same samples in the same order, so a take's index 0..7 is
		// the pad loaded in that place above. It outlives this screen, so it loads them once.
		if (sm == null) {
			sm = SoundManager.getInstance(getApplicationContext());
			for (int som : new int[] { R.raw.bongo1, R.raw.bongo2, R.raw.congas1, R.raw.congas2,
					R.raw.triangulo, R.raw.chaqualho, R.raw.cowbell1, R.raw.cowbell2 }) {
				sm.addSound(som);
			}
		}
		
		// Touch para tocar bongos
		bongos1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event reaching the pad, move and up included, restarts a 5 ms shift from
				// (0, 3) to (3, 0) pixels, which gives the pad a shake.
				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				bongos1.startAnimation(trans);

				// Release is consumed without sound, so a pad plays once per press rather than on
				// press and release.
				if(event.getAction()==MotionEvent.ACTION_UP){
					return true;
				}
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// Left and right volume 1, priority 1, no loop and normal rate; unlike
					// SoundManager.playSound there is no scaling by the current level here.
					sp.play(ibbongos1, 1f, 1f, 1, 0, 1f);
					return true;
				}
				
				// Moves and other actions are left unhandled.
				return false;

			}
		});
		// Touch para tocar bongos
		bongos2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				bongos2.startAnimation(trans);
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// Bongos2 is index 1 in the shared manager's order; bongos1 is 0.
					sp.play(ibbongos2, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		// Touch para tocar congas
		congas1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				congas1.startAnimation(trans);
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}

				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// Congas1 corresponds to index 2 of a take, congas2 to 3.
					sp.play(ibcongas1, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		// Touch para tocar congas
		congas2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				congas2.startAnimation(trans);
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					sp.play(ibcongas2, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		// Touch para tocar Triangulo
		triangulo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				triangulo.startAnimation(trans);
				
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}

				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// Triangle is index 4 of the shared manager.
					sp.play(ibtriangulo, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});

		// Touch para tocar Afoxe
		chocalho.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				chocalho.startAnimation(trans);
				
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}

				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// This pad, found as bAfoxe, plays the chaqualho sample, index 5 in a take.
					sp.play(ibafoxe, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		
		// Touch para tocar cowbell
		cowbell1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				cowbell1.startAnimation(trans);
				
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}

				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					// The cowbells follow as indices 6 and 7.
					sp.play(ibcowbell1, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		
		
		
		// Touch para tocar cowbell
		cowbell2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {

				trans = new TranslateAnimation(0, 3.0f, 3.0f, 0);
				trans.setDuration(5);
				cowbell2.startAnimation(trans);
				
				if(e.getAction()==MotionEvent.ACTION_UP){
					return true;
				}

				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (Vibrate)
						Vibracao();
					sp.play(ibcowbell2, 1f, 1f, 1, 0, 1f);
					return true;
				}
				return false;
			}
		});
		
	}
	/**
	 * Fixed 100 ms pulse from the system vibrator service.
	 */
	private void Vibracao() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		long milliseconds = 100;
		v.vibrate(milliseconds);
	}

	@Override
	protected void onDestroy() {
		// Only this screen's pool is freed; sm keeps its samples for the next screen, which is why
		// onCreate loads it only while null.
		sp.release();
		super.onDestroy();
	}

	

	

	
}
