/*
 * Orders loot item kinds by how many the current user owns, highest count first; the portrait tab
 * sorts with it before inserting NONE.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;
import app.SupportUtils;

final class OwnedCountDescComparator implements Comparator {
    private AvatarChooserScreen screen;

    OwnedCountDescComparator(AvatarChooserScreen chooserScreen) {
        this.screen = chooserScreen;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        LootItemKind lhs = (LootItemKind) o1;
        LootItemKind rhs = (LootItemKind) o2;
        PlayerData playerData = SupportUtils.game.getUser();
        // The arguments are swapped to get descending order: counts 5 and 2 give Long.compare(2,
        // 5) = -1, so the item owned 5 times sorts first.
        return Long.compare(playerData.getItemCount(rhs), playerData.getItemCount(lhs));
    }
}
