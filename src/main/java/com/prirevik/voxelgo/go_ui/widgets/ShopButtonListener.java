package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

/** Listener for shop buttons. Sends user to arena shop on change. */
final class ShopButtonListener extends ChangeListener {
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Any change event on the attached actor opens the arena shop, whichever button fired it.
        UiNavHelper.navigateTo(ScreenId.BATTLE_ARENA_SHOP);
    }
}
