/*
 * When fired, calls hide(2, true) on the held HeroListPanel; unlike the other listeners, it works
 * on a panel rather than a debug window and holds no unit.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PanelRefreshListener extends ChangeListener {
    private HeroListPanel panel;

    PanelRefreshListener(HeroListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.panel.hide(2, true);
    }
}
