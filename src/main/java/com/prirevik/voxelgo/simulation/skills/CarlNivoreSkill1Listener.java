package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class CarlNivoreSkill1Listener implements HitListener {

    private CARL_NIVORE_Skill1 skill;

    CarlNivoreSkill1Listener(CARL_NIVORE_Skill1 skill) {
        this.skill = skill;
    }

    @Override
    public void onHit(GameEntity owner, GameEntity target, AttackContext event) {
        if(this.skill.chainedSkill != null) {
            // Shield equals max HP times the chained Y stat as a percent; Y 20 on 1000 max HP
            // gives a 200 shield, lasting the chained power cost.
            this.skill.owner.addBuff(new SimpleShieldBuff(BuffSlot.DEFAULT).setShieldAmount(this.skill.owner.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatY(this.skill.chainedSkill))).setDuration(this.skill.chainedSkill.getPowerCost()), this.skill.owner);
        }

        BleedDebuff buff = new BleedDebuff();
        buff.setDuration(this.skill.getPowerCost());
        // One bleed stack per possible hit of the skill, with a magical damage-over-time builder.
        buff.setMaxHits(this.skill.getMaxHits());
        buff.setDamageSource(SkillBuilder.create(this.skill, DamageType.PRIMARY).setInstant(false));
        target.addBuff(buff, this.skill.owner);
    }

}
