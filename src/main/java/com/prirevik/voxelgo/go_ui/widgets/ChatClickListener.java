/*
 * Opens the chat screen from the map HUD's chat button by navigating to ScreenId.CHAT with
 * "MapHUD" as the second argument.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class ChatClickListener extends ChangeListener {
    private MapHudGroup hud;

    ChatClickListener(MapHudGroup hud) {
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Runs on every change event from the button, regardless of which actor fired it.
        UiNavHelper.navigateTo(ScreenId.CHAT, "MapHUD");
    }
}
