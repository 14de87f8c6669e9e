/*
 * Ethereal status that the leaping owner carries for the length of its start animation. It stops
 * target filters from picking the owner, handles stun buffs itself, and re-aims the skill's leap
 * destination at the target on each update. In onDeath it strips the smoke and pin buffs from the
 * leap target while the pin is still present, so the target is not left pinned.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

class PantherStalkerSkill1$PantherStalkerEthereal
extends Ethereal
implements IBlessImmune,
IDeathAwareBuff,
IImmovable,
IUnattackable,
IUntargetable {
    private PantherStalkerSkill1 skill;

    private PantherStalkerSkill1$PantherStalkerEthereal(PantherStalkerSkill1 panthercrossskill1) {
        this.skill = panthercrossskill1;
    }

    PantherStalkerSkill1$PantherStalkerEthereal(PantherStalkerSkill1 skill, byte unused) {
        this(skill);
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity gameUnit, GameEntity gameUnit2, LabeledBuff buff) {
        // Stun buffs of any kind are answered with true here; every other buff goes through the
        // normal Ethereal handling.
        if (buff instanceof IStunBuff) {
            return true;
        }
        return super.onOtherBuffAdd(gameUnit, gameUnit2, buff);
    }

    @Override
    public final void onUpdate(GameEntity gameUnit, long n) {
        super.onUpdate(gameUnit, n);
        // Skipped until a cast has chosen a target, because updateLeapDestination reads the
        // target's position without a null check.
        if (this.skill.leapTarget != null) {
            this.skill.updateLeapDestination();
        }
    }

    @Override
    public final void onDeath(GameEntity gameUnit, boolean bl) {
        // The pin check gates both removals, so the smoke is removed only together with a pin that
        // is still active.
        if (this.skill.leapTarget != null && this.skill.leapTarget.hasBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class)) {
            this.skill.leapTarget.removeBuff(this.skill.leapTarget.getBuffOfType(PantherStalkerSkill1$PantherStalkerTargetVFX.class));
            this.skill.leapTarget.removeBuff(this.skill.leapTarget.getBuffOfType(PantherStalkerSkill1$PantherStalkerTargetImmovableBuff.class));
        }
    }

    @Override
    public final boolean canTarget(TargetFilter targetFilter) {
        // Always false, so no target filter can select the owner while it is ethereal.
        return false;
    }

}
