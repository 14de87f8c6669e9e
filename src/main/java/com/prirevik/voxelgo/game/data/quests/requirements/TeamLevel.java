package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that is met whenever min <= team level <= max is true	
 */
public class TeamLevel extends MinMaxRequirement
{
	/**
	 * Both bounds are inclusive.
	 */
	public TeamLevel(int min, int max)
	{
		super(min, max);
	}
	
	public TeamLevel(int min)
	{
		super(min, Integer.MAX_VALUE);
	}
	
	public TeamLevel(QuestDataAccessor data)
	{
		// Reads minTeamLevel and maxTeamLevel from the data.
		super(data, "TeamLevel");
	}
	
	@Override
	protected final int currentValue(Player player)
	{
		return player.getTeamLevelRaw();
	}
}
