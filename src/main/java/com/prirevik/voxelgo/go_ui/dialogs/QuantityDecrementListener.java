/*
 * Held-down minus button for ItemSellPanel: each repeat lowers the quantity by one, clamped
 * between 1 and the owned count, then refreshes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class QuantityDecrementListener extends RepeatClickListener {
    private ItemSellPanel panel;
    private LootItemKind item3;

    QuantityDecrementListener(ItemSellPanel panel, Button button, LootItemKind item) {
        super(button);
        this.panel = panel;
        this.item3 = item;
    }

    @Override
    protected final boolean onRepeat(Object data, int pointer, int button) {
        int previousQuantity = this.panel.quantity;
        ItemSellPanel sellPanel = this.panel;
        sellPanel.quantity = MathUtils.clamp(sellPanel.quantity - 1, 1, SupportUtils.game.getUser().getItemCount(this.item3));
        this.panel.refresh();
        // Reports whether the quantity moved; at quantity 1, clamp(0, 1, owned) gives 1 again, so
        // this returns false.
        return previousQuantity != this.panel.quantity;
    }

    /**
     * Press and release need no action; all the work happens in onRepeat.
     */
    @Override
    protected final void onPress(Object data) {
    }

    @Override
    protected final void onRelease(Object data, int reason) {
    }
}
