package com.prirevik.voxelgo.hud;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.LongMap;

/**
 * The 2D effect shader programs, one for each set of {@link ShaderEffect} features, built on first
 * use and shared after. A key holds one bit for each feature, at the feature's ordinal.
 *
 * The sources are libGDX's own sprite batch shader with a #define for each feature of the key
 * (alphaAtlasFlag, alphaTestFlag, renderTypeFlag, darkenFlag, desaturateFlag, hsvFlag), as
 * ModelShader does for its flags.
 */
public final class ShaderEffectPrograms {
    private static final String VERTEX_SHADER = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "   v_color = a_color;\n"
            + "   v_color.a = v_color.a * (255.0/254.0);\n"
            + "   v_texCoords = a_texCoord0;\n"
            + "   gl_Position = u_projTrans * a_position;\n"
            + "}\n";

    /**
     * An alpha atlas texture holds the colours in its upper half and their alpha, in the red
     * channel, half a texture lower; u_alphaAtlasDisable reads the texture's own alpha instead.
     * u_renderType is RenderType's value: 1 desaturates, 2 brightens. u_hsv shifts hue, saturation
     * and value by its three parts (zero leaves the colour as it is).
     */
    private static final String FRAGMENT_SHADER = "#ifdef GL_ES\n"
            + "#define LOWP lowp\n"
            + "precision mediump float;\n"
            + "#else\n"
            + "#define LOWP \n"
            + "#endif\n"
            + "varying LOWP vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "#ifdef alphaAtlasFlag\n"
            + "uniform float u_alphaAtlasDisable;\n"
            + "#endif\n"
            + "#ifdef renderTypeFlag\n"
            + "uniform float u_renderType;\n"
            + "#endif\n"
            + "#ifdef hsvFlag\n"
            + "uniform vec3 u_hsv;\n"
            + "#endif\n"
            + "vec3 gray(vec3 rgb) {\n"
            + "   return vec3(dot(rgb, vec3(0.299, 0.587, 0.114)));\n"
            + "}\n"
            + "void main() {\n"
            + "   vec4 color = texture2D(u_texture, v_texCoords);\n"
            + "#ifdef alphaAtlasFlag\n"
            + "   float atlasAlpha = texture2D(u_texture, v_texCoords + vec2(0.0, 0.5)).r;\n"
            + "   color.a = mix(atlasAlpha, color.a, u_alphaAtlasDisable);\n"
            + "#endif\n"
            + "   color *= v_color;\n"
            + "#ifdef alphaTestFlag\n"
            + "   if (color.a < 0.5) discard;\n"
            + "#endif\n"
            + "#ifdef hsvFlag\n"
            + "   vec4 k = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n"
            + "   vec4 p = mix(vec4(color.bg, k.wz), vec4(color.gb, k.xy), step(color.b, color.g));\n"
            + "   vec4 q = mix(vec4(p.xyw, color.r), vec4(color.r, p.yzx), step(p.x, color.r));\n"
            + "   float d = q.x - min(q.w, q.y);\n"
            + "   vec3 hsv = vec3(abs(q.z + (q.w - q.y) / (6.0 * d + 1.0e-10)), d / (q.x + 1.0e-10), q.x);\n"
            + "   hsv = vec3(fract(hsv.x + u_hsv.x), clamp(hsv.y + u_hsv.y, 0.0, 1.0), clamp(hsv.z + u_hsv.z, 0.0, 1.0));\n"
            + "   color.rgb = hsv.z * mix(vec3(1.0), clamp(abs(fract(hsv.xxx + vec3(1.0, 2.0 / 3.0, 1.0 / 3.0)) * 6.0 - 3.0) - 1.0, 0.0, 1.0), hsv.y);\n"
            + "#endif\n"
            + "#ifdef desaturateFlag\n"
            + "   color.rgb = gray(color.rgb);\n"
            + "#endif\n"
            + "#ifdef darkenFlag\n"
            + "   color.rgb *= 0.5;\n"
            + "#endif\n"
            + "#ifdef renderTypeFlag\n"
            + "   if (u_renderType > 1.5) {\n"
            + "      color.rgb = min(color.rgb * 1.5, vec3(1.0));\n"
            + "   } else if (u_renderType > 0.5) {\n"
            + "      color.rgb = gray(color.rgb);\n"
            + "   }\n"
            + "#endif\n"
            + "   gl_FragColor = color;\n"
            + "}\n";

    private static final String[] FLAGS = {"alphaAtlasFlag", "alphaTestFlag", "renderTypeFlag", "darkenFlag",
            "desaturateFlag", "hsvFlag"};

    private final LongMap<EffectShaderProgram> programs = new LongMap<EffectShaderProgram>();

    public static long getKey(final ShaderEffect shaderEffect) {
        return 1L << shaderEffect.ordinal();
    }

    public static long getKey(final ShaderEffect shaderEffect, final ShaderEffect shaderEffect2) {
        return getKey(shaderEffect) | getKey(shaderEffect2);
    }

    /**
     * The program for the features of the key, compiled the first time the key is asked for.
     */
    public final EffectShaderProgram getProgram(final long key) {
        EffectShaderProgram program = this.programs.get(key);
        if (program == null) {
            final StringBuilder prefix = new StringBuilder();
            for (final ShaderEffect shaderEffect : ShaderEffect.values()) {
                if ((key & getKey(shaderEffect)) != 0L) {
                    prefix.append("#define ").append(FLAGS[shaderEffect.ordinal()]).append('\n');
                }
            }
            program = new EffectShaderProgram(prefix + VERTEX_SHADER, prefix + FRAGMENT_SHADER,
                    (key & getKey(ShaderEffect.ALPHA_ATLAS)) != 0L);
            if (!program.isCompiled()) {
                throw new GdxRuntimeException("Couldn't compile effect shader " + key + ": " + program.getLog());
            }
            this.programs.put(key, program);
        }
        return program;
    }
}
