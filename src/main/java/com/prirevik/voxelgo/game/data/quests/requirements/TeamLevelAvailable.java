package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A {@link Requirement} which is true when the current content allows at least
 * the given team level
 */
public class TeamLevelAvailable extends BooleanRequirement
{
	/**
	 * Depends only on content limits, not on the player's level.
	 */
	private int teamLevel;
	
	public TeamLevelAvailable(int teamLevel)
	{
		this.teamLevel = teamLevel;
	}
	
	public TeamLevelAvailable(QuestDataAccessor data)
	{
		// Default 0 means the requirement holds whenever the content has a level.
		this.teamLevel = data.getInt("teamLevel", 0);
	}

	@Override
	public final boolean isMet(Player player)
	{
		return ContentHelper.getContentStats().getMaxTL() >= this.teamLevel;
	}
}
