package com.prirevik.voxelgo.game.data.quests.requirements;

/** Variation of TeamLevel that requires team level 20 or higher */
public class ExpeditionHeroTeamLevel extends TeamLevel
{
	/**
	 * Min 20 with an open max, so progress is shown as a count toward 20.
	 */
	public ExpeditionHeroTeamLevel()
	{
		super(20, Integer.MAX_VALUE);
	}
}
