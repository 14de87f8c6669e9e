/*
 * A debuff placed on the target of a chained BlueMageSkill1 cast. It intercepts the target's
 * positive energy gains and adds them to the caster instead. When removed, it also strips its
 * paired siphon VFX from the caster.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IEnergyAwareStatus;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff$SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class BlueMageSkill1$BlueMageEnergySiphon extends SimpleDurationBuff$SoloMaxDurationBuff implements IDebuff,
        IEnergyAwareStatus, IRemoveAwareBuff {
    private BlueMageSkill1 skill;
    private BlueMageSkill1$BlueMageSiphonVFX vfx;

    public BlueMageSkill1$BlueMageEnergySiphon(BlueMageSkill1 reference, BlueMageSkill1$BlueMageSiphonVFX siphonObj) {
        this.skill = reference;
        this.vfx = siphonObj;
    }

    // energy gained by the debuffed unit goes to the caster instead
    @Override
	public final boolean blocksEnergyChange(GameEntity owner, GameEntity target, float energyAmount,
            SkillInstance context, boolean countsTowardsBurst) {
        // Only positive gains are taken, and only while the caster has no EnergyBlockedBuff.
        // Returning true blocks the change on the debuffed unit; false lets it through unchanged.
        if (energyAmount > 0.0F && !this.skill.owner.hasBuffOfType(EnergyBlockedBuff.class)) {
            float roundedEnergy = Math.round(this.skill.owner
                    .setEnergy(this.skill.owner.getEnergy() + energyAmount));
            // The value setEnergy returns is rounded, and no effect is sent when it rounds to 0.
            if (roundedEnergy != 0.0F) {
                EventBus.send(EffectFactory.createDurationEffectState(target, roundedEnergy, context));
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
	public final void onRemove(GameEntity target) {
        // The VFX buff lives on the caster, so it is removed from the skill's owner unit, not from
        // the target.
        this.skill.getOwnerUnit().removeBuff(this.vfx);
    }

	@Override public final void onTransfer(BuffTarget newTarget) {}
}
