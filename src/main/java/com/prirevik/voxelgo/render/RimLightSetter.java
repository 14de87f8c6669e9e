/*
 * Uploads the HeroShaderAttribute's tint colour, glow strength and rim strength into three
 * consecutive uniform slots for each renderable. In ModelShader this setter sits on the rim light
 * colour uniform, so the two values after it land on the rim min and rim max uniforms registered
 * next.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class RimLightSetter extends LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		HeroShaderAttribute rimLightAttribute = (HeroShaderAttribute)combinedAttributes.get(HeroShaderAttribute.HERO_SHADER);
		
		shader.set(inputID, rimLightAttribute.tintColor);
		shader.set(inputID + 1, rimLightAttribute.glowStrength);
        shader.set(inputID + 2, rimLightAttribute.rimStrength);
        
	}
}
