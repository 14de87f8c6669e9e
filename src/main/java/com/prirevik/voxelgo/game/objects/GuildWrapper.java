/*
 * Adapts a GuildInfo network message to the Guild interface. Nearly every getter and setter reads
 * or writes the wrapped message directly, in its summary, perk maps, unlocks and entries, so
 * changes show up in the same object that getProto hands back. A few members reach into global
 * game state instead: the war auto-queue flag lives on the game's guild war state, the local level
 * comes from the current user, and setInfluence may post an event on the EventBus. The wrapped
 * message and its summary must be non-null before any summary-backed call.
 */
package com.prirevik.voxelgo.game.objects;

import app.SupportUtils;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.GuildEmblemType;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Map;

public final class GuildWrapper implements Guild {
    /**
     * This is the only backing message, held by reference, so two wrappers over the same message
     * see each other's writes.
     */
    private GuildInfo proto;

    public GuildWrapper(GuildInfo proto) {
        super();
        this.proto = proto;
    }

    public final GuildInfo getProto() {
        return this.proto;
    }

    @Override
    public final long getGuildId() {
        return this.proto.summary.guildID;
    }

    /** The faction (portal lords) event the guild takes part in, as its summary names it. */
    @Override
    public final long getEventId() {
        return this.proto.summary.portalLordEventID;
    }

    @Override
    public final void setEventId(long eventId) {
        this.proto.summary.portalLordEventID = eventId;
    }

    /** The guild's emblem, as its summary names it. */
    public final GuildEmblemType getEmblem() {
        return this.proto.summary.emblem;
    }

    @Override
    public final int getGuildLevel() {
        return this.proto.summary.level;
    }

    public final String getName() {
        return this.proto.summary.name;
    }

    public final void setName(String name) {
        this.proto.summary.name = name;
    }

    @Override
    public final int getMemberCount() {
        return this.proto.memberCount;
    }

    /**
     * Reads summary.emblem, which has type ItemType.
     */
    public final ItemType getSettings() {
        return this.proto.summary.emblem.getItemType();
    }

    @Override
    public final int getInfluence() {
        return this.proto.influence;
    }

    @Override
    public final void setInfluence(int influence) {
        this.proto.influence = influence;
        // After storing the value, this asks BattleFeature for an amount tied to the guild
        // influence resource. A zero amount skips the event; any other amount sends a slot-state
        // effect for the current user.
        int amount = BattleFeature.forResource(ResourceType.GUILD_INFLUENCE);
        if(amount != 0) {
            EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), amount));
        }
    }

    @Override
    public final int getStat(GuildPerk perk) {
        // An absent perk reads as 0, so a perk stored as 0 and a missing one look the same to
        // callers.
        if((this.proto.perks.get(perk)) == null) {
            return 0;
        }

        return (this.proto.perks.get(perk)).intValue();
    }

    @Override
    public final void setStat(GuildPerk perk, int value) {
        this.proto.perks.put(perk, Integer.valueOf(value));
        // The level perk is mirrored into summary.level so that getGuildLevel, which reads only
        // the summary, agrees with getStat(GUILD_LEVEL).
        if(perk == GuildPerk.GUILD_LEVEL) {
            this.proto.summary.level = value;
        }
    }

    @Override
    public final WarRankTier getResources() {
        return this.proto.summary.warRankTierLastSeason;
    }

    public final WarQueueStatus getWarStatus() {
        return this.proto.warQueueStatus;
    }

    /** Whether the guild stands in the war queue. */
    public final boolean isQueuedForWar() {
        return this.proto.warQueueStatus == WarQueueStatus.QUEUED;
    }

    /** Marks the guild queued for war, or out of the queue. */
    public final void setWarQueued(boolean queued) {
        this.proto.warQueueStatus = queued ? WarQueueStatus.QUEUED : WarQueueStatus.NOT_QUEUED;
    }

    /** GuildInfo carries no auto-queue flag; it is the guild war info's queue state. */
    @Override
    public final void setWarAutoQueue(boolean autoQueue) {
        // With no guild war state loaded, the call does nothing, and isWarAutoQueue then reports
        // false.
        if (SupportUtils.game.getGuildWarState() != null) {
            SupportUtils.game.getGuildWarState().queue.warAutoQueue = autoQueue;
        }
    }

    /** Whether the guild goes back into the war queue by itself. */
    public final boolean isWarAutoQueue() {
        return SupportUtils.game.getGuildWarState() != null && SupportUtils.game.getGuildWarState().queue.warAutoQueue;
    }

    @Override
    public final long getLastUpdate() {
        return this.proto.lastUpdate;
    }

    @Override
    public final void setLastUpdate(long lastUpdate) {
        this.proto.lastUpdate = lastUpdate;
    }

    public final Map<ItemType, Long> getUnlocks() {
        return this.proto.unlocks;
    }

    @Override
    public final boolean hasUnlock(ItemType itemType) {
        return this.proto.unlocks.containsKey(itemType);
    }

    @Override
    public final void unlock(ItemType itemType) {
        // Only the first unlock records a time; a repeated call keeps the original server
        // timestamp.
        if(!this.hasUnlock(itemType)) {
            this.proto.unlocks.put(itemType, Long.valueOf(TimeUtil.serverNow()));
        }
    }

    public final void putEntry(long key, long value) {
        // Any old mapping is dropped before the insert, so the key ends up holding only the new
        // value.
        if(this.proto.entries.containsKey(key)) {
            this.proto.entries.remove(Long.valueOf(key));
        }

        this.proto.entries.put(key, value);
    }

    public final int countEntries(long value) {
        int count = 0;
        // This is a linear scan over every stored value; for example, entries {1→7, 2→7, 3→9} give
        // 2 for value 7.
        for(Long entry : this.proto.entries.values()) {
            if(entry.longValue() == value) {
                ++count;
            }
        }

        return count;
    }

    public final long getEntry(long key) {
        // A missing key yields 0, which a caller cannot tell apart from a stored 0.
        if(this.proto.entries.containsKey(key)) {
            return this.proto.entries.get(key).longValue();
        }

        return 0;
    }

    @Override
    public final void setOpen(boolean open) {
        this.proto.open = open;
    }

    public final boolean isOpen() {
        return this.proto.open;
    }

    @Override
    public final int getLocalLevel() {
        // Comes from the current user's raw team level, not from the wrapped guild message.
        return SupportUtils.game.getUser().getTeamLevelRaw();
    }

    @Override
    public final long getLongStat(GuildPerk perk) {
        // Follows the same absent-reads-as-zero rule as getStat, but over the separate longPerks
        // map; setLongStat never touches summary.level.
        if((this.proto.longPerks.get(perk)) == null) {
            return 0;
        }

        return (this.proto.longPerks.get(perk)).longValue();
    }

    @Override
    public final void setLongStat(GuildPerk perk, long value) {
        this.proto.longPerks.put(perk, Long.valueOf(value));
    }
}
