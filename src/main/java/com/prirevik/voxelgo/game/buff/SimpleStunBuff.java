/*
 * Stun buff that posts its stun and un-stun work as tasks to the target owner's runnable queue
 * when it is added and removed, rather than doing that work inline. Stacked stuns are merged using
 * the MAX stack action, and the stun does not move when the buff is transferred.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Disables units for a certain period of time.
 */
public class SimpleStunBuff extends SimpleDurationBuff implements IAddAwareBuff, ICopyableBuff, IDisableBuff, IRemoveAwareBuff, IStunBuff {

    protected boolean isStackable() {
        return true;
    }
    
    @Override
    protected boolean isSameBuff(LabeledBuff source, GameEntity entity) {
        // Any incoming SimpleStunBuff, subclasses included, counts as the same buff unless it
        // reports isStackable false. SleepDebuff reports false, so a sleep is never merged into a
        // plain stun here.
        if (source instanceof SimpleStunBuff && ((SimpleStunBuff)source).isStackable()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected int getStackRule(LabeledBuff source, GameEntity entity) {
        return BuffResult2.MERGE;
    }
    
    @Override
    protected int getStackAction(LabeledBuff source, GameEntity entity) {
        return BuffKind.MAX;
    }
    
    @Override
    public final void onTransfer(BuffTarget newTarget) {
        // Stuns don't transfer.
    }

    @Override
    public void onAdded(GameEntity target, GameEntity source) {
        // The task is posted rather than run here, so the stun takes effect when the owner
        // processes its runnables.
        target.getOwner().postRunnable(new StunApplyTask(this, target, this));
    }

    @Override
    public void onRemove(GameEntity target) {
        target.getOwner().postRunnable(new StunRemovalTask(this, target));
    }
}
