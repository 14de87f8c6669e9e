package com.prirevik.voxelgo.hud;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * extends {@link ShaderProgram} to handle custom uniforms from VoxelGo.
 */
public final class EffectShaderProgram extends ShaderProgram {
    private boolean alphaAtlasEnabled;
    
    /**
     * Whether the alpha atlas uniform is ever written is fixed here for the life of the program.
     */
    public EffectShaderProgram(String vertexShader, String fragmentShader, boolean useAlphaAtlas) {
        super(vertexShader, fragmentShader);
        
        this.alphaAtlasEnabled = useAlphaAtlas;
    }
    
    /**
     * Manipulate the u_renderType uniform in a useful way. This is passed as
     * the numeric value of the provided enum
     */
    public final void setRenderType(RenderType type) {
        // The enum's float value is sent as is: 0, 1 or 2.
        setUniformf("u_renderType", type.getIntensity());
    }
    
    /**
     * Disable the alpha atlas (sets the u_alphaAtlasDisable uniform, only if the alpha atlas is enabled)
     */
    public final void setAlphaAtlasDisabled(boolean isDisabled) {
    	// With the alpha atlas off, this call writes nothing, whatever isDisabled is.
    	if(this.alphaAtlasEnabled) {
    		setUniformf("u_alphaAtlasDisable", isDisabled ? 1.0f : 0f);
    	}        	
    }
    
}
