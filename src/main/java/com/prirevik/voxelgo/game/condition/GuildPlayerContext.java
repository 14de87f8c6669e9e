package com.prirevik.voxelgo.game.condition;

import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;

/** 
 * Condition context that also carries the player's guild, which may be null.
 */
public class GuildPlayerContext extends ConditionContext {
	private final Guild guild;
	public GuildPlayerContext(Player player, Guild guild) {
		super(player);
		this.guild = guild;
	}
	
	/**
	 * May return null for a player without a guild. Callers check for this.
	 */
	public final Guild getGuild() {
		return guild;
	}
}
