/*
 * Copies the slider's value into a ScripBuyDialog's quantity whenever the slider changes, then
 * refreshes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class QuantitySliderListener extends ChangeListener {

    private ScripBuyDialog dialog;
    private LootItemKind itemId;

    QuantitySliderListener(ScripBuyDialog dialog, LootItemKind itemId) {
        this.dialog = dialog;
        this.itemId = itemId;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ScripBuyDialog scripBuyDialog = this.dialog;
        // The visual value is truncated by the int cast and then clamped to 1 through the held
        // count, e.g. 3.7 becomes 3.
        scripBuyDialog.quantity = MathUtils.clamp((int) scripBuyDialog.quantitySlider.getVisualValue(), 1, SupportUtils.game.getUser().getItemCount(this.itemId));
        this.dialog.refresh();
    }
}
