/*
 * Requirement met when a chapter of a campaign mode is unlocked for the player, checked by asking
 * CampaignManager about level 0 of that chapter.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * A {@link Requirement} that is met for players that have (the BattleMode, chapter level) unlocked.
 */
public class HasChapter extends BooleanRequirement
{
	private BattleMode mode;
	private int chapter;
	
	public HasChapter(QuestDataAccessor data)
	{
		// Missing keys fall back to CAMPAIGN_BASIC and chapter 0.
		this.mode = data.getEnumOrDefault("mode", BattleMode.class, BattleMode.CAMPAIGN_BASIC);
		this.chapter = data.getInt("chapter", 0);
	}
	
	public HasChapter(BattleMode mode, int chapter)
	{
		this.mode = mode;
		this.chapter = chapter;
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return CampaignManager.isLevelUnlocked(player, mode, chapter, 0);
	}
}
