/*
 * What scene objects provide: update with an x position and time step, render through a scene
 * context, release assets on unload, and report visibility and transparency.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.assets.VoxelAssetManager;

public abstract interface RenderItem {
	public abstract void update(float xPosition, float dt);

	public abstract void unload(VoxelAssetManager assets);

	public abstract void render(SceneRenderContext context);

	public abstract boolean isVisible();

	public abstract boolean isTransparent();
}
