/*
 * SimpleStunBuff subtype with no added members, giving PaladinSkill1's stun a class of its own.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

public class PaladinSkill1$PaladinStun extends SimpleStunBuff {}
