package com.prirevik.voxelgo.game.data.display;

/**
 * Provides a float value over the specified percentage of the effects life.
 *
 * @see FloatProviders
 */
public interface IFloatProvider {

    /**
     * Input is the fraction of the effect's life. Implementations decide what to do outside 0 to
     * 1; the keyframed provider clamps to its key range.
     */
    float getValue(float percentEffectLife);

}
