package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.objects.Player;

/**
 * A {@link Requirement} that is met for players that have a guild.
 */
public class HasGuild extends BooleanRequirement
{
	/**
	 * A guild id of 0 means no guild.
	 */
	@Override
	public final boolean isMet(Player player)
	{
		return player.getGuildId() != 0L;
	}
}
