/*
 * Click handler for the single-use button of skill point packs. Each click sends one use request
 * with a fresh ItemPurchaseCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ItemPurchaseListener extends VisibleClickListener {
    final SkillPointsDialog owner;
    final Label label;
    final Button button;

    ItemPurchaseListener(SkillPointsDialog owner, Label label, Button purchaseVeterancyButton) {
        this.owner = owner;
        this.label = label;
        this.button = purchaseVeterancyButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Unlike the bulk listener, no amount is passed, so this uses the overload without a
        // count.
        ServerRequests.useItem(LootItemKind.VETERANSHIP_SKILL_POINTS_PACK, new ItemPurchaseCallback(this));
    }


}
