package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Json;

import org.junit.Test;

/**
 * A trail's width over its life, as the trail data names it: the value blends linearly between
 * the two keyframes around a point and holds the end values outside them; keys may be added in
 * any order, a key at a taken time replaces that value, one key is a constant and none is 1.
 */
public class KeyframedFloatProviderTest {

    @Test
    public void aWidthReadFromTrailDataBlendsBetweenItsKeyframes() {
        final IFloatProvider width = new Json().fromJson(IFloatProvider.class,
                "{class:com.prirevik.voxelgo.game.data.display.FloatProviders$KeyframedFloatProvider,"
                        + "keyframes:[{time:0.2,value:10},{time:0.8,value:40}]}");

        assertEquals(25f, width.getValue(0.5f), 1e-4f);
        assertEquals("before the first key", 10f, width.getValue(0f), 0f);
        assertEquals("after the last key", 40f, width.getValue(1f), 0f);
    }

    @Test
    public void keysAreKeptInTimeOrderAndOneTimeHoldsOneValue() {
        final FloatProviders$KeyframedFloatProvider width = new FloatProviders$KeyframedFloatProvider();
        width.addKeyframe(1f, 0f);
        width.addKeyframe(0f, 0f);
        width.addKeyframe(0.5f, 10f);
        assertEquals(5f, width.getValue(0.25f), 0f);
        assertEquals(5f, width.getValue(0.75f), 0f);

        width.addKeyframe(0.5f, 20f);
        assertEquals(3, width.getKeyframes().size);
        assertEquals(20f, width.getValue(0.5f), 0f);

        width.removeKeyframe(0.5f);
        assertEquals(0f, width.getValue(0.5f), 0f);
    }

    @Test
    public void oneKeyIsAConstantAndNoKeyIsOne() {
        final FloatProviders$KeyframedFloatProvider width = new FloatProviders$KeyframedFloatProvider();
        assertEquals(1f, width.getValue(0.3f), 0f);

        width.addKeyframe(0.6f, 7f);
        assertEquals(7f, width.getValue(0f), 0f);
        assertEquals(7f, width.getValue(1f), 0f);
    }
}
