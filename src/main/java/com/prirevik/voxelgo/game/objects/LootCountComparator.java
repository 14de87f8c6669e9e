package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

/**
 * Orders loot item kinds by the timestamp the owner has stored for each, oldest first.
 */
final class LootCountComparator implements Comparator {
    private PlayerData owner;

    LootCountComparator(PlayerData owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        LootItemKind lootItemKind = (LootItemKind) first;
        LootItemKind lootItemKind1 = (LootItemKind) second;
        // Sorts ascending by stored timestamp. A kind with no stored timestamp throws a
        // NullPointerException when unboxed, so every compared kind must have an entry.
        return Long.compare(this.owner.getUserExtra().itemTimestamps.get(lootItemKind).longValue(), this.owner.getUserExtra().itemTimestamps.get(lootItemKind1).longValue());
    }
}
