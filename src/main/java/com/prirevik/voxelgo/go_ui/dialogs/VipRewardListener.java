package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;

/**
 * Listener used to handle button press for the VIP level up screen.
 */
final class VipRewardListener implements IntCallback {

    private VipLevelUpScreen screen;

    VipRewardListener(VipLevelUpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(int result) {
        // Only a confirm opens the account screen; any other result just closes the popup.
        if (result == ConfirmDialogResult.CONFIRM) {
            SupportUtils.game.getScreenManager().showScreen(new ManageAccountsScreen());
        }
    }
}
