/*
 * Drives the record, store and replay path: RecordSound turns timed pad hits into a take string,
 * WriteAndRead saves it and reads it back, and PlaySound replays it through the SoundPool of the
 * pads screen's static SoundManager. Before each test the SoundManager singleton and the
 * activity's static sm field are cleared, so the screen set up next builds the manager whose pool
 * the test inspects.
 */
package br.com.evvonex.congasebongos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Records a take, stores it and replays it through the pads screen's shared SoundManager. */
@RunWith(RobolectricTestRunner.class)
public class TakeTest {

	private TelaCongasBongosActivity pads;

	@Before
	public void startPadsInAFreshProcess() {
		// Without this reset the screen could pick up a manager left by an earlier test, and the
		// pool read below would not be the one PlaySound uses.
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", null);
		TelaCongasBongosActivity.sm = null;
		pads = Robolectric.buildActivity(TelaCongasBongosActivity.class).setup().get();
	}

	@Test
	public void recordedTakeIsStoredAndReplayedThroughTheSharedManager() throws Exception {
		RecordSound.Start_Time();
		RecordSound.Calculate_Time(0);
		RecordSound.Calculate_Time(3);
		String take = RecordSound.Stop_Time();
		// Each Calculate_Time call adds one "time-pad," pair in order, so pads 0 then 3 give
		// something like "12-0,40-3,".
		assertTrue(take, take.matches("\\d+-0,\\d+-3,"));

		WriteAndRead file = new WriteAndRead("take");
		file.writeFile("velho");
		// The second write replaces "velho", and readFile joins the lines without the newline,
		// giving take + "9-1,".
		file.writeFile(take + "\n9-1,");
		assertEquals(take + "9-1,", file.readFile(null));

		AudioManager audio = (AudioManager) pads.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		ShadowSoundPool pool = shadowOf(
				(SoundPool) ReflectionHelpers.getField(TelaCongasBongosActivity.sm, "mSoundPool"));
		pool.clearPlayed();
		new PlaySound(pads).LerArquivo("take");

		// Playback volume is stream volume over its maximum, for example 9 of 15 gives 0.6. Pad 0
		// maps to bongo1, and pad 3 to congas2.
		assertEquals(9f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				pool.getResourcePlaybacks(R.raw.bongo1).get(0).leftVolume, 0.001f);
		assertTrue(pool.wasResourcePlayed(R.raw.congas2));
		// Only the first line is a take.
		assertFalse(pool.wasResourcePlayed(R.raw.bongo2));
	}

	@Test
	public void missingFileOrBadPairEndsInToast() throws Exception {
		PlaySound play = new PlaySound(pads);
		// A missing file and a non-numeric time both end in a toast of "Erro : " followed by the
		// exception's message.
		play.LerArquivo("nenhum");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro : "));

		new WriteAndRead("ruim").writeFile("abc-1,");
		play.LerArquivo("ruim");
		assertEquals("Erro : For input string: \"abc\"", ShadowToast.getTextOfLatestToast());
	}
}
