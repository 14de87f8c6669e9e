/*
 * Long-valued counterpart of MinMaxRequirement: subclasses supply currentValue, and this class
 * checks it against an inclusive range and reports progress.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

/**
 * A requirement that is met whenever (min <= {@link #currentValue(Player)}
 * <= max) is true.
 */
public abstract class LongMinMaxRequirement extends BaseRequirement
{
	private long min;
	private long max;
	
	protected LongMinMaxRequirement(long min, long max)
	{
		this.min = min;
		this.max = max;
	}
	
	protected LongMinMaxRequirement(QuestDataAccessor data, String minKey, String maxKey)
	{
		this.max = data.getLong(maxKey, Long.MAX_VALUE);
		// The default for min depends on max: 1 when no max is given, giving an at-least-one
		// check, otherwise 0. This is why max is read first.
		this.min = data.getLong(minKey, (this.max == Long.MAX_VALUE) ? 1L : 0L);
	}
	
	@Override
	public final boolean isMet(Player player)
	{
		long current = this.currentValue(player);
		return (this.min <= current) && (current <= this.max);
	}
	
	@Override
	public final int getMinProgress(Player player)
	{
		if (this.max == Long.MAX_VALUE)
		{
			// With no max, progress counts up toward min, for example min 5 and current 3 gives 3
			// of 5; the int casts assume values within int range.
			return (int) Math.min(this.min, this.currentValue(player));
		}
		return this.isMet(player) ? 1 : 0;
	}
	
	@Override
	public final int getMaxProgress(Player player)
	{
		return (this.max == Long.MAX_VALUE) ? (int) this.min : 1;
	}
	
	/**
	 * Gets the relevant "current" value to compare with the minimum and maximum.
	 */
	protected abstract long currentValue(Player player);
}
