package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GuildShopCloseListener extends ChangeListener {
    private GuildShopDialog dialog;

    GuildShopCloseListener(GuildShopDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // claimed is set before the result is sent so the hide() call below does not also
        // send CLOSE.
        if (this.dialog.callback != null) {
            this.dialog.claimed = true;
            this.dialog.callback.accept(ConfirmDialogResult.CONFIRM);
        }
        // Runs even with no callback, so the dialog always closes.
        this.dialog.hide();
    }
}
