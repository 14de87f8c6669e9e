package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

/**
 * Orders loot item kinds by the count the owner has stored for each.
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
        // Sorts ascending by stored count. A kind with no stored count throws a
        // NullPointerException when unboxed, so every compared kind must have an entry.
        return Long.compare(this.owner.getUserExtra().items.get(lootItemKind).longValue(), this.owner.getUserExtra().items.get(lootItemKind1).longValue());
    }
}
