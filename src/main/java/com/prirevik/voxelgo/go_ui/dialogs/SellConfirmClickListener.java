/*
 * Sell-all button handler that opens a confirmation popup instead of selling; the sale itself
 * happens in SellConfirmDialogListener once the user answers.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class SellConfirmClickListener extends VisibleClickListener {
    /**
     * Package-visible so SellConfirmDialogListener can reach the panel it sells from and closes.
     */
    final ItemSellPanel panel;

    SellConfirmClickListener(ItemSellPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_sell");
        ChoicePopup popup;
        (popup = new ChoicePopup(UiResources.SELL_ALL, true)).setText(UiResources.CONFIRM_PROMPT);
        popup.setButtonText(UiResources.CONFIRM);
        Integer ownedCount = Integer.valueOf(SupportUtils.game.getUser().getItemCount(this.panel.item));
        String itemName = DisplayStringUtil.itemNamePlain(this.panel.item);
        // Replaces the prompt set above with a message naming the item and the owned count read at
        // click time.
        popup.setText(UiResources.SELL_ALL_MESSAGE.format(ownedCount, itemName));
        popup.setCallback(new SellConfirmDialogListener(this));
        popup.finishBuild();
    }
}
