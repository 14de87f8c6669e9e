/*
 * Handles the server's answer to a bulk use of skill point packs. On success it shows the new
 * count and may grey the button, and the dialog is rebuilt in every case.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import static app.SupportUtils.game;

final class BulkItemPurchaseCallback implements GameCallback {
    private BulkItemPurchaseListener listener;

    BulkItemPurchaseCallback(BulkItemPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            int currentCount = game.getUser().getItemCount(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK);
            listener.label.setText(UiResources.ITEM_COUNT_PREFIX + " " + currentCount);
            // A remaining count below the batch size greys the button. For example, using 10 from
            // 15 leaves 5, which turns it grey.
            if (currentCount < listener.amount) {
                listener.button.getStyle().up = listener.owner.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            }
        }
        listener.owner.rebuild();
    }
}
