/*
 * A cast skill that first blesses and heals every unit returned by getNearbyUnits, then damages
 * the units within its minimum range. Both lists come from the pool and are freed after use.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Blesses and heals nearby units, then attacks the enemies in range.
 */
public class VictoryBlessSkill extends CastingSkill{

    /**
     * Reassigned for each healed unit, so only the last heal's context is kept.
     */
    private AttackContext damage;

    @Override
    protected final void applyEffect(String animationName) {
        Array<BattleUnit> units = getNearbyUnits();
        
        // Bless and heal nearby units; the owner takes the linked skill's duration when there is one
        for (int i = 0; i < units.size; ++i) {
            final BattleUnit target = units.get(i);
            target.addBuff(new BlessBuff().setDuration(chainedSkill != null && target == owner ? 
                                                        chainedSkill.getPowerCost() : getPowerCost()), 
                            owner);
            EventBus.dispatch(EffectFactory.createTimingState(target, ParticleEffect2.BrogueRowman_Skill2_Gswrill, -1L, true, false, 1.2f));

            // The heal is the second stat as a percent of the unit's max HP. Example: a stat of 10
            // on 3000 max HP heals 300.
            damage = SkillBuilder.fixedDamage(target.getMaxHP() * ((SkillStats.getStatY(this) * 0.01f))).createAttack();
            CombatHelper.heal(owner, target, damage, this);
            
        }
        // Freed before units is reassigned, so the damage step works on a separate pooled array.
        GdxPools.freeArray(units);

        // Attack the enemies in range
        units = getUnitsInRange(getMinRange());
        // The radius is getMinRange, and the whole list is passed to doDamage in one call.
        CombatHelper.doDamage(owner, damageSource, units);
        GdxPools.freeArray(units);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
    }

    @Override
    public final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "victory";
    }


}
