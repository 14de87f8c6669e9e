package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.math.MathUtils;

/**
 * {@link IFloatProvider} that produces a sin wave
 */
public class FloatProviders$SinWaveFloatProvider implements IFloatProvider {

    private float value;
    private float phaseOffsetRad;
    private float frequencyMult;

    /**
     * No-argument constructor for reflective creation.
     */
    private FloatProviders$SinWaveFloatProvider() {}

    /**
     * @param value The amplitude multiplier for the sin wave. This sets the value to oscillate upwards in between 0 and
     *        this value, constantly.
     * @param phaseOffsetRad The phase offset of the sin wave, in radians
     * @param frequency The number of cycles over the length of the effect.
     *            <p>
     *            - A value of 1 will produce a single cycle of the sin wave. That is, 0 to 2*PI
     *            <p>
     *            - A value of 2 will produce two cycles of the sin wave. That is 0 to 4*PI.
     */
    public FloatProviders$SinWaveFloatProvider(float value, float phaseOffsetRad, float frequency) {
        this.value = value;
        this.phaseOffsetRad = phaseOffsetRad;
        // Converts cycles per effect life into radians per unit of life. A frequency of 2 gives
        // 4*PI across the whole effect.
        this.frequencyMult = frequency * MathUtils.PI2;
    }

    /**
     * Output stays between 0 and value. With value 4 and phase 0, an input of 0.25 at frequency 1
     * gives sin(PI/2)=1, so (1+1)/2*4 = 4.
     */
    @Override
    public float getValue(float percentEffectLife) {


        // We want the sin wave to oscillate upwards, so we want to produce a one-sided sine wave. A normal sine wave
        // oscillates up and down around zero
        // All we need to do to produce this is to add one, and half our amplitude output. This puts the output into the
        // range 0 to 2, and we divide that by 2 to bring the amplitude down to the range 0 to 1
        return (MathUtils.sin(this.phaseOffsetRad + percentEffectLife * this.frequencyMult) + 1.0F) / 2.0F * this.value;
    }

}
