/*
 * Handles the server's answer to a bulk use of alternate skill point packs. On success it
 * refreshes the count label and may grey the button, and it rebuilds the owning dialog whatever
 * the outcome.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import static app.SupportUtils.game;

final class AltBulkItemPurchaseCallback implements GameCallback {
    private AltBulkItemPurchaseListener listener;

    AltBulkItemPurchaseCallback(AltBulkItemPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            int currentCount = game.getUser().getItemCount(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK);
            listener.label.setText(UiResources.ITEM_COUNT_PREFIX + " " + currentCount);
            // The button greys once fewer packs remain than the batch it uses. With a batch of 10,
            // 4 remaining turns it grey and 10 remaining keeps it blue.
            if (currentCount < listener.amount) {
                listener.button.getStyle().up = listener.owner.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            }
        }
        listener.owner.rebuild();
    }
}
