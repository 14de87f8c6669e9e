package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;

/**
 * A casting skill that plays skill2 and damages with its own secondary-type builder rather than
 * the inherited damage source. The builder is created in onInit.
 */
public class DamageSkill2 extends CastingSkill {
    private SkillBuilder effect;

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void applyEffect(String event) {
        // The owner is passed in both the first two positions, and this skill is passed last along
        // with the builder.
        CombatHelper.doDamage(this.owner, this.owner, this.effect, this);
    }

    @Override
    protected final void onInit() {
        // The builder is created before super.onInit runs, so it already exists when the base init
        // proceeds.
        this.effect = SkillBuilder.create(this, DamageType.SECONDARY);
        super.onInit();
    }
}
