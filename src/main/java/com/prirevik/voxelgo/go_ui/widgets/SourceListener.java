/*
 * Listener that RaidButtonBar attaches to the raid button when a fight is available. Its changed
 * method only reads the source into a local, so a click does nothing more.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SourceListener extends ChangeListener {
    
    private RaidButtonBar bar;

    SourceListener(RaidButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        RaidSource source = this.bar.source;
    }
}
