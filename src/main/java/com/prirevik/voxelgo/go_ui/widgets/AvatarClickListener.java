/*
 * Handles clicks on the header's avatar badge: each click plays a button sound and then navigates
 * to the account screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AvatarClickListener extends VisibleClickListener {
    private HeaderBar header;

    AvatarClickListener(HeaderBar header) {
        this.header = header;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A random variant of the shared no-background button sound plays on every click, before
        // the navigation call.
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        UiNavHelper.navigateTo(ScreenId.ACCOUNT);
    }
}
