/*
 * Base for requirements that reports zero minimum and maximum progress unless a subclass overrides
 * it, and leaves isMet to the subclasses.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.objects.Player;

public abstract class BaseRequirement implements Requirement
{
	@Override
	public int getMinProgress(Player player)
	{
		return 0;
	}
	
	@Override
	public int getMaxProgress(Player player)
	{
		return 0;
	}
}
