package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * A requirement that is met if the time of day is within a particular range, where the 
 * range is defined using minimum and maximum times
 */
public class TimeOfDay extends LongMinMaxRequirement
{
	/**
	 * Bounds are narrowed to int before widening to long.
	 */
	public TimeOfDay(long min, long max)
	{
		super((int) min, (int) max);
	}

	public TimeOfDay(long min)
	{
		// The int maximum is not the long maximum the base class tests for, so this counts as a
		// bounded range.
		super((int) min, Integer.MAX_VALUE);
	}
	
	public TimeOfDay(QuestDataAccessor data)
	{
		super(data, "minTimeOfDay", "maxTimeOfDay");
	}
	
	@Override
	protected final long currentValue(Player player)
	{
		long offset = TimeUtil.playerOffset(player);
		long resetOffset = TimeUtil.currentResetOffset();
		// Shifted by the player's offset and back by the reset offset, so time of day is measured
		// in the player's frame from the reset point.
		long timeOfDay = TimeUtil.timeOfDay(TimeUtil.serverNow() + offset - resetOffset);
		return (int) timeOfDay;
	}
}
