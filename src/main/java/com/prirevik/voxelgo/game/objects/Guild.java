package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.GuildPerk;

/**
 * Guild state exposed to game logic: level, members, war tier, per-perk stats and item unlocks.
 */
public interface Guild
{
    long getGuildId ();

    /** The faction (portal lords) event the guild takes part in. */
    long getEventId ();

    void setEventId (long eventId);

    int getGuildLevel ();

    void setInfluence (int value);

    int getLocalLevel ();

    int getMemberCount ();

    WarRankTier getResources ();

    void setStat (GuildPerk srcId, int amount);

    int getStat (GuildPerk statId);

    void setLastUpdate (long value);

    long getLastUpdate ();

    void setLongStat (GuildPerk type, long value);

    void setOpen (boolean isOpen);

    /** Whether the guild goes back into the war queue by itself (SET_WAR_AUTOQUEUE). */
    void setWarAutoQueue (boolean autoQueue);

    long getLongStat (GuildPerk guildPerk);

    int getInfluence ();

    /**
     * Reports whether unlock was called for this item type.
     */
    boolean hasUnlock (ItemType building);

    void unlock (ItemType item);
}
