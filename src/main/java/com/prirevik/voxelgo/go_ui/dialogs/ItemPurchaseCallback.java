/*
 * Handles the server's answer to using one skill point pack. On success it refreshes the count
 * label and may grey the button, then rebuilds the owning dialog regardless.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import static app.SupportUtils.game;

final class ItemPurchaseCallback implements GameCallback {
    private ItemPurchaseListener listener;

    ItemPurchaseCallback(ItemPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            // The count is read from the user data when the result arrives rather than computed
            // here, so the label shows whatever that data holds at that point.
            int currentCount = game.getUser().getItemCount(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK);
            listener.label.setText(UiResources.ITEM_COUNT_PREFIX + " " + currentCount);
            if (currentCount <= 0) {
                listener.button.getStyle().up = listener.owner.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            }
        }
        listener.owner.rebuild();
    }
}
