/*
 * Uploads nine HeroShaderAttribute values into consecutive uniform slots for each renderable:
 * highlight and shadow colours, hue shift, saturation, brightness, contrast, ambient strength,
 * specular power and specular intensity. In ModelShader it is attached to the shadow colour
 * uniform, so inputID + 1 to + 8 reach the eight uniforms registered right after it.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class RampSetter extends LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		// The attribute is looked up by HERO_SHADER, while the uniforms are keyed to HERO_MASK.
		HeroShaderAttribute rampAttribute = (HeroShaderAttribute)combinedAttributes.get(HeroShaderAttribute.HERO_SHADER);
		
		shader.set(inputID, rampAttribute.highlightColor);
		shader.set(inputID + 1, rampAttribute.shadowColor);
        shader.set(inputID + 2, rampAttribute.hueShift);
        
        shader.set(inputID + 3, rampAttribute.saturation);
        shader.set(inputID + 4, rampAttribute.brightness);
        shader.set(inputID + 5, rampAttribute.contrast);
        
        shader.set(inputID + 6, rampAttribute.ambientStrength);
        shader.set(inputID + 7, rampAttribute.specularPower);
        shader.set(inputID + 8, rampAttribute.specularIntensity);
        
	}
}
