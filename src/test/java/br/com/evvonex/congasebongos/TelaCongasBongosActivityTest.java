/*
 * Checks the pads screen's touch handling. One test presses and releases each of the eight pads
 * and checks which sample the pool from the activity's sp field played. Another feeds
 * TouchActions.isOver a sequence of events and checks that it reports a hit only when a finger
 * first comes onto a pad. The two helpers build those events in the parent view's coordinates, at
 * pad centres.
 */
package br.com.evvonex.congasebongos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TelaCongasBongosActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a newly set up screen.
	 */
	private final TelaCongasBongosActivity pads =
			Robolectric.buildActivity(TelaCongasBongosActivity.class).setup().get();

	@Test
	public void touchDownOnEachPadPlaysItsOwnSampleAndReleasePlaysNone() {
		int[] padIds = { R.id.bbongos1, R.id.bbongos2, R.id.bcongas1, R.id.bcongas2,
				R.id.btriangulo, R.id.bAfoxe, R.id.bcowbell1, R.id.bcowbell2 };
		int[] samples = { R.raw.bongo1, R.raw.bongo2, R.raw.congas1, R.raw.congas2,
				R.raw.triangulo, R.raw.chaqualho, R.raw.cowbell1, R.raw.cowbell2 };
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(pads, "sp"));
		for (int pad = 0; pad < padIds.length; pad++) {
			View view = pads.findViewById(padIds[pad]);
			// The release comes first, so it has to play nothing on a pad that has not been
			// pressed.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			assertFalse(pool.wasResourcePlayed(samples[pad]));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			for (int sample = 0; sample < samples.length; sample++) {
				// All eight samples are checked on each press, so a pad that also triggers a
				// neighbour's sample fails here.
				assertEquals(sample == pad, pool.wasResourcePlayed(samples[sample]));
			}
			// Clearing the record means the next pad's checks see only its own press.
			pool.clearPlayed();
		}
	}

	@Test
	public void slidingFingerHitsEachPadOnceOnEntering() {
		// TouchActions keeps, across calls, which pads are already under a finger, so each call's
		// result depends on the calls before it.
		TouchActions touch = new TouchActions();
		View parent = pads.findViewById(R.id.telatambores);
		View bongos1 = pads.findViewById(R.id.bbongos1);
		View bongos2 = pads.findViewById(R.id.bbongos2);

		assertTrue(touch.isOver(bongos1, parent, at(MotionEvent.ACTION_DOWN, bongos1, parent, 0)));
		// Moving 5 px while still inside bongos1 is not a new hit.
		assertFalse(touch.isOver(bongos1, parent, at(MotionEvent.ACTION_MOVE, bongos1, parent, 5)));
		MotionEvent onBongos2 = at(MotionEvent.ACTION_MOVE, bongos2, parent, 0);
		// The same move event is asked about both pads: it has left bongos1, which gives no sound,
		// and entered bongos2, which counts as a hit.
		assertFalse(touch.isOver(bongos1, parent, onBongos2));
		assertTrue(touch.isOver(bongos2, parent, onBongos2));
		// Asking again with the finger still on bongos2 gives false.
		assertFalse(touch.isOver(bongos2, parent, onBongos2));
		assertFalse(touch.isOver(bongos2, parent, at(MotionEvent.ACTION_UP, bongos2, parent, 0)));
		// The release forgot bongos2, so coming back onto it is a new hit.
		assertTrue(touch.isOver(bongos2, parent, onBongos2));

		// Finger 0 has lifted, so fingers 1 and 2 are at indexes 0 and 1: each is tested by its id.
		assertTrue(touch.isOver(bongos2, parent,
				fingers1And2(MotionEvent.ACTION_POINTER_2_DOWN, parent, bongos1, bongos2)));
		// Finger 2 slides from bongos2 onto congas1, and that counts as a new hit for congas1.
		View congas1 = pads.findViewById(R.id.bcongas1);
		assertTrue(touch.isOver(congas1, parent,
				fingers1And2(MotionEvent.ACTION_MOVE, parent, bongos1, congas1)));
	}

	/** An event with fingers 1 and 2 at the centres of two pads. */
	private static MotionEvent fingers1And2(int action, View parent, View first, View second) {
		View[] under = { first, second };
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Ids 1 and 2 are not the same as the indexes 0 and 1, so the check only passes when
			// pointers are looked up by id.
			ids[i].id = i + 1;
			coords[i] = new MotionEvent.PointerCoords();
			// This reuses at() to find the pad centre and copies that event's pointer 0
			// coordinates.
			at(MotionEvent.ACTION_MOVE, under[i], parent, 0).getPointerCoords(0, coords[i]);
		}
		// Builds one event with two pointers. Meta and button state are 0, x and y precision are
		// 1, and device, edge flags, source and flags are all 0.
		return MotionEvent.obtain(0, 0, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** An event at the pad's centre, moved by offset, in the parent's coordinates. */
	private static MotionEvent at(int action, View pad, View parent, int offset) {
		int[] padAt = new int[2];
		int[] parentAt = new int[2];
		pad.getLocationInWindow(padAt);
		parent.getLocationOnScreen(parentAt);
		// Subtracts the parent's position from the pad's, then adds half the pad's size and the
		// offset. For a pad at (100, 200), a parent at (0, 50), a size of 80 by 60 and an offset
		// of 5, this gives (145, 185).
		return MotionEvent.obtain(0, 0, action,
				padAt[0] - parentAt[0] + pad.getWidth() / 2 + offset,
				padAt[1] - parentAt[1] + pad.getHeight() / 2 + offset, 0);
	}
}
