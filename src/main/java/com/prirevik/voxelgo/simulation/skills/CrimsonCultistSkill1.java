/*
 * A casting skill that puts three buffs on its target when cast: an uninterruptable status, a 500
 * ms cultist stun and a 500 ms pull. The pull is linked to the status, so the pull's removal also
 * clears it. Targeting picks the farthest in-bounds unit that lacks an uninterruptable status.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.UninteruptableStatus;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class CrimsonCultistSkill1 extends CastingSkill {

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // The damage source is rebuilt as primary damage on each refresh, and the pull reads it
        // through getDamageSource when it lands.
        this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.farthestTargeter);
        this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(UninteruptableStatus.class));
        this.primaryProfile.setReady(true);
    }

    @Override
    protected final void applyEffect(String castEvent) {
        // With no target, the cast adds nothing.
        if (this.target != null) {
            CrimsonCultistSkill1$CultistUninteruptable uninteruptable = new CrimsonCultistSkill1$CultistUninteruptable(this);
            this.target.addBuff(uninteruptable, this.owner);
            // The status is created first so that the same instance can be passed to setLinkedBuff
            // on the pull.
            this.target.addBuff(new CrimsonCultistSkill1$CultistStun(this).setDuration(500L), this.owner);
            this.target.addBuff(
                    new CrimsonCultistSkill1$CultistPull(this).setLinkedBuff(uninteruptable).setDuration(500L),
                    this.owner
            );
        }
    }

}
