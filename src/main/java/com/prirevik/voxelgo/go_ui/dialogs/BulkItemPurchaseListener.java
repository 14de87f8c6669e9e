/*
 * Click handler for the bulk button of skill point packs. It requests the use of amount packs at
 * once and hands itself to BulkItemPurchaseCallback for the result.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BulkItemPurchaseListener extends VisibleClickListener {
    final SkillPointsDialog owner;
    final int amount;
    final Label label;
    final TextButton button;

    BulkItemPurchaseListener(SkillPointsDialog owner, int amount, Label label, TextButton button) {
        this.owner = owner;
        this.amount = amount;
        this.label = label;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The callback keeps a reference to this listener so it can reach the label, button,
        // amount and dialog.
        ServerRequests.useItem(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK, this.amount ,new BulkItemPurchaseCallback(this));
    }
}
