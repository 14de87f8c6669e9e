/*
 * Turns a yes/no requirement into progress: 1 of 1 when isMet holds, otherwise 0 of 1, and
 * subclasses cannot change either value.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.objects.Player;

public abstract class BooleanRequirement extends BaseRequirement
{
	@Override
	public final int getMinProgress(Player player)
	{
		return isMet(player) ? 1 : 0;
	}
	
	@Override
	public final int getMaxProgress(Player player)
	{
		return 1;
	}
}
