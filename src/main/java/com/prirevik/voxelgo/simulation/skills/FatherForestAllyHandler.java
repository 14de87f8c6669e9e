/*
 * On a hit on an ally, if both the ally and the caster are alive, the two swap health fractions.
 * The ally then gets two timed Father Forest buffs, and both units get a BlessBuff, all lasting
 * getPowerCost. Two skill references are kept: owner supplies the caster, stats and timings, while
 * skill is only attached to the ally buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class FatherForestAllyHandler implements HitListener {
    private FATHER_FOREST_Skill1 owner;
    private FATHER_FOREST_Skill1 skill;

    FatherForestAllyHandler(FATHER_FOREST_Skill1 fATHER_FOREST_Skill1, FATHER_FOREST_Skill1 fATHER_FOREST_Skill12) {
        this.owner = fATHER_FOREST_Skill1;
        this.skill = fATHER_FOREST_Skill12;
    }

    @Override
    public final void onHit(GameEntity gameEntity, GameEntity gameEntity2, AttackContext attackContext) {
        BattleUnit battleUnit = (BattleUnit) gameEntity2;
        if (battleUnit.isAlive() && this.owner.owner.isAlive()) {
            // Swap health ratios between the caster and the ally
            float allyRatio = battleUnit.getHealth() / battleUnit.getMaxHP();
            // Both fractions are taken before either setHealth call, since setting one first would
            // change the other's input; for example, an ally at 300 of 1000 and a caster at 800 of
            // 2000 leave the caster at 600 and the ally at 400.
            float ownerRatio = this.owner.owner.getHealth() / this.owner.owner.getMaxHP();
            this.owner.owner.setHealth(this.owner.owner.getMaxHP() * allyRatio, null);
            battleUnit.setHealth(ownerRatio * battleUnit.getMaxHP(), null);
            // The buff interval comes from getMaxHP's sibling getMaxHits, and the duration comes from
            // getPowerCost.
            battleUnit.addBuff(new FATHER_FOREST_Skill1$FatherForestAllyBuff(this.owner, SkillStats.getStatX(this.owner)).setInterval(this.owner.getMaxHits()).setSkill(this.skill).setDuration(this.owner.getPowerCost()), this.owner.owner);
            battleUnit.addBuff(new FATHER_FOREST_Skill1$FatherForestAllyBuffDamageMit(this.owner).setInterval(this.owner.getMaxHits()).setSkill(this.skill).setDuration(this.owner.getPowerCost()), this.owner.owner);
            battleUnit.addBuff(new BlessBuff().setDuration(this.owner.getPowerCost()), this.owner.owner);
            this.owner.owner.addBuff(new BlessBuff().setDuration(this.owner.getPowerCost()), this.owner.owner);
            if (gameEntity2 != null) {
                EventBus.send(EffectFactory.createTargetConfig(gameEntity2, ParticleEffect2.Ent_Skill1_Impact));
                EventBus.send(EffectFactory.createTargetConfig(gameEntity2, ParticleEffect2.Ent_Skill1_Impactground));
            }
        }
    }
}
