/*
 * When onDeath fires for the skill's current target while the skill is casting, the owner plays an
 * energy effect and gains energy equal to the skill's stat Y. Channeling ends only when the death
 * flag is true.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

class MagicShrekSkill1$MagicShrekEnergyOnDeath extends BaseStatus implements IDeathAwareBuff, IOtherBuffAddAwareBuff {

    private MagicShrekSkill1 skill;

    MagicShrekSkill1$MagicShrekEnergyOnDeath(MagicShrekSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onDeath(GameEntity entity, boolean death) {
        // Deaths of other entities, and deaths while the skill is not casting, do nothing.
        if (this.skill.isCasting() && this.skill.getTarget() == entity) {
            EventBus.send(EffectFactory.createTargetConfig(this.skill.owner, "HitLocation", ParticleEffect2.MagicShrek_Skill1_Energy, -1.0f, true, false));
            CombatHelper.tryAddEnergy(this.skill.getOwnerUnit(), this.skill.getOwnerUnit(), SkillStats.getStatY(this.skill), true, true, false, this.skill);
            if (death) {
                this.skill.endChanneling();
            }
        }
    }

    @Override
    public final boolean onOtherBuffAdd(GameEntity entity, GameEntity other, LabeledBuff labeledBuff) {
        // Returns true only for another instance of this status whose other entity is the skill's
        // owner unit.
        return labeledBuff instanceof MagicShrekSkill1$MagicShrekEnergyOnDeath && other == this.skill.getOwnerUnit();
    }
}
