/*
 * Sends the gray effect colour to its uniform for each renderable. As a LocalSetter, it reads the
 * ColorAttribute stored under ColorEffectAttribute.grayId in the renderable's combined environment
 * and material attributes.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class GrayColorSetter extends LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		shader.set(inputID, ((ColorAttribute)combinedAttributes.get(ColorEffectAttribute.grayId)).color);
	}
}
