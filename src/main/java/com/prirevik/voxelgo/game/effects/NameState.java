/*
 * Game-entity event holding a name string, set through setName() and cleared by reset().
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class NameState extends EntityEvent<GameEntity> {

    private String name;

    public final void setName(String streamKey) {
        this.name = streamKey;
    }

    @Override
    public void reset() {
        this.name = null;
        super.reset();
    }
}
