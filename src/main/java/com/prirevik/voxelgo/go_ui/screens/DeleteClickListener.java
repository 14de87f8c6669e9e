package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Opens a confirmation dialog before deleting all mail; nothing is sent until the dialog returns
 * SECOND (its DELETE_ALL button).
 */
final class DeleteClickListener extends com.prirevik.voxelgo.go_ui.VisibleClickListener {

    final MailboxScreen screen;

    DeleteClickListener(MailboxScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The callback receives the dialog result; DELETE_ALL is used both for the title and for
        // the second button.
        new com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog(com.prirevik.voxelgo.go_ui.resources.UiResources.DELETE_ALL.toString(), true, false)
                .setSecondText(com.prirevik.voxelgo.go_ui.resources.UiResources.DELETE_ALL).setFirstText(com.prirevik.voxelgo.go_ui.resources.UiResources.CANCEL).setMessage(com.prirevik.voxelgo.go_ui.resources.UiResources.DELETE_ALL_PROMPT).setCallback(new DeleteConfirmListener(this)).confirm();
    }
}
