package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Colour tweens as the unit views and shadows run them: a fade (1) takes the alpha and leaves the
 * colour, a tint (5) takes red, green and blue and leaves the alpha, and the single channels 2 to
 * 4 are red, green and blue.
 */
public class ColorAccessorTest {

    private static final int ALPHA = 1;
    private static final int GREEN = 3;
    private static final int RGB = 5;

    @BeforeClass
    public static void register() {
        Tween.registerAccessor(Color.class, new ColorAccessor());
    }

    private static void run(final Tween tween) {
        final TweenManager manager = new TweenManager();
        tween.ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        manager.update(0.5f);
        manager.update(0.5f);
    }

    @Test
    public void aFadeTakesTheAlphaAndATintTheColour() {
        final Color tint = new Color(0.2f, 0.4f, 0.6f, 1f);
        run(Tween.to(tint, ALPHA, 1f).target(0f));
        assertEquals(new Color(0.2f, 0.4f, 0.6f, 0f), tint);

        run(Tween.to(tint, RGB, 1f).target(1f, 0.5f, 0f));
        assertEquals(new Color(1f, 0.5f, 0f, 0f), tint);

        run(Tween.to(tint, GREEN, 1f).target(0.25f));
        assertEquals(new Color(1f, 0.25f, 0f, 0f), tint);
    }
}
