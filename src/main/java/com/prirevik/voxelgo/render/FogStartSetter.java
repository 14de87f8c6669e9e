/*
 * Sends the fog start value to its float uniform for each renderable. It reads the FloatAttribute
 * stored under FogDarkenAttribute.FOG_START in the combined attributes, and the cast assumes that
 * entry is a FloatAttribute.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class FogStartSetter extends LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		shader.set(inputID, ((FloatAttribute)combinedAttributes.get(FogDarkenAttribute.FOG_START)).value);
	}
}
