/*
 * MinMaxRequirement whose current value is the player's temporary counter for a type string.
 * Bounds come from the minChances and maxChances quest keys or from constructor arguments, and the
 * type from the 'type' key or from the caller.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that is met whenever (min <= daily chances <= max) is true	
 */
public class DailyChances extends MinMaxRequirement
{
	private String type;	
	
	public DailyChances(String type, int min, int max)
	{
		super(min, max);
		this.type = type;
	}
	
	public DailyChances(String type, int min)
	{
		super(min, Integer.MAX_VALUE);
		this.type = type;
	}
	
	public DailyChances(QuestDataAccessor data, String type)
	{
		super(data, "Chances");
		this.type = type;
	}
	
	public DailyChances(QuestDataAccessor data)
	{
		super(data, "Chances");
		this.type = data.getString("type");
	}
	
	@Override
	protected final int currentValue(Player player)
	{
		return player.getTempCounter(this.type);
	}
}
