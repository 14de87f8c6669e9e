/*
 * Kaiju active attack skill that damages all enemies the primary targeting profile yields. It
 * keeps the parent's profile setup and adds a front-row filter.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

/**
 * A skill for dealing damage to every enemy picked by the targeting profile.
 */
public class RangedAreaSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    public final void refreshChained() {
        // Skips the parent refresh and builds the primary damage source itself, which is all the
        // parent refresh does.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        primaryProfile.addFilter(TargetPredicates.frontRow);
    }

    @Override
    protected final void applyEffect(String event) {
        // A new array, not one from findEnemies, is filled by the profile query and then passed to
        // freeArray after the damage.
        Array<BattleUnit> targets = new Array<BattleUnit>();
        TargetSelector.collectFromQuery(owner, targets, getPrimaryProfile());

        CombatHelper.doDamage(owner, getDamageSource(), targets);

        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "ranged_attack";
    }
}
