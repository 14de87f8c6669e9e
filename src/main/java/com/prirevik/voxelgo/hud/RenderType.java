/*
 * Render modes, each carrying the float that EffectShaderProgram.setRenderType sends as
 * u_renderType.
 */
package com.prirevik.voxelgo.hud;

public enum RenderType {
    NORMAL(0f),
    DESATURATED(1f),
    BRIGHTEN(2f);
    
    private float intensity;
    
    private RenderType(float intensity) {
        this.intensity = intensity;
    }
    
    public final float getIntensity() {
        return this.intensity;
    }
}
