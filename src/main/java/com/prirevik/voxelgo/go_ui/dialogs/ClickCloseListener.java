/*
 * Change listener that closes the expedition panel owning the given stage click listener, by
 * hiding that panel when its control fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClickCloseListener extends ChangeListener {
    private StageClickListener parent;

    ClickCloseListener(StageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        parent.panel.hide();
    }
}
