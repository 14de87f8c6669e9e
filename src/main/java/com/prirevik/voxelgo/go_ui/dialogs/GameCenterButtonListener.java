/*
 * Handles the Game Center button in the social accounts dialog, choosing between linking and
 * unlinking from the dialog's gameCenterLinked flag. Linking happens at once when the service is
 * already signed in; otherwise it happens after sign-in, through a callback. Either way the dialog
 * closes. Unlinking first asks for confirmation in a choice dialog, and its callback does the
 * sign-out, unlink and refresh, then hides the stored panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GameCenterButtonListener extends VisibleClickListener {

    /**
     * These fields are package-visible because the sign-in and unlink callbacks read them back
     * through this listener.
     */
    final SocialAccountsDialog screen;
    final UserInfoResponse account;
    final BaseModalWindow panel;

    GameCenterButtonListener(SocialAccountsDialog screen, UserInfoResponse account,
            BaseModalWindow panel) {
        this.screen = screen;
        this.account = account;
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        final SocialService gameCenter = SupportUtils.game.getSocialServices().getGameCenter();
        // Without a Game Center service on this platform, the click does nothing and the dialog
        // stays open.
        if (gameCenter == null) {
            return;
        }

        if (!screen.gameCenterLinked) {
            if (gameCenter.isSignedIn()) {
                SupportUtils.game.linkAccount(gameCenter, screen.refreshAction, account.userInfo.userId,
                        account.privateLoginInfo);
            } else {
                gameCenter.signIn(new GameCenterSignInButtonCallback(this, gameCenter));
            }
            screen.hide();
        } else {
            ChoiceDialog unlinkConfirmDialog = new ChoiceDialog();
            unlinkConfirmDialog.setFirstText(UiResources.FIRST_OPTION);
            unlinkConfirmDialog.setSecondText(UiResources.SECOND_OPTION);
            unlinkConfirmDialog.setMessage(UiResources.UNLINK_GAME_CENTER_MESSAGE);
            unlinkConfirmDialog.setCallback(new GameCenterUnlinkCallback(this, gameCenter));
            unlinkConfirmDialog.show(true);
        }
    }
}
