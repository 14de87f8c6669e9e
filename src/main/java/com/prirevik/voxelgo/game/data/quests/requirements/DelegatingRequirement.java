/*
 * Wrapper that forwards isMet and both progress queries to the held requirement; the constructor
 * is protected, so instances come only from subclasses or this package.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.objects.Player;

public class DelegatingRequirement implements Requirement
{
	protected Requirement delegate;
	
	protected DelegatingRequirement(Requirement delegate)
	{
		this.delegate = delegate;
	}
	
	@Override
	public boolean isMet(Player player)
	{
		return this.delegate.isMet(player);
	}
	
	@Override
	public int getMinProgress(Player player)
	{
		return this.delegate.getMinProgress(player);
	}
	
	@Override
	public int getMaxProgress(Player player)
	{
		return this.delegate.getMaxProgress(player);
	}
}
