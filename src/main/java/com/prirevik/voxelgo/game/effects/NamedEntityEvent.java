/*
 * Pooled entity event that carries a float value, a name and an enabled flag, which is true by
 * default.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class NamedEntityEvent extends EntityEvent<GameEntity> {

    private float value;
    private String name;
    private boolean enabled = true;
    
    public final float getValue() {
        return this.value;
    }

    public final void setValue(final float value) {
        this.value = value;
    }

    @Override
    public void reset() {
        super.reset();
        this.value = 0.0f;
        // After reset the name is the empty string, whereas a new instance has a null name.
        this.name = "";
        this.enabled = true;
    }

    public final void setName(final String name) {
        this.name = name;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
