package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Raises the caster's threat. With the epic upgrade it also damages all enemies in range,
 * heals the caster and stuns the enemies that were hit.
 */
public class HouseSkill2 extends CastingSkill {


    private SkillBuilder attackBuilder;
    private SkillBuilder fixedDamageBuilder;

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (chainedSkill != null) {
            attackBuilder = SkillBuilder.create(chainedSkill, DamageType.PRIMARY);
            // The heal amount is fixed when this runs: the chained second value times max HP at
            // that moment. For example, 0.1 with 2000 max HP heals 200.
            fixedDamageBuilder = SkillBuilder.fixedDamage(SkillStats.getStatY(chainedSkill) * owner.getMaxHP());
            // The duration of -1 is passed to setDuration; the interval is the chained
            // skill's max hits.
            owner.addBuff(new HouseSkill2$HouseEpicPassive(this).setInterval(chainedSkill.getMaxHits()).setSkill(this).setDuration(-1L),  owner);

        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
        // Primary targeting is turned off; this skill picks its enemies itself in applyEffect.
        primaryProfile.setEnabled(false);
    }

    @Override
    protected final void applyEffect(String animationName) {

        if (chainedSkill != null) {
            // The radius comes from the chained skill's splash range (getMinRange). The same list is damaged
            // and then stunned, so only units that were hit get stunned.
            Array<BattleUnit> enemies = TargetSelector.findEnemies(owner, RangeCondition.ofObject(owner, chainedSkill.getMinRange()));
            CombatHelper.doDamage(owner, attackBuilder, enemies);
            CombatHelper.heal(owner, owner, fixedDamageBuilder.createAttack(), this);
            for (int i = 0; i < enemies.size; i++) {
                enemies.get(i).addBuff(new SimpleStunBuff().setDuration(chainedSkill.getPowerCost()),  owner);
            }
            TargetSelector.freeArray(enemies);
        }
        // Threat always rises: by the first value on a hit, otherwise by the second value through
        // applyDefaultEffect.
        if (rollHitChance(target)) {
            owner.setThreat(owner.getThreat() + SkillStats.getStatX(this));
        } else {
            applyDefaultEffect();
        }
    }

    protected final void applyDefaultEffect() {
        owner.setThreat(owner.getThreat() + SkillStats.getStatY(this));
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
