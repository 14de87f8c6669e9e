package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

/**
 * Orders items by the player's stored item timestamp, oldest first, so that inserting them in
 * this order into an access-ordered map leaves the newest item at its end.
 */
final class RecentItemComparator implements Comparator<LootItemKind> {
    private final PlayerData player;

    RecentItemComparator(PlayerData player) {
        this.player = player;
    }

    @Override
    public int compare(LootItemKind left, LootItemKind right) {
        return Long.compare(this.player.getItemMemoryEntry(left), this.player.getItemMemoryEntry(right));
    }
}
