/*
 * Pin that the skill's cast check puts on the leap target, with the leaper passed as its partner
 * unit. It immobilizes the target and keeps target filters from picking it. In onDeath it removes
 * the leaper's immovable and ethereal statuses, each only if present, so neither outlives the pin.
 * It mirrors the two leaper statuses, which in turn remove this pin.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffMarker;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.Immobilized;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

class PantherStalkerSkill1$PantherStalkerTargetImmovableBuff
extends Immobilized
implements IBlessImmune,
IDeathAwareBuff,
IImmovable,
IUntargetable,
BuffMarker {
    private PantherStalkerSkill1 skill;
    private com.prirevik.voxelgo.game.objects.BattleUnit target;

    public PantherStalkerSkill1$PantherStalkerTargetImmovableBuff(PantherStalkerSkill1 panthercrossskill1, com.prirevik.voxelgo.game.objects.BattleUnit gameUnit) {
        this.skill = panthercrossskill1;
        this.target = gameUnit;
    }

    @Override
    public final void onDeath(GameEntity gameUnit, boolean bl) {
        // Each removal has its own guard, because either status may already be gone, e.g. the
        // ethereal one after its timed duration ends.
        if (this.target.hasBuffOfType(PantherStalkerSkill1$PantherStalkerImmovableBuff.class)) {
            this.target.removeBuff(this.target.getBuffOfType(PantherStalkerSkill1$PantherStalkerImmovableBuff.class));
        }
        if (this.target.hasBuffOfType(PantherStalkerSkill1$PantherStalkerEthereal.class)) {
            this.target.removeBuff(this.target.getBuffOfType(PantherStalkerSkill1$PantherStalkerEthereal.class));
        }
    }

    @Override
    public final boolean canTarget(TargetFilter targetFilter) {
        // Target filters never select a pinned unit.
        return false;
    }
}
