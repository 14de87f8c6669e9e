/*
 * Non-stackable stun that the slow tracker puts on a slowed enemy when its countdown expires.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

public class IceBergSkill2$IceBergEpicStun extends SimpleStunBuff {

    @Override
    protected boolean isStackable() {
        return false;
    }

}
