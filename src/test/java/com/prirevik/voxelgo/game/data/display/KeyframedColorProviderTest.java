package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

/**
 * A trail's colour over its life, as the trail data names it: each channel blends linearly
 * between the two keyframes around a point and the end colours hold outside them; keys may be
 * added in any order and keep their own copy of the colour, a key at a taken time takes the new
 * colour, one key is a constant colour and none is white.
 */
public class KeyframedColorProviderTest {

    @Test
    public void aColourReadFromTrailDataBlendsBetweenItsKeyframes() {
        final IColorProvider colours = new Json().fromJson(IColorProvider.class,
                "{class:com.prirevik.voxelgo.game.data.display.ColorProviders$KeyframedColorProvider,"
                        + "keyframes:[{time:0.25,color:{r:1,g:0,b:0,a:1}},{time:0.75,color:{r:0,g:0,b:1,a:0}}]}");

        assertEquals(new Color(0.5f, 0f, 0.5f, 0.5f).toFloatBits(), colours.getValue(0.5f), 0f);
        assertEquals(Color.RED.toFloatBits(), colours.getValue(0f), 0f);
        assertEquals(new Color(0f, 0f, 1f, 0f).toFloatBits(), colours.getValue(1f), 0f);
    }

    @Test
    public void keysAreKeptInTimeOrderWithTheirOwnColour() {
        final ColorProviders$KeyframedColorProvider colours = new ColorProviders$KeyframedColorProvider();
        final Color blue = new Color(Color.BLUE);
        colours.addKeyframe(1f, blue);
        colours.addKeyframe(0f, Color.RED);
        colours.addKeyframe(0.5f, Color.WHITE);
        blue.set(Color.BLACK);

        assertEquals(new Color(1f, 0.5f, 0.5f, 1f).toFloatBits(), colours.getValue(0.25f), 0f);
        assertEquals(new Color(0.5f, 0.5f, 1f, 1f).toFloatBits(), colours.getValue(0.75f), 0f);

        colours.addKeyframe(0.5f, Color.GREEN);
        assertEquals(3, colours.getKeyframes().size);
        assertEquals(Color.GREEN.toFloatBits(), colours.getValue(0.5f), 0f);

        colours.removeKeyframe(0.5f);
        assertEquals(new Color(0.5f, 0f, 0.5f, 1f).toFloatBits(), colours.getValue(0.5f), 0f);
    }

    @Test
    public void oneKeyIsAConstantColourAndNoKeyIsWhite() {
        final ColorProviders$KeyframedColorProvider colours = new ColorProviders$KeyframedColorProvider();
        assertEquals(Color.WHITE.toFloatBits(), colours.getValue(0.3f), 0f);

        colours.addKeyframe(0.6f, Color.ORANGE);
        assertEquals(Color.ORANGE.toFloatBits(), colours.getValue(0f), 0f);
        assertEquals(Color.ORANGE.toFloatBits(), colours.getValue(1f), 0f);
    }
}
