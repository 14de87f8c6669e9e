/*
 * Game-entity event carrying one LootChestRenderable value, dropped to null by reset() after the
 * base event state.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.LootChestRenderable;

public class ValueState extends EntityEvent<GameEntity> {

    private LootChestRenderable value;

    public final LootChestRenderable getValue() {
        return this.value;
    }

    public final void setValue(LootChestRenderable value) {
        // Stores the caller's reference itself, so changes made to that renderable are seen
        // through getValue().
        this.value = value;
    }

    @Override
    public void reset() {
        super.reset();
        this.value = null;
    }

}
