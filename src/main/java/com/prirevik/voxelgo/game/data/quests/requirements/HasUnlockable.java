/*
 * Requirement met when UnlockableStats reports the chosen UnlockFeature as unlocked for the
 * player.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.Player;

public class HasUnlockable extends BooleanRequirement
{
	private UnlockFeature unlockable;
	
	public HasUnlockable(UnlockFeature unlockable)
	{
		this.unlockable = unlockable;
	}
	
	public HasUnlockable(QuestDataAccessor data)
	{
		this.unlockable = data.getEnum("unlockable", UnlockFeature.class);
		// A null result for the 'unlockable' key is rejected at construction with a
		// NullPointerException.
		if(this.unlockable == null)
			throw new NullPointerException();
	}

	@Override
	public final boolean isMet(Player player)
	{
		return UnlockableStats.isUnlocked(this.unlockable, player);
	}
}
