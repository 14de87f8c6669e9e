package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Uniform;

/**
 * Each uniform is set only when the combined attributes hold its flag; uniforms with no flag are
 * always set.
 */
public final class ShaderUniforms {
	/** Fog texture */
	public final static Uniform fogTextureUniform = new Uniform("u_fogTexture", ShaderTextureAttribute.fogTextureType);
	
	/** Where the fog starts */
	public final static Uniform fogStartUniform = new Uniform("u_fogStart", FogDarkenAttribute.FOG_START);
	
	/** How much to darken the scene */
	public final static Uniform darkenUniform = new Uniform("u_darken", FogDarkenAttribute.DARKEN);
	
	/** The light/dark texture */
	public final static Uniform lightDarkTextureUniform = new Uniform("u_lightDarkTexture", ShaderTextureAttribute.lightDarkTextureType);
	
	/** Size of each light/dark square */
	public final static Uniform lightDarkSquareSizeUniform = new Uniform("u_lightDarkSquareSize", FogDarkenAttribute.LIGHT_DARK_SQUARE_SIZE);
	
	/** Color used to darken */
	public final static Uniform darkenColorUniform = new Uniform("u_darkenColor", ColorEffectAttribute.darkenId);
	
	/** Color used for the gray effect */
	public final static Uniform grayColorUniform = new Uniform("u_grayColor", ColorEffectAttribute.grayId);
	
	/** Screen width in pixels */
	public final static Uniform screenWidthUniform = new Uniform("u_screenWidth");

	/** Color of dungeon spots */
	private final static long spotFlag = DungeonSpotAttribute.DUNGEON_SPOT_TYPE;
	public	final static Uniform spotColorUniform = new Uniform("u_spotColor", spotFlag);
	
	/** Rim light color */
	private final static long rimFlag = HeroShaderAttribute.HERO_MASK;
	public final static Uniform rimLightColorUniform = new Uniform("u_rimLightColor", rimFlag);
	
	/** Rim lighting thresholds */
	public final static Uniform rimMinUniform = new Uniform("u_rimMin", rimFlag);
	public final static Uniform rimMaxUniform = new Uniform("u_rimMax", rimFlag);
	
	//flag for Shadow, highlight, rampIntensity, rampLow, rampMid, rampHigh, rampLowValue, rampMidValue, rampHighValue
	private final static long rampFlag = HeroShaderAttribute.HERO_MASK;
	
	public final static Uniform rampIntensityUniform = new Uniform("u_rampIntensity", rampFlag);

	public final static Uniform rampLowUniform = new Uniform("u_rampLow", rampFlag);
	public final static Uniform rampMidUniform = new Uniform("u_rampMid", rampFlag);
	public final static Uniform rampHighUniform = new Uniform("u_rampHigh", rampFlag);

	public final static Uniform rampLowValueUniform = new Uniform("u_rampLowValue", rampFlag);
	public final static Uniform rampMidValueUniform = new Uniform("u_rampMidValue", rampFlag);
	public final static Uniform rampHighValueUniform = new Uniform("u_rampHighValue", rampFlag);

	public final static Uniform shadowColorUniform = new Uniform("u_shadowColor", rampFlag);
	public final static Uniform highlightColorUniform = new Uniform("u_highlightColor", rampFlag);
}
