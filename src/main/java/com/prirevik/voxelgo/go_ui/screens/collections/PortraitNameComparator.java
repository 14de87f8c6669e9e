/*
 * Orders LootItemKind portraits so that grouped parts and singles form two blocks: grouped first,
 * unless the mode is PORTRAIT_SINGLES. Within each block they are ordered by item key.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

final class PortraitNameComparator implements Comparator {
    private CollectionsScreen screen;
    private FilterMode mode;

    PortraitNameComparator(CollectionsScreen screen, FilterMode mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        LootItemKind i1 = (LootItemKind) o1;
        LootItemKind i2 = (LootItemKind) o2;
        // Keys ending in _A, _B or _C are parts of a portrait group.
        boolean i1Merged = i1.getItemKey().matches("[a-zA-Z0-9_]+_[ABC]");
        boolean i2Merged = i2.getItemKey().matches("[a-zA-Z0-9_]+_[ABC]");
        // A seasonal portrait counts as a single even when its key ends in a group suffix.
        if (this.screen.isSeasonalPortrait(i1)) {
            i1Merged = false;
        }

        if (this.screen.isSeasonalPortrait(i2)) {
            i2Merged = false;
        }

        // Only a mixed pair enters this branch. For example, under PORTRAIT_SINGLES a grouped i1
        // against a single i2 returns 1, moving the single ahead. Pairs on the same side fall
        // through to the key comparison.
        if (!i1Merged || !i2Merged) {
            if (i1Merged) {
                return this.mode == FilterMode.PORTRAIT_SINGLES ? 1 : -1;
            }

            if (i2Merged) {
                return this.mode == FilterMode.PORTRAIT_SINGLES ? -1: 1;
            }
        }

        return i1.getItemKey().compareTo(i2.getItemKey());
    }
}
