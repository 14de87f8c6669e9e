/*
 * Holds one shared instance of each custom uniform setter for ModelShader to register. None of
 * these setter classes keeps fields, so one instance can serve every shader and renderable.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.Setter;

public final class ShaderSetters {
	public final static Setter fogTextureSetter = new FogTextureSetter();
	public final static Setter fogStartSetter = new FogStartSetter();
	public final static Setter darkenSetter = new DarkenSetter();
	public final static Setter screenWidthSetter = new ScreenWidthSetter();
	public final static Setter lightDarkTextureSetter = new LightDarkTextureSetter();
	public final static Setter lightDarkSquareSetter = new LightDarkSquareSetter();
	public final static Setter darkenColorSetter = new DarkenColorSetter();
	public final static Setter grayColorSetter = new GrayColorSetter();
	public final static Setter spotColorSetter = new SpotColorSetter();
	public final static Setter rimLightSetter = new RimLightSetter();
	/**
	 * RampSetter and RimLightSetter write past their own index and so depend on ModelShader's
	 * registration order.
	 */
	public final static Setter rampSetter = new RampSetter();
}
