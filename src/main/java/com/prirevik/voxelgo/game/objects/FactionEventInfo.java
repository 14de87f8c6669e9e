package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.FactionBossType;

/**
 * The faction event a rewards tab shows: its faction type and the event id it is looked up by
 * (held in serverTime, which the caller fills in after construction).
 */
public final class FactionEventInfo {
    public final FactionBossType type;
    public long serverTime;

    public FactionEventInfo(FactionBossType type) {
        this.type = type;
    }
}
