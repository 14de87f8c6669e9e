/*
 * Removes its target from the target's object manager, choosing the removal call by the target's
 * runtime type, and then finishes. The target is read from the inherited field, so it must be set
 * before update runs.
 */
package com.prirevik.voxelgo.simulation2;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.SizedObject;

/**
 * Expires the target object.
 */
public class ExpireTargetTask extends SimulationTask<GameEntity> {

    public int slot;
    
    public ExpireTargetTask() {
        super(null);
        this.slot = slot;
    }

    @Override
    public final void update(long dt) {
        ObjectManager om = target.getOwner();
        if (target instanceof BattleUnit) {
            // While the manager is paused, a unit is neither removed nor finished, so the same
            // task tries again on the next update.
            if (om.isPaused()) {
                return;
            }
            om.removeUnit((BattleUnit)target, isTargetValid(), slot);
        }
        else if (target instanceof SceneObject) {
            om.removeProjectile((SceneObject)target);
        }
        else if (target instanceof SizedObject) {
            om.removeMissile((SizedObject)target);
        }
        // Reached in every case except a paused unit, including a target of none of the three
        // types, which is left in place.
        finish(dt);
    }

    protected boolean isTargetValid() {
        return false;
    }
    
    @Override
    public final boolean isRecyclable() {
        return false;
    }
    
    @Override
    protected final void clearState() {
    }

}
