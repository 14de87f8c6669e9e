/*
 * Rage buff subtype that also carries the ILockedThreat interface, with no added members.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.Rage;

public class OwlBearSkill1$OwlBearRageBuff extends Rage implements ILockedThreat {}
