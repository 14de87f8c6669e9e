/*
 * A casting skill that shields one ally. The primary targeting keeps units on the owner's side and
 * picks by highest health. The cast then puts a Chosen One shield buff in the SHIELD slot on that
 * target, with the owner as source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class ChosenOneSkill2 extends CastingSkill {

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.setEnabled(true);
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.setPicker(SortOrders.highestHealth);
        this.primaryProfile.setReady(false);
    }

    @Override
    protected final void applyEffect(String castEvent) {
        this.target.addBuff(new ChosenOneSkill2$ChosenOneShieldBuff(BuffSlot.SHIELD, this), this.owner);
    }

}
