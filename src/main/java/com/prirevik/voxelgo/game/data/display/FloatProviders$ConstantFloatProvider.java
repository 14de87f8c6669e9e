package com.prirevik.voxelgo.game.data.display;

/**
 * A {@link IFloatProvider} that always provides the same value
 */
public class FloatProviders$ConstantFloatProvider implements IFloatProvider {

    protected float value;

    /**
     * No-argument constructor for reflective creation, for example by a JSON reader.
     */
    private FloatProviders$ConstantFloatProvider() {
    }

    public FloatProviders$ConstantFloatProvider(float value) {
        this.value = value;
    }

    /**
     * Ignores the effect life and returns the stored value.
     */
    @Override
    public float getValue(float percentEffectLife) {
        return this.value;
    }
}
