package br.com.evvonex.congasebongos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on Robolectric, its host here, as a launcher would: mvn test -Dtest=StartApp.
 * Not a test (mvn test does not pick it). Prints each screen that comes to the front and saves a
 * picture of it as target/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup().get();
			String name = screen.getClass().getSimpleName();
			System.out.println("In front: " + name);
			View decor = screen.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
					Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(picture));
			try (FileOutputStream png = new FileOutputStream("target/" + name + ".png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, png);
			}
			// Lets the screen's waits run, real and posted, for up to 6 s or until it hands on.
			intent = null;
			for (int i = 0; i < 120 && (intent == null || !screen.isFinishing()); i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				if (intent == null) {
					intent = shadowOf(screen).getNextStartedActivity();
				}
			}
			System.out.println(name + (screen.isFinishing() ? " finished" : " stays"));
		}
	}
}
