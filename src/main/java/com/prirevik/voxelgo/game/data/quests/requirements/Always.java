/*
 * Requirement that every player meets; through BooleanRequirement its progress always reads 1 of
 * 1.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.objects.Player;

public class Always extends BooleanRequirement
{
	public static final Always INSTANCE = new Always();
	
	@Override
	public final boolean isMet(Player player)
	{
		return true;
	}
}
