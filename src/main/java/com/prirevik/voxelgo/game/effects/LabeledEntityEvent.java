/*
 * Pooled entity event that carries a label, a scale and a flag. reset restores label null, scale 1
 * and flag false, the same values the field initialisers give, so pooled and new instances start
 * alike.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class LabeledEntityEvent extends EntityEvent<GameEntity> {
    private String label;
    private float scale = 1.0f;
    private boolean flagged = false;
    
    public void reset() {
        super.reset();
        this.label = null;
        this.scale = 1.0f;
        this.flagged = false;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final void setLabel(final String label) {
        this.label = label;
    }
    
    public final float getScale() {
        return this.scale;
    }

    public final void setScale(final float scale) {
        this.scale = scale;
    }

    /**
     * Sets the field that isFlagged reads and returns this, so calls can be chained.
     */
    public final LabeledEntityEvent setLooping(boolean flag) {
        this.flagged = flag;
        return this;
    }
    
    public final boolean isFlagged() {
        return this.flagged;
    }
    
}
