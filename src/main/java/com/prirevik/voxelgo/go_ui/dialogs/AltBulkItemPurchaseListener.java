/*
 * Click handler for the bulk button of alternate skill point packs. It asks the server to use a
 * fixed number of packs and lets AltBulkItemPurchaseCallback update the widgets it holds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class AltBulkItemPurchaseListener extends VisibleClickListener {
    final SkillPointsDialog owner;
    /**
     * The batch size is set when the dialog is built and is at most 10. The callback also compares
     * the remaining count against it.
     */
    final int amount;
    final Label label;
    final TextButton button;

    AltBulkItemPurchaseListener(SkillPointsDialog owner, int amount, Label label, TextButton button) {
        this.owner = owner;
        this.amount = amount;
        this.label = label;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.useItem(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK, this.amount ,new AltBulkItemPurchaseCallback(this));
    }
}
