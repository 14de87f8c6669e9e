/*
 * Holds one int value that can be set and is zeroed by reset(). This class has no getter for it.
 */
package com.prirevik.voxelgo.game.effects;

public class IntState extends BaseEffect {

    private int value = 0;

    @Override
    public void reset() {
        this.value = 0;
    }

    public final void setValue(int newValue) {
        this.value = newValue;
    }
}
