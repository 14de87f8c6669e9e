/*
 * A timed buff that marks its unit detached when added and clears that mark again when removed.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class Ethereal extends SimpleDurationBuff implements IAddAwareBuff, IRemoveAwareBuff {

    @Override
    public void onAdded(GameEntity unit, GameEntity caster) {
        unit.markDetached(true);
    }

    @Override
    public void onRemove(GameEntity unit) {
        unit.markDetached(false);
    }

}
