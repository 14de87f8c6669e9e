/*
 * Change listener for the font test screen's plus button. It raises the shared spread by 0.1, for
 * example from 2.0 to 2.1, then rebuilds the screen so every label uses the new value.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SpreadIncreaseListener extends ChangeListener {

    private FontTestScreen screen;

    SpreadIncreaseListener(FontTestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.spread += 0.1f;
        this.screen.refreshContent();
    }

}
