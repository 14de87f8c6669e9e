package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;

/**
 * Per-category access to a shop store's counters and entries.
 */
public interface TrackerStore {
    // Modifies the version for this store
    void setVersion(int week);

    // Obtains the version for this store
    int getVersion();

    // Grabs the counter property for a given category
    int getCounter(ShopCategory category, GuildShopStat stat);

    // Modifies the counter property for a given category
    void setCounter(ShopCategory category, GuildShopStat stat, int val);

    // Finds the entry matching a drop in a given category
    TrackerEntry findEntry(ShopCategory category, RewardDrop bundle);

    // Obtains the record for a given category
    TrackerRecord getRecord(ShopCategory category);

    // Finds the entry matching a drop in a given category, creating it if absent
    TrackerEntry findOrCreateEntry(ShopCategory category, RewardDrop bundle);

    // Removes the entry matching a drop in a given category
    void removeEntry(ShopCategory category, RewardDrop bundle);

}
