/*
 * Self-cast skill whose effect gives the owner a SilverSaberDodge buff lasting the skill's power
 * cost. When that buff is removed, it triggers the lethal strike.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class SilverSaberSkill2 extends CastingSkill {

    @Override
    protected final void applyEffect(String clickEffectName) {
        this.owner.addBuff(new SilverSaberSkill2$SilverSaberDodge(this).setSkill(this).setDuration(this.getPowerCost()), this.owner);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1_focus";
    }

}
