/*
 * Handles the server's answer to using one alternate skill point pack. It updates the shared count
 * label and button, then rebuilds the owning dialog whatever the outcome.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import static app.SupportUtils.game;

final class AltItemPurchaseCallback implements GameCallback {
    private AltItemPurchaseListener listener;

    AltItemPurchaseCallback(AltItemPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            int currentCount = game.getUser().getItemCount(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK);
            listener.label.setText(UiResources.ITEM_COUNT_PREFIX + " " + currentCount);
            // The button greys only when no packs remain. A count of 1 keeps it blue and 0 turns
            // it grey.
            if (currentCount <= 0) {
                listener.button.getStyle().up = listener.owner.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            }
        }
        listener.owner.rebuild();
    }
}
