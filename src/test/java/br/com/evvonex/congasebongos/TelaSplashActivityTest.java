package br.com.evvonex.congasebongos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TelaSplashActivityTest {

	@Test
	public void splashShowsSpinnerThenOpensThePadsAndFinishes() throws Exception {
		TelaSplashActivity splash = Robolectric.buildActivity(TelaSplashActivity.class).setup().get();
		// Right after setup nothing is showing yet; the spinner is posted with a delay.
		assertEquals(null, ShadowDialog.getLatestDialog());

		// Advancing the main looper's clock by 1.5 s runs the delayed post that shows the spinner.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertEquals("Congas e Bongos", shadowOf(spinner).getTitle());

		// The 3 s wait runs on a real thread; its dismiss and interstitial try come back as posts.
		for (int i = 0; i < 100 && spinner.isShowing(); i++) {
			// The sleep gives the real thread time to finish, and the idle runs what that thread
			// posted back. The loop stops after at most 100 rounds, about 5 s.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(spinner.isShowing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TelaCongasBongosActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("TAG").stream()
				.anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet.")));
	}

	@Test
	public void splashLeftOrRotatedStopsItsPendingWork() throws Exception {
		// This splash is destroyed before its delay runs. Idling 1.5 s afterwards shows no
		// spinner, so its pending post was dropped.
		Robolectric.buildActivity(TelaSplashActivity.class).setup().pause().stop().destroy();
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(null, ShadowDialog.getLatestDialog());

		ActivityController<TelaSplashActivity> rotated =
				Robolectric.buildActivity(TelaSplashActivity.class).setup();
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		rotated.recreate();
		// Past the old splash's 3 s wait, with the clock held so the new splash has not opened yet.
		Thread.sleep(3500);
		// No activity was started, so the old splash's wait did not open the pads screen after it
		// was recreated.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
