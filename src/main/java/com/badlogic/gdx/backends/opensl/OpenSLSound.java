package com.badlogic.gdx.backends.opensl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * A {@link Sound} held as one sample of the OpenSL sound pool. A subclass decodes its file into the
 * pool: it asks {@link OpenSLAudio#newSoundPoolSample()} for {@link #sampleHandle} and stores the
 * id of the decoded sample in {@link #sampleID}. Each play returns the id of the voice playing it.
 */
public abstract class OpenSLSound implements Sound {
	protected final OpenSLAudio audio;
	/** Native handle of the pool sample this sound was decoded into; 0 if none was given. */
	protected long sampleHandle;
	/** Id of the decoded sample in the pool; 0 until the file has been read. */
	protected int sampleID;

	protected OpenSLSound (OpenSLAudio audio) {
		this.audio = audio;
	}

	@Override
	public long play () {
		return play(1);
	}

	@Override
	public long play (float volume) {
		return audio.playSound(sampleID, volume, false);
	}

	@Override
	public long play (float volume, float pitch, float pan) {
		// The pool plays samples at their own pitch and centred; only the volume is applied.
		return play(volume);
	}

	@Override
	public long loop () {
		return loop(1);
	}

	@Override
	public long loop (float volume) {
		return audio.playSound(sampleID, volume, true);
	}

	@Override
	public long loop (float volume, float pitch, float pan) {
		return loop(volume);
	}

	@Override
	public void stop () {
		audio.stopSounds(sampleID);
	}

	@Override
	public void pause () {
		audio.pauseSounds(sampleID);
	}

	@Override
	public void resume () {
		audio.resumeSounds(sampleID);
	}

	@Override
	public void stop (long soundId) {
		audio.stopSound((int)soundId);
	}

	@Override
	public void pause (long soundId) {
		audio.pauseSound((int)soundId);
	}

	@Override
	public void resume (long soundId) {
		audio.resumeSound((int)soundId);
	}

	@Override
	public void setLooping (long soundId, boolean looping) {
		audio.setSoundLooping((int)soundId, looping);
	}

	@Override
	public void setVolume (long soundId, float volume) {
		audio.setSoundVolume((int)soundId, volume);
	}

	@Override
	public void setPitch (long soundId, float pitch) {
		// The OpenSL sound pool has no pitch control, so the voice keeps its pitch.
		if (Gdx.app != null) Gdx.app.debug("OpenSLSound", "setPitch is not supported by the sound pool");
	}

	@Override
	public void setPan (long soundId, float pan, float volume) {
		// The pool has no pan control; the voice stays centred and takes the volume.
		audio.setSoundVolume((int)soundId, volume);
	}

	/** @return whether the voice with this id is playing. */
	public boolean isPlaying (long soundId) {
		return audio.isSoundPlaying((int)soundId);
	}

	/** @return whether the voice with this id is paused. */
	public boolean isPaused (long soundId) {
		return audio.isSoundPaused((int)soundId);
	}
}
