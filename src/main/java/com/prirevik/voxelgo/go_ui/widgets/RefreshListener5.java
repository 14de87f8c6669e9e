package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Rebuilds the friends table whenever the star toggle reports a change.
 */
final class RefreshListener5 extends ChangeListener {
    private FriendsTable table;

    RefreshListener5(FriendsTable table) {
        this.table = table;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        table.refresh();
    }
}
