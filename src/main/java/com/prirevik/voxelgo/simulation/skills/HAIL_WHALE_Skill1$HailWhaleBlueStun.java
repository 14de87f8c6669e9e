package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

/**
 * A plain SimpleStunBuff subclass with no added fields or behaviour, so this stun has its own
 * distinct type.
 */
public class HAIL_WHALE_Skill1$HailWhaleBlueStun extends SimpleStunBuff {
}
