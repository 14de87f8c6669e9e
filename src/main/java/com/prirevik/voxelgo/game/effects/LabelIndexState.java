/*
 * Game-entity event carrying a String label and an int index through plain accessors.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class LabelIndexState extends EntityEvent<GameEntity> {
    private String label;
    private int index;

    @Override
    public void reset() {
        super.reset();
        // The label goes back to null here, whereas LabelState resets to an empty string. Callers
        // of getLabel() must therefore handle null.
        this.label = null;
        this.index = 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String name) {
        this.label = name;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int value) {
        this.index = value;
    }
}
