/*
 * Acts on a click only while the owning chat panel's sparring flag is set: a user with any
 * unlocked cosmetic gets a StampPanel driven by a NameInputCallback, and any other user only gets
 * a message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import app.SupportUtils;

final class PurchaseClickListener extends VisibleClickListener {
    final ChatPanel owner;

    PurchaseClickListener(ChatPanel chatPanel) {
        this.owner = chatPanel;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        if (((ChatPanel) this.owner).sparring) {
            if (CosmeticSets.hasAnyUnlockedCosmetic(SupportUtils.game.getUser())) {
                NameInputCallback inputCallback = new NameInputCallback(this);
                new StampPanel(inputCallback).show();
                return;
            }
            ChatPanel.showMessage(UiResources.Du);
        }
    }
}
