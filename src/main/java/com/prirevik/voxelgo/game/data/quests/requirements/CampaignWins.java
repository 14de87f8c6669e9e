/*
 * Requirement on the counter the player keeps for one campaign level: it is met once that
 * counter's level reaches the star threshold and its score reaches the win target. readParams
 * fills every field from quest data first, and the two- and three-argument constructors then
 * replace wins or stars. Progress runs from the score toward wins.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * A requirement that is met when the specified level has at least the given
 * number of wins.
 */
public class CampaignWins extends BaseRequirement
{
	private BattleMode mode;
	private int chapter;
	private int level;
	private int wins;
	private int stars;
	
	public CampaignWins(QuestDataAccessor data, int wins, int stars)
	{
		this.readParams(data);
		this.wins = wins;
		this.stars = stars;
	}
	
	public CampaignWins(QuestDataAccessor data, int wins)
	{
		this.readParams(data);
		this.wins = wins;
	}
	
	public CampaignWins(QuestDataAccessor data)
	{
		this.readParams(data);
		this.wins = Math.max(this.wins, this.wins);
	}
	
	/**
	 * Defaults are CAMPAIGN_BASIC, chapter 0, level 0, 0 wins and 0 stars, so with no keys any
	 * existing counter meets the requirement.
	 */
	private final void readParams(QuestDataAccessor data)
	{
		this.mode = data.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
		this.chapter = data.getInt("chapter", 0);
		this.level = data.getInt("level", 0);
		this.wins = data.getInt("wins", 0);
		this.stars = data.getInt("stars", 0);
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		Counter counter = player.getCounter(this.mode, this.chapter, this.level);
		
		if (counter == null)
		{
			return false;
		}
		
		// Example: with stars 3, a counter at level 2 fails here however high its score is.
		if (counter.getLevel() < this.stars)
		{
			return false;
		}
		
		return counter.getScore() >= this.wins;
	}
	
	@Override
	public final int getMinProgress(Player player)
	{
		Counter counter = player.getCounter(this.mode, this.chapter, this.level);
		
		if (counter == null)
		{
			return 0;
		}
		
		// Below the star threshold, progress reports 0 rather than the score, which keeps it in
		// line with isMet.
		if (counter.getLevel() < this.stars)
		{
			return 0;
		}
		
		// The score is not capped at wins, so progress can pass the maximum, for example 7 of 5.
		return counter.getScore();
	}
	
	@Override
	public final int getMaxProgress(Player player)
	{
		return this.wins;
	}
}
