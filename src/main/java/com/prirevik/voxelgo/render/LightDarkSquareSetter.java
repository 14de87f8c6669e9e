/*
 * Sends the light/dark square size to its float uniform for each renderable. It reads the
 * FloatAttribute stored under FogDarkenAttribute.LIGHT_DARK_SQUARE_SIZE in the renderable's
 * combined attributes; the cast assumes that type.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class LightDarkSquareSetter extends LocalSetter {

	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		shader.set(inputID, ((FloatAttribute)combinedAttributes.get(FogDarkenAttribute.LIGHT_DARK_SQUARE_SIZE)).value);
	}
}
