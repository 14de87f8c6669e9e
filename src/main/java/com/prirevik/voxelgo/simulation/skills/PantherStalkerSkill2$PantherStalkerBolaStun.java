/*
 * Named stun subtype with no behavior beyond SimpleStunBuff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

public class PantherStalkerSkill2$PantherStalkerBolaStun
    extends SimpleStunBuff {
}
