package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.utils.Disposable;

/**
 * An {@link Audio} for the Android backend that also follows the activity's life cycle and lets
 * the game stop all sounds at once, set their common volume, and choose how many stereo sounds
 * may play together.
 */
public interface ExtendedAudio extends Audio, Disposable {

	/** Pauses the music that is playing, when the activity pauses. */
	void pause ();

	/** Resumes the music that was playing when {@link #pause()} ran. */
	void resume ();

	/** @return how many stereo sounds may play at the same time. */
	int getStereoSoundsSupported ();

	/** Sets how many stereo sounds may play at the same time. */
	void setStereoSoundsSupported (int numSimultaneousStereoSounds);

	/** Stops every sound that is playing. */
	void stopAllSounds ();

	/** Sets the volume of every sound, from 0 to 1. */
	void setAllSoundVolume (float volume);
}
