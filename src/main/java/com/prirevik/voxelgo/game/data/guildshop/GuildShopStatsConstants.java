/*
 * Mutable holder for the shop-wide numbers used in scrip and hero-shard pricing, each given a
 * default value in the constructor.
 */
package com.prirevik.voxelgo.game.data.guildshop;

public class GuildShopStatsConstants {
    public int DAILY_GUILD_SCRIP_LIMIT;
    public int HERO_SHARD_SCRIP_COST;
    public int HERO_SHARD_DIAMOND_STOCK_COST;
    public int HERO_SHARD_INFLUENCE_STOCK_COST;
    
    /**
     * GuildShopStats creates one instance of this class first in its static block and reads these
     * fields directly.
     */
    public GuildShopStatsConstants() {
        this.DAILY_GUILD_SCRIP_LIMIT = 3000;
        this.HERO_SHARD_SCRIP_COST = 4000;
        this.HERO_SHARD_DIAMOND_STOCK_COST = 80;
        this.HERO_SHARD_INFLUENCE_STOCK_COST = 28000;
    }
}
