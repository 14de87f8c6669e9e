/*
 * Music implementation that wraps one native OpenSL player handle and forwards playback, looping,
 * volume and position calls to it. A zero handle marks a disposed player, and every method then
 * returns early with a neutral value such as false or 0. The owning OpenSLAudio tracks each
 * instance in its list and uses wasPlaying to restore playback after an application pause.
 */
package com.badlogic.gdx.backends.opensl;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class OpenSLMusic implements Music {
	private OpenSLAudio audio;
	private long musicPlayerHandle;
	/**
	 * Set by OpenSLAudio.pause and read by its resume to decide which music to restart.
	 */
	protected boolean wasPlaying = false;

	public OpenSLMusic (OpenSLAudio audio, FileHandle file) throws IOException {
		this.audio = audio;

		// Internal files are opened through the asset manager by path, others by filesystem path;
		// both use the audio's shared player handle.
		if (file.type() == FileType.Internal)
			musicPlayerHandle = createMusicPlayer(file.path(), audio.getPlayer(), audio.getAssetManager(), true);
		else
			musicPlayerHandle = createMusicPlayer(file.file().getPath(), audio.getPlayer(), audio.getAssetManager(), false);

		// A failed open throws, so a constructed instance holds a nonzero handle until it is
		// disposed.
		if (musicPlayerHandle == 0) {
			throw new IOException("Failed to open music file");
		}
	}

	@Override
	public void play () {
		if(musicPlayerHandle == 0L) {
			return;
		}
		// Skips the native call when already playing, so repeated play calls, for example from
		// resume, reach native code only once.
		if (isPlaying()) {
			return;
		}
		nativePlay(musicPlayerHandle);
	}

	@Override
	public void pause () {
		if(musicPlayerHandle == 0L) {
			return;
		}
		if (isPlaying()) {
			nativePause(musicPlayerHandle);
		}
	}

	@Override
	public void stop () {
		if(musicPlayerHandle == 0L) {
			return;
		}
		nativeStop(musicPlayerHandle);
	}

	public void stopNoReset() {
		if(musicPlayerHandle == 0L) {
			return;
		}
		nativeStopNoReset(musicPlayerHandle);
	}

	@Override
	public boolean isPlaying () {
		if(musicPlayerHandle == 0L) {
			return false;
		}
		return nativeIsPlaying(musicPlayerHandle);
	}

	@Override
	public void setLooping (boolean isLooping) {
		if(musicPlayerHandle == 0L) {
			return;
		}
		nativeSetLooping(musicPlayerHandle, isLooping);
	}

	@Override
	public boolean isLooping () {
		if(musicPlayerHandle == 0L) {
			return false;
		}
		return nativeIsLooping(musicPlayerHandle);
	}

	@Override
	public void setVolume (float volume) {
		if(musicPlayerHandle == 0L) {
			return;
		}
		nativeSetVolume(musicPlayerHandle, volume);
	}

	@Override
	public float getVolume() {
		if(musicPlayerHandle == 0L) {
			return 0f;
		}
		return nativeGetVolume(musicPlayerHandle);
	}

	@Override
	public void setPan (float pan, float volume) {
		// not supported
	}

	@Override
	public float getPosition () {
		if(musicPlayerHandle == 0L) {
			return 0f;
		}
		// Native position is in milliseconds; for example 2500 becomes 2.5 seconds.
		return nativeGetPosition(musicPlayerHandle) / 1000f;
	}

	@Override
	public void setPosition(float position) {
		if(musicPlayerHandle == 0L) {
			return;
		}
		// Seconds to whole milliseconds, clamped at zero and truncated: 1.25 gives 1250, -3 gives
		// 0.
		int millis = (int)(Math.max(0, position) * 1000f);
		nativeSetPosition(musicPlayerHandle, millis);
	}

	@Override
	public void dispose () {
		if(musicPlayerHandle == 0L) {
			return;
		}
		// Lets the audio unregister this music and free the native player, then zeroes the handle
		// so later calls and a second dispose do nothing.
		audio.disposeMusicPlayer(this, musicPlayerHandle);
		musicPlayerHandle = 0L;
	}

	@Override
	public void setOnCompletionListener(final OnCompletionListener listener) {
		// not supported
	}

	private native long createMusicPlayer (String fileName, long playerHandle, AssetManager assetManager, boolean isAsset);

	private static native void nativePlay(long handle);
	private static native void nativePause(long handle);
	private static native void nativeStop(long handle);
	private static native void nativeStopNoReset(long handle);
	private static native int nativeGetPosition(long handle);
	private static native void nativeSetPosition(long handle, int millis);
	private static native boolean nativeIsLooping(long handle);
	private static native void nativeSetLooping(long handle, boolean isLooping);
	private static native boolean nativeIsPlaying(long handle);
	private static native void nativeSetVolume(long handle, float volume);
	private static native float nativeGetVolume(long handle);
}
