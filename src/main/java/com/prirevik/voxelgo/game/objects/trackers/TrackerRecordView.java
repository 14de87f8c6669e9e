/*
 * Exposes a GuildShopBoothData as a TrackerRecord: requirements are its dailyInventory and entries
 * are its shopItems, each wrapped as a TrackerEntryView.
 */
package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.GuildShopBoothData;
import com.prirevik.voxelgo.network.messages.GuildShopItem;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

public final class TrackerRecordView implements TrackerRecord {

    private GuildShopBoothData booth;

    public TrackerRecordView(GuildShopBoothData pack) {
        this.booth = pack;
    }

    @Override
    public final List<RewardDrop> getRequirements() {
        return this.booth.dailyInventory;
    }

    @Override
    public final List<TrackerEntryView> getEntries() {
        // The list is new on each call, but every view wraps the booth's own item, so setCount on
        // an entry changes the booth.
        List<TrackerEntryView> tracker = new ArrayList<>(this.booth.shopItems.size());
        for (GuildShopItem entry : this.booth.shopItems) {
            tracker.add(new TrackerEntryView(entry));
        }
        return tracker;
    }

    @Override
    public final boolean hasRequirement(RewardDrop bundle) {
        for (RewardDrop required : this.booth.dailyInventory) {
            // A drop matches only when both item type and resource type are equal; quantity is
            // ignored.
            if (required.itemType == bundle.itemType && required.resourceType == bundle.resourceType)
                return true;
        }
        return false;
    }

}
