package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public final class ShaderTextureAttribute extends TextureAttribute {
	/** Fog texture type */
	public final static long fogTextureType = register("fogTexture");
	
	public final static long lightDarkTextureType = register("lightDarkTexture");
	
	/** Ramp texture type */
	private static long rampTextureType = register("rampTexture");
	
	/**
	 * Builds a diffuse texture attribute covering the given region.
	 */
	public static TextureAttribute fromRegion (final TextureRegion region) {
        final TextureAttribute attribute = new TextureAttribute(TextureAttribute.Diffuse, region);
        // Everywhere except iOS the V offset is doubled
        if (Gdx.app.getType() != ApplicationType.iOS) {
        	attribute.offsetV *= 2.0f;
        }
        return attribute;
    }
	
	static {
		// Add the new types to the texture attribute mask
		Mask |= fogTextureType | lightDarkTextureType | rampTextureType;
	}
	
	/**
	 * Type 0 is not a valid texture type, so this constructor cannot be used to make instances.
	 */
	protected ShaderTextureAttribute() {
		super(0);
	}
}
