/*
 * Click handler for the single-use button of alternate skill point packs. Each click sends one use
 * request with a fresh AltItemPurchaseCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class AltItemPurchaseListener extends VisibleClickListener {
    /**
     * Owner, label and button are package-visible so the callback can update them and call rebuild
     * on the owner.
     */
    final SkillPointsDialog owner;
    final Label label;
    final Button button;

    AltItemPurchaseListener(SkillPointsDialog owner, Label label, Button purchaseVeterancyButton) {
        this.owner = owner;
        this.label = label;
        this.button = purchaseVeterancyButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.useItem(LootItemKind.VETERANSHIP_ALT_SKILL_POINTS_PACK, new AltItemPurchaseCallback(this));
    }


}
