/*
 * Empty change listener that RaidButtonBar puts on the gray fight button when the source reports a
 * fight available, so clicking it has no effect.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class EmptyListener extends ChangeListener {

  private RaidSource source;

    EmptyListener(RaidSource source) {
        this.source = source;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
    }
}
