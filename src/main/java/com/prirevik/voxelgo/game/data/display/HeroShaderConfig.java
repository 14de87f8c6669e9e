package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.render.ColorEffectAttribute;
import com.prirevik.voxelgo.render.HeroShaderAttribute;

/**
 * A config to send to the cell shader
 */
public class HeroShaderConfig {

    // The rim alpha on UI maps is reduced by this factor
    public static final float RIM_ALPHA_UI_MULTIPLIER = 0.5f;

    /** Use the ambient color to light the hero */
    public boolean useAmbient = true;

    /** Use the directional light to light the hero */
    public boolean useDirectional = true;

    /** Ambient light color */
    public Color ambientColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    /** Directional light color */
    public Color directionalColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    /** Directional light direction (magnitude is discarded) */
    public Vector3 directionalLight = new Vector3(0.14F, 0.06F, -0.12F);

    /** Shadow color used by cell shader */
    public Color shadowColor = new Color(0.0F, 0.0F, 0.0F, 1.0F);

    /** Highlight color used by cell shader */
    public Color highlightColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    /** The color of the rim light. The alpha is used to modulate the brightness */
    public Color rimLightColor = new Color(0.0F, 0.0F, 0.0F, 0.0F);

    /** Minimum rim light value */
    public float rimMin = 0.0f;

    /** Maximum rim light value */
    public float rimMax = 1.0f;

    /** Intensity of the ramp coloring */
    public float rampIntensity = 0.5f;

    /** Low ramp cutoff */
    public float rampLow = 0.0f;

    /** Mid ramp cutoff */
    public float rampMid = 0.5f;

    /** High ramp cutoff */
    public float rampHigh = 1.0f;

    /** Ramp value at the low cutoff */
    public float rampLowValue = 0.0f;

    /** Ramp value at the mid cutoff */
    public float rampMidValue = 0.5f;

    /** Ramp value at the high cutoff */
    public float rampHighValue = 1.0f;

    /**
     * Takes the currently set fields and builds them into a {@link Environment}, then updates it.
     *
     * @param env The environment to fill
     * @param mapType The type of map being displayed
     */
    public void initEnv(Environment env, BattleMapType mapType) {
        // The directional light starts with the ambient color. updateEnv then overwrites its RGB
        // with directionalColor.
        if (this.useDirectional) {
            DirectionalLight light = new DirectionalLight();
            light.set(this.ambientColor, this.directionalLight);
            env.add(light);
        }
        if (this.useAmbient) {
            // The ambient color is stored unpremultiplied here. updateEnv multiplies in the alpha
            // only if it can cast the attribute to ColorAttribute.
            env.set(new ColorEffectAttribute(ColorAttribute.AmbientLight, this.ambientColor));
        }

        // Init cell data
        HeroShaderAttribute shaderAttribute = new HeroShaderAttribute();
        // Config fields map onto shader attributes under different names, for example rimMin to
        // glowStrength. The mapping here must match updateEnv.
        shaderAttribute.tintColor.set(this.rimLightColor);
        shaderAttribute.glowStrength = this.rimMin;
        shaderAttribute.rimStrength = this.rimMax;
        shaderAttribute.hueShift = this.rampIntensity;
        shaderAttribute.saturation = this.rampLow;
        shaderAttribute.brightness = this.rampMid;
        shaderAttribute.contrast = this.rampHigh;
        shaderAttribute.ambientStrength = this.rampLowValue;
        shaderAttribute.specularPower = this.rampMidValue;
        shaderAttribute.specularIntensity = this.rampHighValue;
        // Shadow and highlight are assigned crosswise, the same way as in updateEnv.
        shaderAttribute.highlightColor.set(this.shadowColor);
        shaderAttribute.shadowColor.set(this.highlightColor);
        env.set(shaderAttribute);

        // Applies the alpha premultiplication and the UI rim reduction to the values just set.
        this.updateEnv(env, mapType);
    }

    /**
     * Takes a built {@link Environment} and updates the unit-specific attributes.
     *
     * @param env The environment to update
     * @param mapType The type of map being displayed
     */
    public void updateEnv(Environment env, BattleMapType mapType) {
        // Update the environment ambient and directional light
        ColorAttribute cAttrib = (ColorAttribute) env.get(ColorAttribute.AmbientLight);
        if (this.useAmbient && cAttrib != null) {
            // Alpha is folded into RGB and the stored alpha forced to 1. For example (1, 0.5, 0,
            // 0.5) becomes (0.5, 0.25, 0, 1).
            cAttrib.color.set(this.ambientColor.r * this.ambientColor.a, this.ambientColor.g * this.ambientColor.a,
                    this.ambientColor.b * this.ambientColor.a, 1.0F);
        }

        DirectionalLightsAttribute dAttrib = (DirectionalLightsAttribute) env.get(DirectionalLightsAttribute.Type);
        // Only the first directional light is updated.
        if (this.useDirectional && dAttrib != null && dAttrib.lights.size > 0) {
            DirectionalLight directionalLight = dAttrib.lights.first();
            // Direction is changed live only in dev builds. Elsewhere it keeps the direction set
            // at init.
            if (GameConfig.buildType == BuildType.DEVELOPER) {
                directionalLight.direction.x = this.directionalLight.x;
                directionalLight.direction.y = this.directionalLight.y;
                directionalLight.direction.z = this.directionalLight.z;
                // Normalised so that only the direction of the config vector matters.
                directionalLight.direction.nor();
            }

            directionalLight.color.r = this.directionalColor.r * this.directionalColor.a;
            directionalLight.color.g = this.directionalColor.g * this.directionalColor.a;
            directionalLight.color.b = this.directionalColor.b * this.directionalColor.a;
        }

        // Update the shader attribute if it exists
        HeroShaderAttribute shadowAttrib = (HeroShaderAttribute) env.get(HeroShaderAttribute.HERO_SHADER);
        if (shadowAttrib != null) {
            float colorAlpha = rimLightColor.a;
            // On UI maps the rim is half as bright. Alpha 0.8 becomes 0.4 before it is multiplied
            // into the RGB.
            if (mapType == BattleMapType.UI) {
                colorAlpha *= RIM_ALPHA_UI_MULTIPLIER;
            }

            shadowAttrib.tintColor.set(rimLightColor.r * colorAlpha, rimLightColor.g * colorAlpha,
                    rimLightColor.b * colorAlpha, 1.0f);
            shadowAttrib.glowStrength = this.rimMin;
            shadowAttrib.rimStrength = this.rimMax;
            shadowAttrib.hueShift = this.rampIntensity;
            shadowAttrib.saturation = this.rampLow;
            shadowAttrib.brightness = this.rampMid;
            shadowAttrib.contrast = this.rampHigh;
            shadowAttrib.ambientStrength = this.rampLowValue;
            shadowAttrib.specularPower = this.rampMidValue;
            shadowAttrib.specularIntensity = this.rampHighValue;
            shadowAttrib.highlightColor.set(this.shadowColor);
            shadowAttrib.shadowColor.set(this.highlightColor);
        }
    }
}
