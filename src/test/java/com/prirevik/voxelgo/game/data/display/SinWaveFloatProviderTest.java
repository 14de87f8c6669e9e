package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;

/**
 * A pulsing effect value: a sine wave lifted to swing between 0 and the given value, shifted by
 * the phase and running the given number of cycles over the effect's life.
 */
public class SinWaveFloatProviderTest {

    @Test
    public void waveSwingsBetweenZeroAndTheValue() {
        final FloatProviders$SinWaveFloatProvider once = new FloatProviders$SinWaveFloatProvider(4f, 0f, 1f);
        assertEquals(2f, once.getValue(0f), 1e-2f);
        assertEquals(4f, once.getValue(0.25f), 1e-2f);
        assertEquals(2f, once.getValue(0.5f), 1e-2f);
        assertEquals(0f, once.getValue(0.75f), 1e-2f);

        assertEquals(4f, new FloatProviders$SinWaveFloatProvider(4f, MathUtils.HALF_PI, 1f).getValue(0f), 1e-2f);
        assertEquals(4f, new FloatProviders$SinWaveFloatProvider(4f, 0f, 2f).getValue(0.125f), 1e-2f);
        assertEquals(0f, new FloatProviders$SinWaveFloatProvider(4f, 0f, 2f).getValue(0.375f), 1e-2f);
    }
}
