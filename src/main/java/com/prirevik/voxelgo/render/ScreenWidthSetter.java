/*
 * Gives the shader the screen width in pixels as a float. isGlobal returns true, so the base
 * shader sets it once per begin call, not once per renderable.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;

final class ScreenWidthSetter implements Setter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		shader.set(inputID, (float)Gdx.graphics.getWidth());
	}
	
	@Override
	public boolean isGlobal (BaseShader shader, int inputID) {
		return true;
    }
}
