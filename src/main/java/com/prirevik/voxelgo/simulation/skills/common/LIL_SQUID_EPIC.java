/*
 * Acts as its own buff: onInit adds the skill to its owner, and the buff supplies an additive
 * attack speed modifier that grows with the owner's missing health. The bonus comes from the
 * chained skill's statY and statZ. It is computed once in onInit and again on every update, and
 * each time the owner's stats are recalculated so the new value takes effect. The aspect field is
 * only stored and returned for the AspectOwner contract.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;
import com.prirevik.voxelgo.simulation.skills.generic.AspectOwner;

public class LIL_SQUID_EPIC extends AspectDamageSkill implements IStatAdditionBuff, IUpdateAwareBuff, AspectOwner {
    private EpicGear aspect;
    /**
     * Holds a single key that is overwritten in place and returned by getAdditiveStats.
     */
    private ObjectFloatMap<ItemStat> attackSpeedBonuses = new ObjectFloatMap<>();

    @Override
    protected final void onInit() {
        // The skill is added as a buff before the bonus is first computed, and recalculateStats at
        // the end picks up the value.
        owner.addBuff(this, owner);
        float fractionMissingHealth = 1 - owner.getHealth() / owner.getMaxHP();

        // attack speed bonus scales with the owner's missing health
        float attackSpeedBoost = chainedSkill != null
                ? SkillStats.getStatY(chainedSkill) * 0.01f * (fractionMissingHealth * 100f / SkillStats.getStatZ(chainedSkill))
                : 0f;
        // Without chainedSkill the bonus is 0. With a ratio of 0.5, statZ 10 and statY 2: 0.5 *
        // 100 / 10 = 5, and 2 * 0.01 * 5 = 0.1.
        attackSpeedBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, attackSpeedBoost);
        owner.recalculateStats();
    }

    @Override
    public final ObjectFloatMap<ItemStat> getAdditiveStats() {
        return attackSpeedBonuses;
    }

    @Override
    public final void setAspect(EpicGear aspect) {
        this.aspect = aspect;
    }

    @Override
    public final EpicGear getAspect() {
        return aspect;
    }

    @Override
    public final void onUpdate(GameEntity entity, long ts) {
        // Reads the skill's owner field rather than the entity argument.
        float fractionMissingHealth = 1 - owner.getHealth() / owner.getMaxHP();

        // attack speed bonus scales with the owner's missing health
        float attackSpeedBoost = chainedSkill != null
                ? SkillStats.getStatY(chainedSkill) * 0.01f * (fractionMissingHealth * 100f / SkillStats.getStatZ(chainedSkill))
                : 0f;
        attackSpeedBonuses.put(ItemStat.ATTACK_SPEED_MODIFIER, attackSpeedBoost);
        owner.recalculateStats();
    }

    @Override
    public final String getLabel() {
        return "Lil Squid Frenzy (Epic)";
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }
}
