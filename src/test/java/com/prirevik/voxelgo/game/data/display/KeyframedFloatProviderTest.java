package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An effect's value over its life, interpolated between keyframes added in any order.
 */
public class KeyframedFloatProviderTest {

    @Test
    public void valueIsInterpolatedBetweenSortedKeyframesAndHeldBeyondThem() {
        final FloatProviders$KeyframedFloatProvider provider = new FloatProviders$KeyframedFloatProvider();
        assertEquals(1.0f, provider.getValue(0.5f), 0f);
        provider.addKeyframe(0.8f, 4.0f);
        assertEquals(4.0f, provider.getValue(0.1f), 0f);
        provider.addKeyframe(0.2f, 1.0f);
        provider.addKeyframe(0.5f, 10.0f);
        provider.addKeyframe(0.5f, 2.0f);

        assertEquals(3, provider.getKeyframes().size);
        assertEquals(1.0f, provider.getValue(0.0f), 1e-6f);
        assertEquals(1.5f, provider.getValue(0.35f), 1e-6f);
        assertEquals(3.0f, provider.getValue(0.65f), 1e-6f);
        assertEquals(4.0f, provider.getValue(1.0f), 1e-6f);

        provider.removeKeyframe(0.5f);
        assertEquals(2.5f, provider.getValue(0.5f), 1e-6f);
    }
}
