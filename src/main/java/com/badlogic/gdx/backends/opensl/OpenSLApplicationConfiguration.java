package com.badlogic.gdx.backends.opensl;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/** The Android configuration with the two settings {@link OpenSLAudio} adds for its sound pool. */
public class OpenSLApplicationConfiguration extends AndroidApplicationConfiguration {
	/** How many of the {@link #maxSimultaneousSounds} may be stereo at the same time; a quarter of the 16 sounds by default.
	 * {@link OpenSLAudio#setStereoSoundsSupported(int)} changes it later. */
	public int numSimultaneousStereoSounds = 4;

	/** The sample rate of the sound pool's output, in Hz. */
	public int soundSampleRate = 44100;
}
