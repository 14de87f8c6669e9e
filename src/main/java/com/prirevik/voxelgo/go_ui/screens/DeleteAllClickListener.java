package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

/**
 * Opens a loot dialog that previews the rewards from the given messages before they are claimed
 * together.
 */
final class DeleteAllClickListener extends com.prirevik.voxelgo.go_ui.VisibleClickListener {

    final MailboxScreen screen;
    private Array messages;

    DeleteAllClickListener(MailboxScreen screen, Array messages) {
        this.screen = screen;
        this.messages = messages;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The result is handled by DeleteAllConfirmListener, which acts only on SECOND: CANCEL
        // labels LootDialog's confirm button (FIRST) and CLAIM_ALL_CONFIRM its cancel button.
        new com.prirevik.voxelgo.go_ui.dialogs.LootDialog(com.prirevik.voxelgo.go_ui.resources.UiResources.MAIL_REWARDS.toString(), this.messages, true, false)
                .setCancelText(com.prirevik.voxelgo.go_ui.resources.UiResources.CLAIM_ALL_CONFIRM).setConfirmText(com.prirevik.voxelgo.go_ui.resources.UiResources.CANCEL).setMessage(com.prirevik.voxelgo.go_ui.resources.UiResources.CLAIM_ALL_PROMPT).setListener(new DeleteAllConfirmListener(this)).showDialog();
    }
}
