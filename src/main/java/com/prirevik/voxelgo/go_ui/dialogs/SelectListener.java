/*
 * Change listener that switches the given chat panel to the SYSTEM notification tab whenever the
 * actor it is attached to fires a change event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SelectListener extends ChangeListener {
    SelectListener(ChatPanel target) {
        this.target = target;
    }
    private ChatPanel target;

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        target.setTab(NotificationType.SYSTEM);
    }
}
