/*
 * Casts on allies in the back row and requires a target. Each target gets a shield worth the X
 * stat, plus the chained skill's X when chained, and a backline bonus buff that shares the
 * attack-speed map built in refreshChained. Both buffs last getPowerCost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class VALKYRIE_Skill1 extends CastingSkill {

    /**
     * Assigned only in refreshChained, so it stays null until that runs. Each refresh builds a new
     * map, which leaves buffs already cast holding the old one.
     */
    private ObjectFloatMap<ItemStat> attackSpeedMods;

    @Override
    public final void refreshChained() {
        super.refreshChained();

        attackSpeedMods = new ObjectFloatMap<>();
        // Y is a percentage turned into a fraction, so Y = 20 stores 0.2.
        attackSpeedMods.put(ItemStat.ATTACK_SPEED_MODIFIER, SkillStats.getStatY(this) * .01f);
    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.ownSide);
        primaryProfile.addFilter(TargetPredicates.backRow);
        primaryProfile.setRequiresTarget(true);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    @Override
    protected final void applyEffect(String action) {
        for (int i = 0; i < this.targets.size; i++) {
            GameEntity curTarget = this.targets.get(i);

            EventBus.send(EffectFactory.createTimingState(targets.get(i), ParticleEffect2.valkyrie_skill1_shield_single, -1L, true, false, 1.0F));

            // Example: X = 300 with a chained X of 100 gives a shield of 400. Without a chained
            // skill it is 300.
            curTarget.addBuff(new VALKYRIE_Skill1$ValkyrieBacklineShield(this, BuffSlot.SHIELD).setShieldAmount(chainedSkill != null ? SkillStats.getStatX(this) + SkillStats.getStatX(chainedSkill) : SkillStats.getStatX(this)).setDuration(getPowerCost()), owner);
            // The chained skill's Y becomes the flat basic-attack bonus. Without a chained skill
            // it is 0, which disables that bonus.
            curTarget.addBuff(new VALKYRIE_Skill1$ValkyrieBacklineBonus(this, attackSpeedMods, chainedSkill != null ? SkillStats.getStatY(chainedSkill) : 0).setDuration(getPowerCost()), owner);
        }
    }

}
