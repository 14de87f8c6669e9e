/*
 * Change listener that calls the static SeldaRaPanel.showAdWall(). The call is the same no matter
 * which panel instance built the listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class HelpListener extends ChangeListener {

    private SeldaRaPanel panel;

    HelpListener(SeldaRaPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        SeldaRaPanel.showAdWall();
    }
}
