/*
 * Names six shader features and holds no data or behavior.
 */
package com.prirevik.voxelgo.hud;

public enum ShaderEffect
{
    
    ALPHA_ATLAS, ALPHA_TEST, RENDER_TYPE, DARKEN, DESATURATE, HSV;
}
