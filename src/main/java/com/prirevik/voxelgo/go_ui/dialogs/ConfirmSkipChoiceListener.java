/*
 * Handles the answer from the skip confirmation. Only the second button sends the dungeon reset
 * request, and its SkipResultCallback handles the reply.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;

final class ConfirmSkipChoiceListener implements IntCallback {
    private ConfirmSkipListener owner;

    ConfirmSkipChoiceListener(ConfirmSkipListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int choice) {
        switch (choice) {
            case ConfirmDialogResult.SECOND_BUTTON:
                // Skip confirmed!
                ServerRequests.resetDungeon(owner.dungeonType, owner.session, new SkipResultCallback(owner.dialog, owner.dungeonType));
                // The optional dismiss callback runs after the request is issued and before the
                // dialog closes; any other choice, including cancel, leaves the dialog open.
                if (owner.dialog.closeCallback != null) {
                    owner.dialog.closeCallback.onDismiss();
                }
                owner.dialog.close();
                break;
            default:
                break;
        }
    }
}
