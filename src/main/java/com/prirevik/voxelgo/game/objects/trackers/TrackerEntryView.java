/*
 * Exposes a GuildShopItem as a TrackerEntry: count maps to currentStock, level to bundleSize and
 * update time to lastUpdated, and toString defers to the item.
 */
package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.GuildShopItem;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;

public final class TrackerEntryView implements TrackerEntry {

    private GuildShopItem entry;

    @Override
    public final String toString() {
        return this.entry.toString();
    }

    public TrackerEntryView(GuildShopItem entry) {
        this.entry = entry;
    }

    @Override
    public final LootItemKind getType() {
        return this.entry.itemType;
    }

    @Override
    public final ResourceType getCategory() {
        return this.entry.resourceType;
    }

    @Override
    public final int getCount() {
        return this.entry.currentStock;
    }

    @Override
    public final void setCount(int counter) {
        // lastUpdated moves to server time only when the count really changes. Setting 5 over 5
        // keeps the old stamp, while going from 5 to 4 stamps now.
        boolean changed = counter != this.entry.currentStock;
        this.entry.currentStock = counter;
        if (changed)
            this.entry.lastUpdated = TimeUtil.serverNow();
    }

    @Override
    public final long getUpdatedAt() {
        return this.entry.lastUpdated;
    }

    @Override
    public final int getLevel() {
        return this.entry.bundleSize;
    }

}
