/*
 * Adapts a GuildShopData message into a TrackerStore whose records are per-ShopCategory booths in
 * boothData. Counters read and write a booth's shopUpgrades map, and the version maps to
 * guildShopXP. Entries are shop items matched against a RewardDrop by item kind or resource type.
 * Lookups return fresh views over the stored objects, so changes made through them land in the
 * message. A category with no booth makes reads return 0 or null and makes writes do nothing.
 */
package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.GuildShopBoothData;
import com.prirevik.voxelgo.network.messages.GuildShopData;
import com.prirevik.voxelgo.network.messages.GuildShopItem;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.TimeUtil;

public final class TrackerStoreImpl implements TrackerStore {

    private GuildShopData store;

    public TrackerStoreImpl(GuildShopData store) {
        this.store = store;
    }

    @Override
    public final void setVersion(int version) {
        this.store.guildShopXP = version;
    }

    @Override
    public final int getVersion() {
        return this.store.guildShopXP;
    }

    @Override
    public final int getCounter(ShopCategory category, GuildShopStat stat) {
        GuildShopBoothData pack = this.store.boothData.get(category);
        if (pack == null) {
            return 0;
        }
        // The null check comes first because an absent stat would fail when its Integer is unboxed
        // to int. An absent stat therefore reads as 0.
        if (pack.shopUpgrades.get(stat) == null) {
            return 0;
        } else {
            return pack.shopUpgrades.get(stat);
        }
    }

    @Override
    public final void setCounter(ShopCategory category, GuildShopStat stat, int value) {
        GuildShopBoothData pack = this.store.boothData.get(category);
        // No booth is created here, so counters for a category without a booth are dropped.
        if (pack == null) {
            return;
        }
        pack.shopUpgrades.put(stat, value);
    }

    @Override
    public final TrackerEntry findEntry(ShopCategory category, RewardDrop bundle) {
        GuildShopBoothData data = this.store.boothData.get(category);
        if (data == null) {
            return null;
        }
        // The first item in list order wins. An item matches on itemType unless that is NONE, and
        // on resourceType unless that is DEFAULT, so an item whose itemType is NONE matches only
        // by resource type.
        for (GuildShopItem item : data.shopItems) {
            if (item.itemType != LootItemKind.NONE && item.itemType == bundle.itemType) {
                return new TrackerEntryView(item);
            }
            if (item.resourceType != ResourceType.DEFAULT && item.resourceType == bundle.resourceType) {
                return new TrackerEntryView(item);
            }
        }
        return null;
    }

    public final void putRecord(ShopCategory category, GuildShopBoothData pack) {
        // Replaces any booth already stored for this category.
        this.store.boothData.put(category, pack);
    }

    @Override
    public final TrackerRecord getRecord(ShopCategory category) {
        return getRecordView(category);
    }

    public final TrackerRecordView getRecordView(ShopCategory category) {
        GuildShopBoothData pack = this.store.boothData.get(category);
        if (pack == null) {
            return null;
        }
        return new TrackerRecordView(pack);
    }

    @Override
    public final TrackerEntry findOrCreateEntry(ShopCategory category, RewardDrop bundle) {
        TrackerRecordView rec = getRecordView(category);
        if (rec == null) {
            return null;
        }

        // Attempt to find entry locally
        for (TrackerEntry entry : rec.getEntries()) {
            // Uses the same matching rules as findEntry, so both methods agree on which item a
            // drop refers to.
            if (entry.getType() != LootItemKind.NONE && entry.getType() == bundle.itemType)
                return entry;
            if (entry.getCategory() != ResourceType.DEFAULT && entry.getCategory() == bundle.resourceType)
                return entry;
        }

        // Created only when the booth exists and no item matches. It starts with stock 0,
        // bundleSize taken from the drop's quantity, and lastUpdated set to now.
        GuildShopItem entry = new GuildShopItem();
        entry.itemType = bundle.itemType;
        entry.resourceType = bundle.resourceType;
        entry.lastUpdated = TimeUtil.serverNow();
        entry.currentStock = 0;
        entry.bundleSize = bundle.quantity;
        // get(category) is non-null here because getRecordView found a booth for it. Appending to
        // the booth's list lets later lookups find this item.
        this.store.boothData.get(category).shopItems.add(entry);
        return new TrackerEntryView(entry);
    }

    @Override
    public final void removeEntry(ShopCategory category, RewardDrop bundle) {
        TrackerRecordView rec = getRecordView(category);
        if (rec == null) {
            return;
        }

        // Attempt to clear entry locally
        final java.util.List<TrackerEntryView> entries = rec.getEntries();
        // entries follows shopItems order, and indexOf finds the very view being iterated, so the
        // index equals the item's position in shopItems.
        for (TrackerEntry entry : entries) {
            if (entry.getType() != LootItemKind.NONE && entry.getType() == bundle.itemType) {
                // Only the first matching item is removed; the return here and the break below
                // both end the method.
                this.store.boothData.get(category).shopItems.remove(entries.indexOf(entry));
                return;
            }
            if (entry.getCategory() != ResourceType.DEFAULT && entry.getCategory() == bundle.resourceType) {
                this.store.boothData.get(category).shopItems.remove(entries.indexOf(entry));
                break;
            }
        }
    }

}
