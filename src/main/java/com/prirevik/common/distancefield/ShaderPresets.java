package com.prirevik.common.distancefield;

/**
 * The distance field shaders a label style can ask for (DistanceFieldStyle.shaderPreset). Zero
 * stands for "none given", so every preset is above zero.
 */
public final class ShaderPresets {
    /** Plain distance field text. */
    public static final int PLAIN = 1;
    /** Distance field text with a drop shadow. */
    public static final int SHADOWED = 2;
    /** The preset of a style that names none. */
    public static final int DEFAULT = PLAIN;

    private ShaderPresets() {
    }
}
