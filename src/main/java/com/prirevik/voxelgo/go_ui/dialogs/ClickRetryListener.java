/*
 * Change listener that, when its control fires, passes the parent click listener's stage to the
 * panel's selection listener through onSelected, without hiding anything itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClickRetryListener extends ChangeListener {
    private StageClickListener parent;

    ClickRetryListener(StageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        parent.panel.screen.onSelected(parent.stage);
    }
}
