/*
 * Requirement met once the player's completion count for the quest id held in collection is above
 * zero.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * Require that the player own a particular collection
 */
public class HasCollection extends BooleanRequirement
{
	private int collection;
	
	public HasCollection(QuestDataAccessor data, int collection)
	{
		this.collection = collection;
	}

	@Override
	public final boolean isMet(Player player)
	{
		return player.getQuestCompletions(collection) > 0;
	}
}
