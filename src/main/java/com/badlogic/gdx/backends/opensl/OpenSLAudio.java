/*
 * Android audio backend that drives a native OpenSL player and sound pool through JNI. The
 * constructor creates the shared native player and sound pool. Sounds are built reflectively from
 * a per-extension class map, and music objects are kept in a list so that pause, resume and
 * dispose can reach every one. That list doubles as the lock for music bookkeeping and native
 * sample creation, and the protected wrappers give the sound and music classes access to the
 * private native calls.
 */
package com.badlogic.gdx.backends.opensl;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemProperties;

import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.ExtendedAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.util.ArrayList;
import java.util.List;

/** An implementation of the Audio interface for Android based on OpenSL. Sound classes are registered per file extension;
 * Ogg is registered by default. Audio devices and recorders are not supported. */
public class OpenSLAudio implements ExtendedAudio {
	/**
	 * Matched exactly against FileHandle.extension(); registering an extension again replaces its
	 * class.
	 */
	private ObjectMap<String, Class<? extends OpenSLSound>> extensionToSoundClass = new ObjectMap();
	/**
	 * Every live music object; also the monitor held by newMusic, pause, resume, dispose and
	 * newSoundPoolSample.
	 */
	private final List<OpenSLMusic> musics = new ArrayList<OpenSLMusic>();
	private AssetManager assetManager;
	/**
	 * Set once at construction; decides whether pause() stops music without resetting it or pauses
	 * it.
	 */
	private boolean usesNuPlayer;

	public OpenSLAudio (Context context, OpenSLApplicationConfiguration config) {
		registerSound("ogg", OggSound.class);

		this.assetManager = context.getAssets();

		if (context instanceof Activity) {
			((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		// API 21 and up counts as NuPlayer unless that system property is set true.
		boolean optionAwesome = SystemProperties.getBoolean("persist.sys.media.use-awesome",false);
		usesNuPlayer = (Build.VERSION.SDK_INT >= 21) && !optionAwesome;
		// The native player must exist before any music is created; newMusic checks its handle.
		createPlayer();
		// Negative stereo counts are clamped before reaching native code; for example -2 becomes
		// 0.
		int numStereoSounds = Math.max(0, config.numSimultaneousStereoSounds);
		createSoundPool(config.maxSimultaneousSounds, numStereoSounds, config.soundSampleRate);
	}

	public void registerSound (String extension, Class<? extends OpenSLSound> soundClass) {
		if(extension == null) {
			throw new IllegalArgumentException("extension cannot be null.");
		}
		if(soundClass == null) {
			throw new IllegalArgumentException("soundClass cannot be null.");
		}
		extensionToSoundClass.put(extension, soundClass);
	}

	@Override
	public AudioDevice newAudioDevice (int samplingRate, boolean isMono) {
		throw new UnsupportedOperationException();
	}

	@Override
	public AudioRecorder newAudioRecorder (int samplingRate, boolean isMono) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getStereoSoundsSupported() {
		return getStereoStreamCount();
	}

	@Override
	public void setStereoSoundsSupported(int numSimultaneousStereoSounds) {
		setTargetStereoStreamCount(numSimultaneousStereoSounds);
	}

	@Override
	public Sound newSound (FileHandle file) {
		if(file == null) {
			throw new IllegalArgumentException("file cannot be null.");
		}

		// An unregistered extension gives a GdxRuntimeException instead of a null Sound.
		Class<? extends OpenSLSound> soundClass = extensionToSoundClass.get(file.extension());
		if(soundClass == null) {
			throw new GdxRuntimeException("Unknown file extension for sound: " + file);
		}
		try {
			// Each sound class needs a public (OpenSLAudio, FileHandle) constructor; any
			// reflection or constructor failure, including an IOException while loading, is
			// rethrown with the class name and file.
			return soundClass.getConstructor(new Class[] { OpenSLAudio.class, FileHandle.class }).newInstance(this, file);
		} catch(Exception e) {
			throw new GdxRuntimeException("Error creating sound " + soundClass.getName() + " for file: " + file, e);
		}
	}

	@Override
	public Music newMusic (FileHandle file) {
		if(file == null) {
			throw new IllegalArgumentException("file cannot be null.");
		}

		try {
			synchronized (musics) {
				// A zero player handle is treated as disposed, so creation is refused; that
				// IllegalStateException is wrapped by the catch below like any other failure.
				if(getPlayerHandle() != 0L) {
					OpenSLMusic music = new OpenSLMusic(this, file);
					musics.add(music);
					return music;
				} else
					throw new IllegalStateException("Attempt to create a music after OpenSLAudio was disposed");
			}
		} catch(Exception e) {
			throw new GdxRuntimeException("Error creating music for file: " + file, e);
		}
	}

	@Override
	public void stopAllSounds() {
		stopAllSoundPoolSounds();
	}

	@Override
	public void setAllSoundVolume (float volume) {
		setSoundPoolVolume(volume);
	}

	@Override
	public void pause () {
		synchronized (musics) {
			for (OpenSLMusic music : musics) {
				// Records which music was playing so that resume restarts only those.
				if (music.isPlaying()) {
					music.wasPlaying = true;
					if(usesNuPlayer) {
						music.stopNoReset();
					} else {
						music.pause();
					}
				} else
					music.wasPlaying = false;
			}
		}
	}

	@Override
	public void resume () {
		synchronized (musics) {
			// wasPlaying is not cleared here; a repeated resume calls play again, which play skips
			// for music already playing.
			for (int i = 0; i < musics.size(); i++) {
				if (musics.get(i).wasPlaying) {
					musics.get(i).play();
				}
			}
		}
	}

	@Override
	public void dispose () {
		synchronized (musics) {
			// Iterates backward because each music's dispose calls disposeMusicPlayer, which
			// removes it from this list; Java monitors are reentrant, so that nested lock on the
			// same thread does not deadlock.
			for (int i = musics.size() - 1; i >= 0; i--) {
				musics.get(i).dispose();
			}
			// Native teardown runs after every music is freed, still under the lock so no music or
			// sample can be created meanwhile.
			nativeDispose();
		}
	}

	public AssetManager getAssetManager () {
		return assetManager;
	}

	// @off
	static {
		// Loads the native library when the class initializes, before any native method can run.
		new SharedLibraryLoader().load("gdx-opensl");
	}
	private static native void createPlayer ();

	private static native void nativeDispose ();

	private static native void createSoundPool (int maxSounds, int maxStereoSounds, int sampleRate);

	private static native long getPlayerHandle ();

	private static native long createSoundPoolSample();

	private static native void freeSoundPoolSample(int sampleID);

	private static native void freeMusicPlayer(long handle);
	
	private static native int playSoundPool(int soundID, float volume, boolean looping);

	private static native void setSoundPoolVolume(float volume);

	private static native void setSoundPoolVolume(int soundID, float volume);

	private static native void setSoundPoolLooping(int soundID, boolean looping);

	private static native void stopSoundPoolSound(int soundID);
	private static native void stopSoundPoolSounds(int soundID);
	private static native void pauseSoundPoolSound(int soundID);
	private static native void pauseSoundPoolSounds(int soundID);
	private static native void resumeSoundPoolSound(int soundID);
	private static native void resumeSoundPoolSounds(int soundID);
	private static native boolean isSoundPoolSoundPlaying(int soundID);
	private static native boolean isSoundPoolSoundPaused(int soundID);
	private static native void stopAllSoundPoolSounds();

	private static native int getStereoStreamCount();
	private static native void setTargetStereoStreamCount(int numStereoStreams);

	protected long newSoundPoolSample() {
		// Sample creation shares the musics lock, so it cannot overlap music creation or disposal.
		synchronized(musics) {
			return createSoundPoolSample();
		}
	}

	protected void closeSoundPoolSample(int sampleID) {
		freeSoundPoolSample(sampleID);
	}

	protected int playSound(int soundID, float volume, boolean looping) {
		return playSoundPool(soundID, volume, looping);
	}

	protected void setSoundVolume(int soundID, float volume) {
		setSoundPoolVolume(soundID, volume);
	}

	protected void setSoundLooping(int soundID, boolean looping) {
		setSoundPoolLooping(soundID, looping);
	}

	protected void stopSound(int soundID) {
		stopSoundPoolSound(soundID);
	}

	protected void stopSounds(int sampleID) {
		stopSoundPoolSounds(sampleID);
	}

	protected void pauseSound(int soundID) {
		pauseSoundPoolSound(soundID);
	}

	protected void pauseSounds(int sampleID) {
		pauseSoundPoolSounds(sampleID);
	}

	protected void resumeSound(int soundID) {
		resumeSoundPoolSound(soundID);
	}

	protected void resumeSounds(int sampleID) {
		resumeSoundPoolSounds(sampleID);
	}

	protected boolean isSoundPlaying(int soundID) {
		return isSoundPoolSoundPlaying(soundID);
	}

	protected boolean isSoundPaused(int soundID) {
		return isSoundPoolSoundPaused(soundID);
	}

	protected long getPlayer() {
		return getPlayerHandle();
	}

	/**
	 * Called from OpenSLMusic.dispose: unregisters the music under the lock, then frees its native
	 * player outside it; a zero handle only unregisters.
	 */
	protected void disposeMusicPlayer(OpenSLMusic music, long musicPlayer) {
		synchronized(musics) {
			musics.remove(music);
		}

		if(musicPlayer != 0L) {
			freeMusicPlayer(musicPlayer);
		}
	}
	// @on

}
