/*
 * Handles a click on the influence-priced contribute button. It checks the guild's influence
 * against the precomputed total cost, then either shows an error or opens the same confirmation as
 * the diamond path. Only the callback differs: InfluenceContributeConfirm reads quantity and
 * dialog from this listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class BuyWithInfluenceListener extends VisibleClickListener {
    /**
     * Total influence price for the whole quantity, already multiplied by quantity when the dialog
     * built its buttons.
     */
    private int influenceCost;
    final int quantity;
    final GuildShopContributeDialog dialog;

    BuyWithInfluenceListener(GuildShopContributeDialog dialog, int influenceCost, int quantity) {
        this.dialog = dialog;
        this.influenceCost = influenceCost;
        this.quantity = quantity;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Reads the guild's pooled influence rather than a user resource, and reports a fixed
        // error instead of a per-player one.
        if ( SupportUtils.game.getGuild().getInfluence() < this.influenceCost) {
            SupportUtils.game.getScreenManager().getTopScreen().showError( ActionError.NOT_ENOUGH_INFLUENCE );
        } else {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.spriteSlot040);
            dialog.setMessage( UiResources.spriteSlot056.format(DisplayStringUtil.categoryLabel(this.dialog.itemType)) ).setFirstText( UiResources.cancelText ).setSecondText( UiResources.spriteSlot368 ).setCallback( new InfluenceContributeConfirm(this) ).show();

        }
    }
}
