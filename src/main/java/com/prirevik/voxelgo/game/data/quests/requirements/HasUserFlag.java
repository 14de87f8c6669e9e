/*
 * Requirement met when the player has the chosen AccountFlag set.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.QuestDataAccessor;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;

public class HasUserFlag extends BooleanRequirement
{
	private AccountFlag flag;
	
	public HasUserFlag(AccountFlag flag)
	{
		this.flag = flag;
	}
	
	public HasUserFlag(QuestDataAccessor data)
	{
		this.flag = data.getEnum("flag", AccountFlag.class);
		// A null result for the 'flag' key is rejected at construction with a
		// NullPointerException.
		if(this.flag == null)
			throw new NullPointerException();
	}

	@Override
	public final boolean isMet(Player player)
	{
		return player.hasAccountFlag(this.flag);
	}
}
