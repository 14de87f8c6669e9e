/*
 * Ogg sound whose file is loaded into a native sound-pool sample at construction. The constructor
 * allocates a sample, opens the file, reads it into the sample and closes the file. A zero sample
 * handle, file handle or sample ID aborts with an IOException, and dispose later frees the sample
 * by its ID through the owning audio.
 */
package com.badlogic.gdx.backends.opensl;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

/** An OpenSL sound implementation for ogg files */
public class OggSound extends OpenSLSound {
	private long handle;

	public OggSound (OpenSLAudio audio, FileHandle file) throws IOException {
		super(audio);
		sampleHandle = audio.newSoundPoolSample();
		if(sampleHandle == 0L) {
			throw new IOException("Failed to create sample, handle: " + sampleHandle);
		}
		// Internal files are opened through the asset manager by their relative path; other types
		// by their filesystem path.
		if (file.type() == FileType.Internal)
			handle = openFile(file.path(), sampleHandle, audio.getAssetManager(), true);
		else
			handle = openFile(file.file().getPath(), sampleHandle, audio.getAssetManager(), false);

		if (handle == 0) {
			throw new IOException("Failed to open sound file");
		}
		sampleID = readFile(handle, sampleHandle);
		if (sampleID == 0) {
			throw new IOException("Failed to read sound file");
		}
		closeFile(handle, sampleHandle);
	}

	@Override
	public void dispose () {
		stop();
		audio.closeSoundPoolSample(sampleID);
	}

	static private native long openFile (String fileName, long soundID, AssetManager assetManager, boolean isInternal);

	static private native int readFile (long handle, long soundID);

	static private native void closeFile (long handle, long sampleHandle);
}
