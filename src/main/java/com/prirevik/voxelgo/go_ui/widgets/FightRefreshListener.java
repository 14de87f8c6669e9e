/*
 * Click handler for the enabled raid button. It reaches the source through the bar's
 * package-private field and calls onRaidClick.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class FightRefreshListener extends ChangeListener {
    
    private RaidButtonBar bar;

    FightRefreshListener(RaidButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        this.bar.source.onRaidClick();
    }
}
