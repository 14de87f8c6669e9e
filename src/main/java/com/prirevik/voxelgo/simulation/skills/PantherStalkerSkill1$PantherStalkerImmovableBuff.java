/*
 * Immovable status linked to the skill and a partner unit. It hides its icon, blocks debuffs,
 * cannot be targeted, and filters which simulation actions may involve its holder. In onDeath it
 * removes the smoke and pin buffs from the partner, as the ethereal status does. The skill's
 * onReset removes it from the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IDebuffBlockingStatus;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.ImmovableBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.SimMarker;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation2.TargetFilter;

class PantherStalkerSkill1$PantherStalkerImmovableBuff
extends ImmovableBuff
implements IDeathAwareBuff,
IDebuffBlockingStatus,
IHideBuffIcon,
IImmovable,
IUnattackable,
IUninteruptableStatus,
IUntargetable {
    private PantherStalkerSkill1 skill;
    /**
     * Partner unit whose smoke and pin buffs are removed in onDeath; it is set once in the
     * constructor.
     */
    private com.prirevik.voxelgo.game.objects.BattleUnit target;

    public PantherStalkerSkill1$PantherStalkerImmovableBuff(PantherStalkerSkill1 panthercrossskill1, com.prirevik.voxelgo.game.objects.BattleUnit gameUnit) {
        this.skill = panthercrossskill1;
        this.target = gameUnit;
    }

    @Override
    public final void onDeath(GameEntity gameUnit, boolean bl) {
        if (this.target.hasBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class)) {
            this.target.removeBuff(this.target.getBuffOfType(PantherStalkerSkill1$PantherStalkerTargetVFX.class));
            this.target.removeBuff(this.target.getBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class));
        }
    }

    @Override
    public final boolean canTarget(TargetFilter targetFilter) {
        return false;
    }


    @Override
    public final boolean onSimActionAddTarget(SimulationTask<?> simulationTask, GameEntity gameUnit, boolean bl) {
        // A target-side add that involves the holder itself is always allowed. Otherwise only
        // SimMarker tasks are refused, e.g. a SimMarker aimed at another unit gets false and a
        // plain task gets true.
        if (bl && gameUnit == this.getOwner()) {
            return true;
        }
        return !(simulationTask instanceof SimMarker);
    }

    @Override
    public final boolean onSimActionAddSource(SimulationTask<?> simulationTask, GameEntity gameUnit, boolean bl) {
        // Sources are checked like targets with the flag forced to true, so any task started by
        // the holder passes, even a SimMarker.
        return this.onSimActionAddTarget(simulationTask, gameUnit, true);
    }

    @Override
    public final boolean onSimActionAdd(GameEntity gameUnit, boolean bl, boolean bl2) {
        // When bl2 is set the action is accepted for any unit; otherwise only actions for the
        // holder pass.
        if (bl2) {
            return true;
        }
        return gameUnit == this.getOwner();
    }
}
