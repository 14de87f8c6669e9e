/*
 * Requirement met when CampaignManager reports a given campaign level unlocked for the player.
 * Mode, chapter and level come from quest data or are passed in directly, and progress is 1 of 1
 * through BooleanRequirement.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;

public class CampaignLevelUnlocked extends BooleanRequirement
{
	private BattleMode mode;
	private int chapter;
	private int level;
	
	public CampaignLevelUnlocked(QuestDataAccessor data)
	{
		// Missing keys fall back to CAMPAIGN_BASIC, chapter 0 and level 0.
		this.mode = data.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
		this.chapter = data.getInt("chapter", 0);
		this.level = data.getInt("level", 0);
	}
	
	public CampaignLevelUnlocked(BattleMode mode, int chapter, int level)
	{
		this.mode = mode;
		this.chapter = chapter;
		this.level = level;
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return CampaignManager.isLevelUnlocked(player, this.mode, this.chapter, this.level);
	}
}
