/*
 * A cast skill that changes a target's scale, cuts its attack damage and then deals primary damage
 * to it. applyEffect builds a scale-change status from stat Y and an attack-damage reduction whose
 * linkedBuff points at that status, so removing the reduction also removes the scale change. Both
 * buffs are added to the target with the owner as source before the damage call. Targets are
 * filtered to in-bounds entities, with a lacks-IBlessed filter built with setInUse(false), and
 * picked by the secondary ordering.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.ScaleChangeStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class PeskyPixieSkill2 extends CastingSkill {
    /**
     * Value written under ATTACK_DAMAGE into statModifiers on each cast.
     */
    private float attackDamageScale = 1.0f;
    /**
     * One map is reused across casts and handed to every reduction buff this skill creates.
     */
    private ObjectFloatMap<ItemStat> statModifiers = new ObjectFloatMap<>();

    @Override
    public final void onInit() {
        super.onInit();
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IBlessed.class).setInUse(false));
        primaryProfile.setPicker(TargetOrders.secondaryOrdering);
    }

    @Override
    protected final void applyEffect(String id) {
        statModifiers.put(ItemStat.ATTACK_DAMAGE, attackDamageScale);
        // Stat Y is read as a percentage: a stat Y of 30 gives a scale factor of 0.3.
        ScaleChangeStatus scaleStatus = new ScaleChangeStatus().setScaleFactor(SkillStats.getStatY(this) * .01f);
        PeskyPixieSkill2$PixieAttackDamageReduction reduction = new PeskyPixieSkill2$PixieAttackDamageReduction(this, statModifiers);
        // Linking happens before either buff is added, so the reduction can remove the scale
        // status when it ends.
        reduction.linkedBuff = scaleStatus;
        // The duration comes from the skill's power cost, and setDuration's return value is the
        // buff that gets added.
        SimpleDurationBuff statReductionBuff = reduction.setDuration(getPowerCost());
        // Order is scale status, then reduction, then damage.
        target.addBuff(scaleStatus, owner);
        target.addBuff(statReductionBuff, owner);
        CombatHelper.doDamage(owner, getDamageSource(), target);
    }

    @Override
    protected final String getAnimationName() {
        return "skill";
    }
}
