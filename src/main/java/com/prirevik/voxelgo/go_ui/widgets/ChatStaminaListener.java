/*
 * Handles clicks on the gray stamina button: it only shows the NOT_ENOUGH_WAR_STAMINA error, and
 * the stored row is never read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;
import com.prirevik.voxelgo.errors.ActionError;

final class ChatStaminaListener
extends VisibleClickListener {
    private ChatMessageRow row;

    ChatStaminaListener(ChatMessageRow row) {
        this.row = row;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_WAR_STAMINA);
    }
}
