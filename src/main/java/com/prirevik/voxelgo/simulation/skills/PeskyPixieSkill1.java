/*
 * Casting skill that damages every enemy found with the damage source and adds an energy block
 * lasting the power cost. With a chained skill, each target also gets a scale-change status and a
 * linked damage reduction. refreshChained builds damageSource and, when a chained skill is set,
 * adds its flat bonus and makes a fresh reduction map, so it has to run before a cast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.ScaleChangeStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class PeskyPixieSkill1
    extends CastingSkill {

    private SkillBuilder victoryAction;
    private ObjectFloatMap<ItemStat> damageReductions = new ObjectFloatMap();

    @Override
    protected final void applyEffect(String string) {
        Array<BattleUnit> targetList = TargetSelector.findEnemies(this.owner);

        for (int i = 0; i < targetList.size; ++i) {

            CombatHelper.doDamage(this.owner, this.getDamageSource(), targetList.get(i));
            ((BattleUnit)targetList.get(i)).addBuff(new EnergyBlockedBuff().setDuration(this.getPowerCost()), this.owner);
            if (this.chainedSkill != null) {
                // Percent stats become fractions, e.g. stat Y of 30 gives a 0.30 attack-damage
                // reduction, and stat W of 80 gives a 0.8 scale factor.
                this.damageReductions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatY(this.chainedSkill) * 0.01f);
                ScaleChangeStatus gameEffect = new ScaleChangeStatus().setScaleFactor(SkillStats.getStatW(this.chainedSkill) * 0.01f);
                // Every target in this cast gets the same map object; its single entry is re-put
                // with the same value on each pass.
                PeskyPixieSkill1$PixieEpicDamageReduction reduction = new PeskyPixieSkill1$PixieEpicDamageReduction(this, this.damageReductions);
                reduction.linkedBuff = gameEffect;
                // Only the reduction gets a duration; the scale status is removed through
                // linkedBuff when the reduction ends.
                SimpleDurationBuff buff = reduction.setDuration(this.getPowerCost());
                ((BattleUnit)targetList.get(i)).addBuff(gameEffect, this.owner);
                ((BattleUnit)targetList.get(i)).addBuff(buff, this.owner);
            }
        }
        // Freed after the loop, since the targets are read by index throughout it.
        TargetSelector.freeArray(targetList);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
    }

    @Override
    protected final String getAnimationName() {
        return "victory";
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Rebuilt on each refresh, so a flat bonus from an earlier chained skill does not carry
        // over when none is set now.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        if (this.chainedSkill != null) {
            // A new map is made on each refresh with a chained skill instead of clearing the old
            // one.
            this.damageReductions = new ObjectFloatMap();
            this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
            // victoryAction's amount is the sum of both X stats, e.g. 40 + 25 = 65.
            this.victoryAction = SkillBuilder.forDamageType(this.getEffectProfile(), SkillStats.getStatX(this) + SkillStats.getStatX(this.chainedSkill));
        }
    }
}
