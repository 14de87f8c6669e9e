/*
 * Orders loot item kinds by the current user's owned count, highest first; the border color tab
 * sorts with it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;
import app.SupportUtils;

final class OwnedCountDiffComparator implements Comparator {
    OwnedCountDiffComparator(AvatarChooserScreen chooserScreen) {
        this.screen = chooserScreen;
    }

    private AvatarChooserScreen screen;

    @Override
    public final int compare(Object o1, Object o2) {
        LootItemKind lhs = (LootItemKind) o1;
        LootItemKind rhs = (LootItemKind) o2;
        PlayerData playerData = SupportUtils.game.getUser();
        // The right count minus the left count is negative when the left item is owned more:
        // counts 7 and 3 give 3 - 7 = -4, so the item owned 7 times comes first.
        return (int) (playerData.getItemCount(rhs) - playerData.getItemCount(lhs));
    }
}
