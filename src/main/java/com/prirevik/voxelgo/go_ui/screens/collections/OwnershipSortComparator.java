/*
 * Compares LootItemKind values using the screen player's item counts, read again on every
 * comparison, so the counts must not change while a sort is running.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

/**
 * Same ordering as OwnershipComparator: owned first under OWNED, last under NOT_OWNED,
 * compareOrdinal otherwise.
 */
final class OwnershipSortComparator implements Comparator {
    private CollectionsScreen screen;
    private FilterMode mode;
    OwnershipSortComparator(CollectionsScreen screen, FilterMode mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LootItemKind i1 = (LootItemKind) o1;
        LootItemKind i2 = (LootItemKind) o2;
        boolean i1Owned = this.screen.player.getItemCount(i1) > 0;
        boolean i2Owned = this.screen.player.getItemCount(i2) > 0;

        // Every branch below overwrites this starting value.
        int result = 1;
        if (this.mode == FilterMode.OWNED || this.mode == FilterMode.NOT_OWNED) {
            // Taken when at least one kind is unowned. For example, under NOT_OWNED an unowned i1
            // against an owned i2 returns -1, so the unowned kind sorts first; two unowned kinds
            // fall through to compareOrdinal.
            if (!i1Owned || !i2Owned) {
                if (i1Owned) {
                    result = this.mode == FilterMode.OWNED ? -1 : 1;
                } else if (i2Owned) {
                    result = this.mode == FilterMode.OWNED ? 1 : -1;
                } else {
                    result = i1.compareOrdinal(i2);
                }
            } else {
                // Both kinds are owned.
                result = i1.compareOrdinal(i2);
            }
        } else {
            result = i1.compareOrdinal(i2);
        }

        return result;
    }
}
