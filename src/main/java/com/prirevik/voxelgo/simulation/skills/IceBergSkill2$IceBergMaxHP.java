/*
 * Type for the caster's maximum-HP addition; IceBergSkill2.refreshChained sets its stat map and
 * unlimited duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;

public final class IceBergSkill2$IceBergMaxHP extends StatAdditionBuff implements ISoloStatus, IUnclearableBuff {
    // Nothing more to see here
}
