/*
 * Receives the button index from the block-player dialog and, for the blocking choice, blocks the
 * sender through the chat manager and shows a notice naming them.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;

final class UpgradeDialogCallback implements com.prirevik.voxelgo.go_ui.dialogs.IntCallback {
    private ShowUpgradeListener parent;

    UpgradeDialogCallback(ShowUpgradeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(int which) {
        // The index is shifted down by one and mapped through the table; only a mapped value of 1
        // acts, and any other value does nothing.
        switch (MessageCardSwitchMap.switchMap[which - 1]) {
        case 1:
            app.SupportUtils.game.getChatManager().blockUser(parent.unitRef.message.sender.basicInfo.userId);
            app.SupportUtils.game.getScreenManager().getTopScreen()
                    .showError(com.prirevik.voxelgo.go_ui.resources.UiResources.playerBlockedNotice
                            .format(parent.unitRef.message.sender.basicInfo.name));
            break;
        }
    }
}
