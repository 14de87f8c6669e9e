/*
 * Click listener that always navigates to the PURCHASING screen through UiNavHelper, passing
 * "account_screen" as the second argument, whatever event arrives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AccountScreenListener extends VisibleClickListener {

    private AccountScreen screen;

    AccountScreenListener(AccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        UiNavHelper.navigateTo(ScreenId.PURCHASING, "account_screen");
    }
}
