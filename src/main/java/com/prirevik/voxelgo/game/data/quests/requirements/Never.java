/*
 * Requirement that no player meets; through BooleanRequirement its progress always reads 0 of 1.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.objects.Player;

public class Never extends BooleanRequirement
{
	public static final Never INSTANCE = new Never();
	
	@Override
	public final boolean isMet(Player player)
	{
		return false;
	}
}
