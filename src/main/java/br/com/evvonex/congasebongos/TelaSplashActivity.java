/*
 * Shows the splash screen in immersive fullscreen and starts loading an interstitial ad. After
 * 1500 ms the main-thread handler calls run, which shows a spinner and starts a thread that waits
 * three more seconds, opens the pads screen, finishes the splash and asks for the ad to be shown
 * on the UI thread. onDestroy cancels whichever of these steps is still pending.
 */
package br.com.evvonex.congasebongos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TelaSplashActivity extends AppCompatActivity implements Runnable {

	/**
	 * Null until run has executed; onDestroy uses it to tell that the worker thread exists too,
	 * since run creates both.
	 */
	private ProgressDialog progressDialog;
	private Handler handler;
	private Thread inicializacao;
	private InterstitialAd mInterstitialAd;

	
    /**
     * Called from the worker thread, so the ad check and show are posted to the UI thread; if
     * loading hasn't finished by then, only a log line results.
     */
    void displayInterstitial() {
        // If Interstitial Ads are loaded then show else show nothing.
        runOnUiThread(new Runnable () {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
       
    }
    
@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	// Restores immersive mode whenever focus changes, as on the pads screen.
	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
	View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
	View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
	View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
	View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
	View.SYSTEM_UI_FLAG_FULLSCREEN);
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
		 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 
		 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
		 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 
		 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
		 | View.SYSTEM_UI_FLAG_FULLSCREEN);

		 final View decorView = getWindow().getDecorView();
		 decorView.setOnSystemUiVisibilityChangeListener (
		 new View.OnSystemUiVisibilityChangeListener() {
		 @Override

		 public void onSystemUiVisibilityChange(int visibility) {
		 // Hides the bars again only when the fullscreen bit has been cleared.
		 if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
		 decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
                 View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
                 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                 View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
                 View.SYSTEM_UI_FLAG_FULLSCREEN);

		 }

		 }
		});
		 this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		 this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_tela_splash);
		
		// Loading is asynchronous and has about four and a half seconds before displayInterstitial
		// checks it.
		mInterstitialAd = new InterstitialAd(this);

        // set the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
         // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
		handler = new Handler();
		// Posts this activity's own run, so removeCallbacks(this) in onDestroy can cancel it
		// before it fires.
		handler.postDelayed(this, 1500);

	}

	// Leaving or rotating the splash cancels its waits and closes the spinner, so only the splash
	// in front opens the pads screen.
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(this);
		if (progressDialog != null) {
			// If the thread is still sleeping, the interrupt makes sleep throw, so the catch logs
			// and the pads screen is never opened.
			inicializacao.interrupt();
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void run() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.app_name));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		// Not cancellable, so back can't close the spinner while the thread waits.
		progressDialog.setCancelable(false);

		inicializacao = new Thread(new Runnable() {
			public void run() {
				try {
					// A inicialização dura 3 segundos
					Thread.sleep(3000);
					Intent it = new Intent(getBaseContext(),
							TelaCongasBongosActivity.class);
					
					startActivity(it);
					finish();

					
					displayInterstitial();
					
				} catch (Exception e) {
					Log.e(getString(R.string.app_name), e.getLocalizedMessage(),
							e);
				}
				// Reached on both the normal and the interrupted path.
				progressDialog.dismiss();
			}
		});
		inicializacao.start();
	}
	

}
