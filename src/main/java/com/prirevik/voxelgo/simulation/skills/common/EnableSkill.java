/*
 * On begin, fetches the owner's generic skill, casts it to a basic attack skill and calls
 * configureTargeting(true) on it; a generic skill of any other class makes the cast throw.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class EnableSkill extends TimedSkill {

    private BasicAttackSkill skillState;

    @Override
    public final void onBegin() {
        this.skillState = (BasicAttackSkill) this.owner.getGenericSkill();
        this.skillState.configureTargeting(true);
    }

}
