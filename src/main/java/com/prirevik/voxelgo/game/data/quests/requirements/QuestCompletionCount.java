package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A {@link Requirement} that is met for players that have completed a
 * quest between a minimum and maximum number of times (inclusive).
 */
public class QuestCompletionCount extends MinMaxRequirement
{
	/**
	 * Quest whose completion count is checked.
	 */
	private int quest;
	
	public QuestCompletionCount(int quest, int min, int max)
	{
		super(min, max);
		this.quest = quest;
	}
	
	public QuestCompletionCount(int quest, int min)
	{
		super(min, Integer.MAX_VALUE);
		this.quest = quest;
	}
	
	public QuestCompletionCount(QuestDataAccessor data, int quest)
	{
		// Reads minCompletions and maxCompletions from the data.
		super(data, "Completions");
		this.quest = quest;
	}
	
	public QuestCompletionCount(QuestDataAccessor data)
	{
		super(data, "Completions");
		// With no "quest" key, this counts completions of the quest being loaded.
		this.quest = data.getInt("quest", data.getCurrentQuestId());
	}
	
	@Override
	protected final int currentValue(Player player)
	{
		return player.getQuestCompletions(this.quest);
	}
}
