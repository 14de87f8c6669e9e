package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.render.HeroShaderAttribute;

import org.junit.After;
import org.junit.Test;

/**
 * The hero cell shader's lighting: the ambient and directional colours go in with their alpha
 * folded into the RGB, the rim light too (at half its alpha on UI maps), the ramp values carry
 * over, shadow and highlight go in crosswise, and the light's direction follows the config only
 * in developer builds.
 */
public class HeroShaderConfigTest {

    private final BuildType build = GameConfig.buildType;

    @After
    public void restoreBuild() {
        GameConfig.buildType = build;
    }

    private static void assertColor(final float r, final float g, final float b, final float a, final Color color) {
        assertEquals(new Color(r, g, b, a), color);
    }

    @Test
    public void coloursGoInPremultipliedAndTheRimIsHalvedOnUiMaps() {
        final HeroShaderConfig config = new HeroShaderConfig();
        config.ambientColor.set(1f, 0.5f, 0f, 0.5f);
        config.directionalColor.set(1f, 0.5f, 0.25f, 0.5f);
        config.rimLightColor.set(1f, 0.5f, 0.25f, 0.8f);
        config.shadowColor.set(Color.RED);
        config.highlightColor.set(Color.GREEN);
        config.rampMid = 0.4f;

        final Environment env = new Environment();
        config.initEnv(env, BattleMapType.UI);
        assertColor(0.5f, 0.25f, 0f, 1f, ((ColorAttribute) env.get(ColorAttribute.AmbientLight)).color);
        final DirectionalLight light = ((DirectionalLightsAttribute) env.get(DirectionalLightsAttribute.Type)).lights.first();
        assertColor(0.5f, 0.25f, 0.125f, 0.5f, light.color);
        final HeroShaderAttribute hero = (HeroShaderAttribute) env.get(HeroShaderAttribute.HERO_SHADER);
        assertColor(0.4f, 0.2f, 0.1f, 1f, hero.tintColor);
        assertEquals(0.4f, hero.brightness, 0f);
        assertColor(1f, 0f, 0f, 1f, hero.highlightColor);
        assertColor(0f, 1f, 0f, 1f, hero.shadowColor);

        // Off the UI the rim keeps its whole alpha; the direction stays as set at first.
        final Vector3 first = new Vector3(light.direction);
        config.directionalLight.set(0f, 0f, -3f);
        config.updateEnv(env, BattleMapType.DEFAULT);
        assertColor(0.8f, 0.4f, 0.2f, 1f, hero.tintColor);
        assertEquals(first, light.direction);

        GameConfig.buildType = BuildType.DEVELOPER;
        config.updateEnv(env, BattleMapType.UI);
        assertEquals(new Vector3(0f, 0f, -1f), light.direction);
    }
}
