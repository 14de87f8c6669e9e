/*
 * Mutable holder that pairs a UnitType and a disabled-skill detail with an int sequence number.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.DungeonDisabledSkill;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class PendingMessage {
	public UnitType message;
	public DungeonDisabledSkill detail;
	public int sequence;
}
