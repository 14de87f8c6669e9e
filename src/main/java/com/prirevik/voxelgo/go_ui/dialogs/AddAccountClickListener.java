/*
 * Handles the new-account button. If the loaded account list holds an entry for the current user
 * that PlayerCardPanel reports as unlinked, it shows a notice that an anonymous account already
 * exists. Otherwise it opens a fresh account prompt, so that a second anonymous account is not
 * started from this button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.PlayerCardPanel;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

import app.SupportUtils;

final class AddAccountClickListener extends VisibleClickListener {

    private ManageAccountsScreen screen;

    AddAccountClickListener(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        boolean anonymousAccountExists = false;
        // Before any account reply arrives the list is null, so the check is skipped and the
        // prompt opens.
        if (screen.accounts != null) {
            for (UserInfoResponse currentAccount : screen.accounts.userInfo) {
                if (SupportUtils.game.getUser().getId() == (currentAccount.userInfo.userId)
                        && PlayerCardPanel.isUnlinked(currentAccount.privateLoginInfo)) {
                    anonymousAccountExists = true;
                }
            }
        }
        if (anonymousAccountExists) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.ANONYMOUS_ACCOUNT_EXISTS);
        } else {
            AccountDebugPanel passwordPrompt = new AccountDebugPanel(false);
            passwordPrompt.show();
        }
    }
}
