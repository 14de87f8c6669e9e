package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

/**
 * The battle's key light: an environment without a directional light gets one grey light, made once
 * and kept; one the environment gives is used as it is.
 */
public class BasicLightParamsTest {

    @Test
    public void missingDirectionalLightIsMadeOnceAndGivenOneIsKept() {
        final BasicLightParams none = new BasicLightParams();
        final DirectionalLight made = none.getDirectional();
        assertSame(made, none.getDirectional());
        assertEquals(1, none.directionalLights.size());
        assertEquals(0.8f, made.color.r, 0f);
        assertTrue(made.direction.epsilonEquals(new Vector3(0.2f, -0.4f, -0.2f).nor(), 1e-6f));

        final BasicLightParams given = new BasicLightParams();
        final DirectionalLight light = new DirectionalLight().set(1f, 0f, 0f, 0f, -1f, 0f);
        given.directionalLights.add(light);
        assertSame(light, given.getDirectional());
        assertEquals(1, given.directionalLights.size());
    }
}
