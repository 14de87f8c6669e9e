/*
 * Binds the light/dark texture for each renderable and gives its sampler uniform the texture unit
 * it landed on.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class LightDarkTextureSetter extends LocalSetter {

	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		// The texture binder binds the description stored under lightDarkTextureType and returns
		// the unit it used. The sampler uniform takes that unit number, not the texture itself.
		final int unit = shader.context.textureBinder.bind(((TextureAttribute)combinedAttributes.get(ShaderTextureAttribute.lightDarkTextureType)).textureDescription);
	    shader.set(inputID, unit);
	}

}
