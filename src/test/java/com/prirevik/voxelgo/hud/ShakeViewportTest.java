package com.prirevik.voxelgo.hud;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The UI stage's shake when a falling piece lands: each frame moves the drawn screen along one
 * line, first down by the full amplitude, then back up, falling off smoothly to rest at the origin
 * once the second has passed, and then it stays there; only the position shifts, never the size.
 */
public class ShakeViewportTest {

    private final List<String> viewports = new ArrayList<>();

    @After
    public void noDisplay() {
        Gdx.gl = null;
        Gdx.graphics = null;
    }

    @Test
    public void aLandingShakesTheScreenDownAndUpUntilItRests() {
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? Array.get(new int[1], 0) : null);
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glViewport")) {
                        viewports.add(args[0] + "," + args[1] + " " + args[2] + "x" + args[3]);
                    }
                    return null;
                });
        final ShakeViewport viewport = new ShakeViewport();
        // A camera whose matrices are left alone: the projection math is native.
        viewport.setCamera(new Camera() {
            @Override
            public void update() {
            }

            @Override
            public void update(final boolean updateFrustum) {
            }
        });
        viewport.update(800, 600, true);
        viewports.clear();

        viewport.startDirectionalShake(1f, 10.5f, 270f, 0f);
        viewport.advance(0f);
        // Half way: (1.5 / 2)^2 * (6 - 4 * 0.75) = 1.6875, so 10.5 * (2 - 1.6875) = 3.28 up.
        viewport.advance(0.5f);
        viewport.advance(0.5f);
        viewport.advance(0.5f);
        viewport.advance(0.5f);

        assertEquals(Arrays.asList("0,-10 800x600", "0,3 800x600", "0,0 800x600", "0,0 800x600"), viewports);
        assertEquals(800f, viewport.getWorldWidth(), 0f);
        assertEquals(600f, viewport.getWorldHeight(), 0f);
    }
}
