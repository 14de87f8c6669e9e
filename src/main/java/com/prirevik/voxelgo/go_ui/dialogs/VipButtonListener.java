/*
 * Navigates to the VIP screen, passing an empty string, whenever the widget this listener is
 * attached to fires a change event, such as a button being pressed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class VipButtonListener extends ChangeListener {
    private ChatPanel owner;

    VipButtonListener(ChatPanel panel) {
        this.owner = panel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiNavHelper.navigateTo(ScreenId.VIP, "");
    }
}
