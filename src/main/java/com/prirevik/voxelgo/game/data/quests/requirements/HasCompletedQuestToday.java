/*
 * Requirement met when the player's recorded completion time for a quest falls on the same day as
 * the current server time, with day boundaries shifted by DailyLimits.RESET_INTERVAL_MS.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.util.TimeUtil;

public class HasCompletedQuestToday extends BooleanRequirement
{
	private int quest;
	
	public HasCompletedQuestToday(int quest)
	{
		this.quest = quest;
	}
	
	public HasCompletedQuestToday(QuestDataAccessor data)
	{
		// Without a 'quest' key, the accessor's current quest id is used.
		this.quest = data.getInt("quest", data.getCurrentQuestId());
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		return TimeUtil.sameDayWithShift(player, player.getQuestCompletionTime(this.quest), TimeUtil.serverNow(), DailyLimits.RESET_INTERVAL_MS);
	}
}
