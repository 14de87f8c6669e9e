/*
 * An aspect damage skill that, on every chained refresh, runs the base refresh first and then
 * places a new invulnerable-eater buff on its owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;

public class CarlNivoreGearSkill extends AspectDamageSkill {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        owner.addBuff(new CarlNivoreGearSkill$CarlNivoreInvulnerableEaterBuff(this), owner);
    }

}
