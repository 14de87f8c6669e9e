package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

/**
 * An effect's colour over its life: white with no keyframe, the one colour with one, blended
 * between the keyframes around a time otherwise (keyframes added in any order, one per time) and
 * held at the end colours beyond them.
 */
public class KeyframedColorProviderTest {

    @Test
    public void colourIsBlendedBetweenSortedKeyframesAndHeldBeyondThem() {
        final ColorProviders$KeyframedColorProvider provider = new ColorProviders$KeyframedColorProvider();
        assertEquals(Color.WHITE.toFloatBits(), provider.getValue(0.5f), 0f);
        provider.addKeyframe(0.8f, Color.BLUE);
        assertEquals(Color.BLUE.toFloatBits(), provider.getValue(0.1f), 0f);
        provider.addKeyframe(0.2f, Color.RED);
        provider.addKeyframe(0.5f, Color.WHITE);
        provider.addKeyframe(0.5f, Color.GREEN);

        assertEquals(3, provider.getKeyframes().size);
        assertEquals(Color.RED.toFloatBits(), provider.getValue(0f), 0f);
        assertEquals(new Color(0.5f, 0.5f, 0f, 1f).toFloatBits(), provider.getValue(0.35f), 0f);
        assertEquals(new Color(0f, 0.5f, 0.5f, 1f).toFloatBits(), provider.getValue(0.65f), 0f);
        assertEquals(Color.BLUE.toFloatBits(), provider.getValue(1f), 0f);

        provider.removeKeyframe(0.5f);
        assertEquals(new Color(0.5f, 0f, 0.5f, 1f).toFloatBits(), provider.getValue(0.5f), 0f);
    }
}
