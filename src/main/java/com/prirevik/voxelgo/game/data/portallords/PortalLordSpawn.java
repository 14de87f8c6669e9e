package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.condition.GuildPlayerContext;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.FactionBossType;

/**
 * This is the context used for condition resolution in Portal Lords drop tables.
 *
 * For more on condition resolution, see com.prirevik.voxelgo.game.condition.
 */
public final class PortalLordSpawn extends GuildPlayerContext {

    /**
     * Package-private so the keys and drop tables of this package can read them directly.
     */
    int level;
    FactionBossType bossType;

    public PortalLordSpawn(Player player, Guild guild, int level, FactionBossType bossType) {
        super(player, guild);
        this.level = level;
        this.bossType = bossType;
    }

    /**
     * Leaves level at its default of zero, so level-based conditions see zero.
     */
    public PortalLordSpawn(Player player, Guild guild, FactionBossType bossType) {
        super(player, guild);
        this.bossType = bossType;
    }
}
