/*
 * Pooled event between an attacker and a target, both bound to BuffTarget. Which of the two is
 * reported as owner is fixed at construction.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.BuffTarget;

public class TargetedState<AttackerType extends BuffTarget, TargetType extends BuffTarget> extends PooledEvent {

    private AttackerType attacker;
    private TargetType target;
    /**
     * Final in effect, since it has no setter and reset() leaves it alone. A reused instance
     * therefore keeps the same owner side.
     */
    private boolean attackerFirst;

    /** When attackerFirst is set, the attacker is reported as owner; otherwise the target. */
    public TargetedState(boolean attackerFirst) {
        this.attackerFirst = attackerFirst;
    }

    public final AttackerType getAttacker() {
        return this.attacker;
    }

    public final void setAttacker(AttackerType unit) {
        this.attacker = unit;
    }

    public final TargetType getTarget() {
        return this.target;
    }

    public final void setTarget(TargetType unit) {
        this.target = unit;
    }

    @Override
    public final Object getOwner() {
        // AimState and ScaleState pass false, so getOwner() gives the target. A null target yields
        // a null owner even when an attacker is set.
        return this.attackerFirst ? this.attacker : this.target;
    }

    @Override
    public void reset() {
        this.attacker = null;
        this.target = null;
    }
}
