/*
 * Builds a DefaultShader whose GLSL source is preceded by extra preprocessor defines, chosen from
 * the attributes of the renderable the shader is created for. The constructor first runs
 * buildPrefix, which merges environment and material attributes into a static scratch set and
 * appends one #define per feature it finds. It then registers the project's custom uniforms,
 * attaching the shared setters from ShaderSetters. render temporarily narrows the GL colour mask
 * for materials that carry one. begin, render and end wrap the base calls in PerfStats marks.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.prirevik.voxelgo.PerfStats;

public final class ModelShader extends DefaultShader {
    private static final Attributes sharedAttributes = new Attributes();
    private static boolean initialized;

    private int fogTextureLocation;
    private int fogStartLocation;
    private int darkenLocation;
    private int lightDarkTextureLocation;
    private int lightDarkSquareLocation;
    private int darkenColorLocation;
    private int grayColorLocation;
    private int screenWidthLocation;
    private int spotColorLocation;

    private int shadowColorLocation;
    private int highlightColorLocation;
    private int rampIntensityLocation;
    private int rampLowLocation;
    private int rampMidLocation;
    private int rampHighLocation;
    private int rampLowValueLocation;
    private int rampMidValueLocation;
    private int rampHighValueLocation;

    private int rimLightColorLocation;
    private int rimMinLocation;
    private int rimMaxLocation;

    public ModelShader(Renderable renderable, DefaultShader.Config config) {
        // The prefix is built in a static helper because it is an argument of the super
        // constructor call, where no instance method can be used yet.
        super(renderable, config, buildPrefix(renderable, config));

        // Each register call returns the uniform's index, which its setter later receives as
        // inputID. Registration has to happen here, before the shader is initialised and fetches
        // locations for every registered name.
        fogTextureLocation = this.register(ShaderUniforms.fogTextureUniform, ShaderSetters.fogTextureSetter);
        fogStartLocation = this.register(ShaderUniforms.fogStartUniform, ShaderSetters.fogStartSetter);
        darkenLocation = this.register(ShaderUniforms.darkenUniform, ShaderSetters.darkenSetter);
        screenWidthLocation = this.register(ShaderUniforms.screenWidthUniform, ShaderSetters.screenWidthSetter);
        lightDarkTextureLocation = this.register(ShaderUniforms.lightDarkTextureUniform, ShaderSetters.lightDarkTextureSetter);
        lightDarkSquareLocation = this.register(ShaderUniforms.lightDarkSquareSizeUniform, ShaderSetters.lightDarkSquareSetter);
        darkenColorLocation = this.register(ShaderUniforms.darkenColorUniform, ShaderSetters.darkenColorSetter);
        grayColorLocation = this.register(ShaderUniforms.grayColorUniform, ShaderSetters.grayColorSetter);
        spotColorLocation = this.register(ShaderUniforms.spotColorUniform, ShaderSetters.spotColorSetter);
        // RimLightSetter writes inputID, inputID + 1 and inputID + 2, so the rim light colour, rim
        // min and rim max uniforms must stay registered consecutively in this order.
        rimLightColorLocation = this.register(ShaderUniforms.rimLightColorUniform, ShaderSetters.rimLightSetter);
        rimMinLocation = this.register(ShaderUniforms.rimMinUniform);
        rimMaxLocation = this.register(ShaderUniforms.rimMaxUniform);
        // RampSetter is attached to the shadow colour uniform and writes nine consecutive indices.
        // The eight uniforms registered right after it, highlight colour through ramp high value,
        // must therefore stay adjacent and in this order.
        shadowColorLocation = this.register(ShaderUniforms.shadowColorUniform, ShaderSetters.rampSetter);
        highlightColorLocation = this.register(ShaderUniforms.highlightColorUniform);
        rampIntensityLocation = this.register(ShaderUniforms.rampIntensityUniform);
        rampLowLocation = this.register(ShaderUniforms.rampLowUniform);
        rampMidLocation = this.register(ShaderUniforms.rampMidUniform);
        rampHighLocation = this.register(ShaderUniforms.rampHighUniform);
        rampLowValueLocation = this.register(ShaderUniforms.rampLowValueUniform);
        rampMidValueLocation = this.register(ShaderUniforms.rampMidValueUniform);
        rampHighValueLocation = this.register(ShaderUniforms.rampHighValueUniform);
    }

    private static String buildPrefix(Renderable renderable, DefaultShader.Config config) {
        String prefix = DefaultShader.createPrefix(renderable, config);

        // The static scratch set is cleared so that attributes from the previous call do not leak
        // in. Environment entries are copied before material ones, so a material attribute of the
        // same type replaces the environment's.
        sharedAttributes.clear();
        if (renderable.environment != null) {
            sharedAttributes.set(renderable.environment);
        }
        if (renderable.material != null) {
            sharedAttributes.set(renderable.material);
        }
        Attributes attributes = sharedAttributes;

        // Point particles get an explicit GLSL version line
        long mask = attributes.getMask();
        // Comparing against the full type requires every one of its bits to be set. Only the
        // dungeon spot, darken colour and gray colour checks below accept any overlapping bit.
        if ((mask & PointParticleAttribute.pointParticleType) == PointParticleAttribute.pointParticleType) {
            if (((PointParticleAttribute) attributes.get(PointParticleAttribute.pointParticleType)).pointParticle) {
                // The version line is prepended rather than appended because GLSL requires
                // #version before any other directive.
                if (Gdx.app.getType() == ApplicationType.Desktop) {
                    prefix = "#version 120\n" + prefix;
                } else {
                    prefix = "#version 100\n" + prefix;
                }
            }
        }

        if ((mask & AlphaAtlasAttribute.TYPE) == AlphaAtlasAttribute.TYPE) {
            if (((AlphaAtlasAttribute) attributes.get(AlphaAtlasAttribute.TYPE)).hasAlphaAtlas) {
                prefix += "#define hasAlphaAtlasFlag\n";
            }
        }

        // Unlike the other flags, the fog define also needs the renderable to have an environment,
        // even when the fog texture came from the material.
        if (null != renderable.environment && attributes.has(ShaderTextureAttribute.fogTextureType)) {
            prefix += "#define fogTextureFlag\n";
        }

        if (attributes.has(FogDarkenAttribute.DARKEN)) {
            prefix += "#define darkenFlag\n";
        }

        // The light/dark define is added when either the light/dark texture or the square size is
        // present; both are not needed.
        if ((mask & ShaderTextureAttribute.lightDarkTextureType) == ShaderTextureAttribute.lightDarkTextureType
                || (mask & FogDarkenAttribute.LIGHT_DARK_SQUARE_SIZE) == FogDarkenAttribute.LIGHT_DARK_SQUARE_SIZE) {
            prefix += "#define lightDarkFlag\n";
        }

        if ((mask & DesaturateAttribute.DESATURATE) == DesaturateAttribute.DESATURATE) {
            prefix += "#define desaturateFlag\n";
        }

        if ((mask & DungeonSpotAttribute.DUNGEON_SPOT_TYPE) != 0L) {
            prefix += "#define dungeonSpotFlag\n";
        }

        if ((mask & ColorEffectAttribute.darkenId) != 0L) {
            prefix += "#define darkenColorFlag\n";
        }

        if ((mask & ColorEffectAttribute.grayId) != 0L) {
            prefix += "#define grayColorFlag\n";
        }

        if ((mask & HeroShaderAttribute.HERO_MASK) == HeroShaderAttribute.HERO_MASK) {
            prefix += "#define heroShaderFlag\n";
        }

        return prefix;
    }

    @Override
    public void begin(Camera camera, RenderContext context) {
        // begin makes two markPause calls and one elapsedNanos call, and end makes one and two,
        // while render pairs them one to one.
        PerfStats.markPause();
        PerfStats.markPause();
        super.begin(camera, context);
        PerfStats.elapsedNanos();
    }

    @Override
    public void render(Renderable renderable) {
        PerfStats.markPause();
        // A material's colour mask limits the colour channels written while it draws; mask 0
        // writes depth only.
        IntAttribute colorMask = renderable.material == null ? null : (IntAttribute) renderable.material.get(IntAttribute.ColorMask);
        if (colorMask != null) {
            int mask = colorMask.value;
            Gdx.gl.glColorMask((mask & IntAttribute.ColorMaskRed) != 0, (mask & IntAttribute.ColorMaskGreen) != 0,
                    (mask & IntAttribute.ColorMaskBlue) != 0, (mask & IntAttribute.ColorMaskAlpha) != 0);
        }
        super.render(renderable);
        // All four channels are re-enabled rather than a saved state restored, so the next
        // renderable always starts with a full colour mask.
        if (colorMask != null) {
            Gdx.gl.glColorMask(true, true, true, true);
        }
        PerfStats.elapsedNanos();
    }

    @Override
    public void end() {
        PerfStats.markPause();
        super.end();
        PerfStats.elapsedNanos();
        PerfStats.elapsedNanos();
    }
}
