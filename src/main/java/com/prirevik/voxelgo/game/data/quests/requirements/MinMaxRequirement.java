/*
 * Base for requirements that compare an int from currentValue with an inclusive range. When max is
 * open-ended, progress counts up toward min; otherwise progress is a 1-of-1 check on the whole
 * range.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that is met whenever (min <= {@link #currentValue(Player)}
 * <= max) is true.
 */
public abstract class MinMaxRequirement extends BaseRequirement
{
	private int min;
	private int max;
	
	protected MinMaxRequirement(int min, int max)
	{
		this.min = min;
		this.max = max;
	}
	
	protected MinMaxRequirement(QuestDataAccessor data, String key)
	{
		// A key of "Count" reads minCount and maxCount.
		this(data, "min" + key, "max" + key);
	}

	private MinMaxRequirement(QuestDataAccessor data, String minKey, String maxKey)
	{
		this.max = data.getInt(maxKey, Integer.MAX_VALUE);
		// max is read first because the default for min depends on it: 1 when no max is given, 0
		// otherwise.
		this.min = data.getInt(minKey, (this.max == Integer.MAX_VALUE) ? 1 : 0);
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		int current = this.currentValue(player);
		return (this.min <= current) && (current <= this.max);
	}
	
	@Override
	public final int getMinProgress(Player player)
	{
		if (this.max == Integer.MAX_VALUE)
		{
			// Example: min 5 with current 3 gives 3 of 5, and current 8 is capped at 5.
			return Math.min(this.min, this.currentValue(player));
		}
		return this.isMet(player) ? 1 : 0;
	}
	
	@Override
	public final int getMaxProgress(Player player)
	{
		return (this.max == Integer.MAX_VALUE) ? this.min : 1;
	}
	
	/**
	 * Gets the relevant "current" value to compare with the minimum and maximum.
	 */
	protected abstract int currentValue(Player player);
}
