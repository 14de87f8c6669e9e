/*
 * An interval debuff whose ticks deal the skill's toxinEffect damage from the skill owner to the
 * carrier and send an impact effect at getOwner(). Another toxin gives the SAME_TYPE stack rule.
 * On add with a chained skill, if the target already has a toxin other than this one, the target
 * is also possessed and enraged for the chained power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.buff.SimplePossession;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin extends SimpleIntervalBuff implements IAddAwareBuff {
    private MACABRE_MEDIC_Skill2 skill;

    public MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin(MACABRE_MEDIC_Skill2 skill) {
        super();
        this.skill = skill;
    }

    @Override
    protected final void onTick(GameEntity target) {
        CombatHelper.doDamage(this.skill.owner, this.skill.toxinEffect, target);
        EventBus.send(EffectFactory.createTimingState(getOwner(), ParticleEffect2.OldAlchemist_impact, -1, true, false, 3));
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity target) {
        if (buff instanceof MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin) return BuffResult2.SAME_TYPE;
        return super.getStackRule(buff, target);
    }

    @Override
    public final void onAdded(GameEntity target, GameEntity source) {
        if (this.skill.chainedSkill == null) return;
        MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin buff = target.getBuffOfType(MACABRE_MEDIC_Skill2$PlagueDoctorSkill2Toxin.class);
        // getBuffOfType returns a single toxin. If that toxin is this new one, no possession or
        // rage is added.
        if (buff != null && buff != this) {
            // Possession and rage share the same duration and both credit the skill owner.
            target.addBuff(new SimplePossession().setDuration(this.skill.chainedSkill.getPowerCost()), this.skill.owner);
            target.addBuff(new Rage().setDuration(this.skill.chainedSkill.getPowerCost()), this.skill.owner);
        }
    }
}
