/*
 * Lowers a ScripBuyDialog's quantity by one per repeat, clamped between 1 and the user's held
 * count, then refreshes the dialog. It returns whether the quantity actually changed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class QuantityDecrementRepeater extends RepeatClickListener {

    private ScripBuyDialog dialog;
    private LootItemKind itemId;

    QuantityDecrementRepeater(ScripBuyDialog dialog, Button button, LootItemKind itemId) {
        super(button);
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    protected final boolean onRepeat(Object obj, int mouseButton, int repeatCount) {
        int prevQuantity = this.dialog.quantity;
        ScripBuyDialog scripBuyDialog = this.dialog;
        // At quantity 1, clamp(0, 1, held) gives 1, so the value stays put and false is returned;
        // with nothing held the result is also 1.
        scripBuyDialog.quantity = MathUtils.clamp(scripBuyDialog.quantity - 1, 1, SupportUtils.game.getUser().getItemCount(this.itemId));
        this.dialog.refresh();
        return prevQuantity != this.dialog.quantity;
    }

    @Override
    protected final void onPress(Object obj) {}

    @Override
    protected final void onRelease(Object obj, int mouseButton) {}
}
