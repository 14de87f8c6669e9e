/*
 * MinMaxRequirement whose current value is the player's string counter for a type string. Bounds
 * come from the minUses and maxUses quest keys or from constructor arguments, and the type from
 * the 'type' key or from the caller.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that is met whenever (min <= daily uses <= max) is true	
 */
public class DailyUses extends MinMaxRequirement
{
	private String type;	
	
	public DailyUses(String type, int min, int max)
	{
		super(min, max);
		this.type = type;
	}
	
	public DailyUses(String type, int min)
	{
		super(min, Integer.MAX_VALUE);
		this.type = type;
	}
	
	public DailyUses(QuestDataAccessor data, String type)
	{
		super(data, "Uses");
		this.type = type;
	}
	
	public DailyUses(QuestDataAccessor data)
	{
		super(data, "Uses");
		this.type = data.getString("type");
	}
	
	@Override
	protected final int currentValue(Player player)
	{
		return player.getStringCounter(this.type);
	}
}
