/*
 * Passed to the friend rows' star toggles; each change event rebuilds the window's whole list
 * through refreshList.
 */
package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class FriendRowRefreshListener
extends ChangeListener {
    FriendRowRefreshListener(CashFriendBuyWindow cashFriendBuyWindow) {
        this.window = cashFriendBuyWindow;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.window.refreshList();
    }

    private CashFriendBuyWindow window;
}
