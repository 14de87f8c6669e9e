/*
 * Casting adds a storm buff to the owner for as long as the power cost. While the buff lasts, each
 * of its updates counts down a cooldown. When the cooldown runs out, the buff hits one random unit
 * from the bounds query with damageSource. With a chained skill, it also hits the nearest other
 * units with magicDamage. refreshChained sets both damage values from the chained skill's stats,
 * so strikes use whatever the last refresh set.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Skill that grants a storm buff which periodically strikes units from TargetSelector.findEnemiesInBounds,
 * with a chain to further units once a chained skill exists.
 */
public class ELECTRESSA_Skill2 extends CastingSkill{

    SkillBuilder magicDamage;

    @Override
    protected void applyEffect(String suffix) {
        owner.addBuff(new ElectressaStormBuff(this).setDuration(getPowerCost()), owner);
    }

    @Override
    protected String getAnimationName() {
        return "skill2";
    }

    @Override
    public void refreshChained() {
        super.refreshChained();
        // Without a chained skill, damageSource keeps its existing value and magicDamage stays
        // unset; the storm only reads magicDamage inside its chained branch.
        if (chainedSkill != null) {
            damageSource.setFixedValue(SkillStats.getStatX(chainedSkill));
            magicDamage = SkillBuilder.forDamageType(DamageType.MAGICAL, SkillStats.getStatY(chainedSkill));
        }
    }

    public static class ElectressaStormBuff extends SimpleDurationBuff {

        private ELECTRESSA_Skill2 skill;
        /**
         * Starts at 0, so the first update after the buff is applied strikes at once.
         */
        private long cooldownMs = 0;

        public ElectressaStormBuff(ELECTRESSA_Skill2 skill) {
            this.skill = skill;
        }

        @Override
        public void onUpdate(GameEntity src, long deltaTime) {
            super.onUpdate(src, deltaTime);
            cooldownMs -= deltaTime;
            if (cooldownMs <= 0) {
                // The interval uses this skill's own stat Y, while magicDamage uses the chained
                // skill's Y. For example, Y = 1.5 gives 1500 ms.
                cooldownMs = (long)(SkillStats.getStatY(skill)  * 1000f);
                Array<BattleUnit> allyArray = TargetSelector.findEnemiesInBounds(skill.owner);

                // The cooldown is already reset, so an empty area waits a full interval before the
                // next try.
                if (allyArray.isEmpty()) {
                    return;
                }

                // Writes the chosen unit into the skill's shared target field, which the chain
                // loop below uses to skip it.
                skill.target = (BattleUnit) allyArray.random();

                EventBus.send(EffectFactory.createTargetConfig(skill.target, ParticleEffect2.LightningMage_skill2_Impact));
                CombatHelper.doDamage(skill.owner, skill.damageSource, skill.target);

                if (skill.chainedSkill != null) {
                    if (allyArray.isEmpty()) {
                        return;
                    }

                    if (allyArray.size > 1) {
                        // Sorting puts the units in skill.distanceOrder, so the loop reaches the
                        // nearest ones first.
                        allyArray.sort(skill.distanceOrder);
                    }

                    // Chain count is the chained skill's Z stat truncated, e.g. 2.7 gives 2 extra
                    // hits, and 0 gives none.
                    int targets = (int)(SkillStats.getStatZ(skill.chainedSkill));

                    // Chain to the nearest further units, skipping the primary target
                    for (int i = 0; i < allyArray.size && targets > 0; i++) {
                        if (allyArray.get(i) != skill.target) {
                            targets--;
                            EventBus.send(EffectFactory.createTargetConfig(allyArray.get(i), skill.owner.getHitLocationType(), ParticleEffect2.LightningMage_hit));
                            CombatHelper.doDamage(skill.owner, skill.magicDamage, allyArray.get(i));
                        }
                    }
                }
            }
        }

        @Override
        public String getLabel() {
            return "Electressa Storm";
        }
    }
}
