/*
 * Handles a click on the diamond-priced contribute button. It compares the user's diamond balance
 * with the precomputed total cost and either shows a missing-resource error or opens a two-choice
 * confirmation. The confirmation's callback, DiamondsContributeConfirm, receives this listener so
 * it can later read the quantity and the owning dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class BuyWithDiamondsListener extends VisibleClickListener {
    /**
     * Total diamond price for the whole quantity, already multiplied by quantity in
     * GuildShopContributeDialog.rebuildActions, so it is not scaled again here.
     */
    private int diamondCost;
    final int quantity;
    final GuildShopContributeDialog dialog;

    BuyWithDiamondsListener(GuildShopContributeDialog dialog, int diamondCost, int quantity) {
        this.dialog = dialog;
        this.diamondCost = diamondCost;
        this.quantity = quantity;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The check is strictly less-than, so a balance equal to the cost passes: a cost of 30
        // with exactly 30 diamonds opens the confirmation.
        if ( SupportUtils.game.getUser().getResource(ResourceType.DIAMONDS) < this.diamondCost ) {
            SupportUtils.game.getScreenManager().getTopScreen().showError( ActionError.missingResourceError(this.dialog.player, ResourceType.DIAMONDS) );
        } else {
            // This local dialog shadows the field, but this.dialog in the next line still means
            // the contribute dialog.
            ChoiceDialog dialog = new ChoiceDialog(UiResources.spriteSlot040);
            dialog.setMessage( UiResources.spriteSlot056.format(DisplayStringUtil.categoryLabel(this.dialog.itemType)) ).setFirstText( UiResources.cancelText ).setSecondText( UiResources.spriteSlot368 ).setCallback( new DiamondsContributeConfirm(this) ).show();
        }
    }
}
