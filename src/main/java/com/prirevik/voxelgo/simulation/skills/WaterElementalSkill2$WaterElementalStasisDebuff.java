/*
 * Debuff that WaterElementalSkill2 puts on the unit it holds in its bubble. Its marker interfaces
 * tag it as a locked-energy, locked-health, locked-threat, scale-modifying, skill-preventing
 * stasis debuff. The constructor passes BlessBuff.ALWAYS_TARGET to UntargetableBuff. The transfer,
 * add, remove and death callbacks are empty, so blocksEnergyChange holds all of its behaviour. It
 * reads the owning skill's chainedSkill and owner each time it is asked, so it follows later
 * changes to the chain.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IEnergyAwareStatus;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.IScaleModifyingStatus;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.skills.common.IStasis;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WaterElementalSkill2$WaterElementalStasisDebuff extends UntargetableBuff implements IDebuff, IEnergyAwareStatus, ILockedEnergy, ILockedHealth, ILockedThreat, IScaleModifyingStatus, IPreventsSkills, IStasis {

    /**
     * Owning skill, read on every energy check.
     */
    private WaterElementalSkill2 skill;

    public WaterElementalSkill2$WaterElementalStasisDebuff(WaterElementalSkill2 skillIn2) {
        super(BlessBuff.ALWAYS_TARGET);
        this.skill = skillIn2;
    }

    @Override
    public void onTransfer(BuffTarget oldEntity) {
    }

    @Override
    public void onAdded(GameEntity entity, GameEntity source) {
    }

    @Override
    public void onRemove(GameEntity entity) {
    }

    @Override
    public boolean blocksEnergyChange(GameEntity source, GameEntity target, float amount, SkillInstance ability, boolean isEnergyRegen) {
        // The held target's change is blocked (true) only when a skill is chained and the amount is
        // positive; zero or negative amounts pass.
        if (this.skill.chainedSkill == null || amount <= 0.0f) {
            return false;
        }
        // Adds the gain to the skill owner's energy and rounds whatever setEnergy returns to a
        // whole number, e.g. a result of 12.4 gives 12.
        float round = (float) Math.round(this.skill.owner.setEnergy(this.skill.owner.getEnergy() + amount));
        // A rounded result of zero sends no effect event.
        if (round != 0.0f) {
            EventBus.send(EffectFactory.createDurationEffectState(target, round, ability));
        }
        // Blocking the change means the positive gain lands on the skill owner instead of on the
        // held target.
        return true;
    }

    @Override
    public void onDeath(GameEntity self, boolean wasKiller) {
    }
}
