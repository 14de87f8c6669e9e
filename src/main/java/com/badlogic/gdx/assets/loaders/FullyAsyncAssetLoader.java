package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/** A subset of {@link AssetLoader} with support for asynchronous loading.
 * @param <T> Asset type
 * @param <P> Type of AssetLoaderParameters */
public abstract class FullyAsyncAssetLoader<T, P extends AssetLoaderParameters<T>> extends AssetLoader<T, P> {

	/**
	 * Loader for assets that have no dependencies and are produced entirely by loadAsync.
	 */
	public FullyAsyncAssetLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	/** Assets of this loader have no dependencies.
	 * @return always null */
	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, P parameter) {
		// Final so subclasses cannot declare dependencies this loader type does not resolve.
		return null;
	}

	/** Loads an asset from the given file and returns it. */
	public abstract T loadAsync (AssetManager manager, String fileName, FileHandle file, P parameter);

}
