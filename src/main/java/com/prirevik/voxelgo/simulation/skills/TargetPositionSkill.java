/*
 * Basic attack whose launch offset is the current target's live position vector, or null when
 * there is no target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class TargetPositionSkill extends BasicAttackSkill {

    @Override
    protected final Vector3 getLaunchOffset() {
        if (this.target != null) {
            return this.target.getPosition();
        }
        return null;
    }

}
