/*
 * Kaiju active attack skill that picks one in-bounds enemy with the closest targeter. It deals the
 * primary damage to that enemy, then applies a status effect whose strength is the push distance,
 * for the effect duration.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * A ranged skill that hits a single picked enemy
 */
public class RangedAttackSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    protected final void clearPrimaryTargeting() {
        // Replaces the parent's setup rather than extending it, so this profile is not disabled.
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
        this.primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
    }

    @Override
    protected final void applyEffect(String event) {
        // The target is chosen fresh from the profile each time the effect fires.
        BattleUnit target = TargetSelector.selectWithQuery(owner, getPrimaryProfile());

        CombatHelper.doDamage(owner, getDamageSource(), target);
        // The push distance is passed as the strength of the status effect.
        CombatHelper.applyStatusEffect(owner, target, getPushDistance(), getEffectDuration());
    }

    @Override
    protected final String getAnimationName() {
        return "ranged_attack";
    }
}
