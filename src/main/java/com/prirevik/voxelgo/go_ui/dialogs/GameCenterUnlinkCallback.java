/*
 * Acts on the answer to the Game Center unlink confirmation, and any other result leaves
 * everything unchanged. On confirm it signs out of the service and unlinks the account from the
 * Game Center provider. It refreshes the account list when a refresh callback is set, and closes
 * the panel held by the listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;

final class GameCenterUnlinkCallback implements IntCallback {

    private GameCenterButtonListener parent;
    private SocialService service;

    GameCenterUnlinkCallback(GameCenterButtonListener parent, SocialService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.CONFIRMED) {
            service.signOut(null);
            SupportUtils.game.unlinkAccount(parent.account.userInfo.userId,
                    AuthProvider.GAME_CENTER);
            if (parent.screen.refreshCallback != null) {
                parent.screen.refreshCallback.refreshAccounts();
            }
            parent.panel.hide();
        }
    }
}
