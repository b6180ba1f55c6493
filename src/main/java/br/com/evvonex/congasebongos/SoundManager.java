/*
 * Wraps one process-wide SoundPool of two streams: addSound loads samples whose position in the
 * list becomes their play index, playSound plays one at the device's music level and remembers its
 * stream, and stopSounds stops every remembered stream.
 */
package br.com.evvonex.congasebongos;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Sound manager class for playing sounds
 */
public class SoundManager {
	// Maximum sounds that can be played simultaneously
	private static final int MAXSTREAMS = 2;

	/**
	 * Created lazily on the first getInstance and kept for the process; contexts passed to later
	 * calls are ignored.
	 */
	private static SoundManager instance;
	private SoundPool mSoundPool;
	private ArrayList<Integer> mSoundPoolMap;
	private Stack<Integer> mSongsTransactions;
	private Context mContext;
	private AudioManager mAudioManager;

	private SoundManager(Context context) {
		mContext = context;
		mSoundPoolMap = new ArrayList<Integer>();
		mSongsTransactions = new Stack<Integer>();
		mSoundPool = new SoundPool(MAXSTREAMS, AudioManager.STREAM_MUSIC, 0);
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}

		return instance;
	}

	public void addSound(int Resource) {
		// Indices follow call order, so the third addSound is played with playSound(2).
		mSoundPoolMap.add(mSoundPool.load(mContext, Resource, 1));
	}

	public void playSound(int index) {
		float streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Scales the level to 0..1, for example level 9 of max 15 gives 0.6 on both channels.
		streamVolume = streamVolume
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		int transactionID = mSoundPool.play(mSoundPoolMap.get(index),
				streamVolume, streamVolume, 1, 0, 1f);
		// Stream ids pile up here until stopSounds pops them all.
		mSongsTransactions.push(transactionID);
	}

	public void stopSounds() {
		int transactionID;
		while (mSongsTransactions.size() > 0) {
			transactionID = mSongsTransactions.pop();
			mSoundPool.stop(transactionID);
		}
	}

	public void cleanup() {
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mSongsTransactions.clear();
		mAudioManager.unloadSoundEffects();
	}
	
}
