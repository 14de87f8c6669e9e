/*
 * Click handler for the gray raid button shown when the player has no raid tickets, no guild perk
 * and no VIP free raids. It shows a status message through UiNavHelper.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class RefreshListener4 extends ChangeListener {
    
    private RaidButtonBar bar;

    RefreshListener4(RaidButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        UiNavHelper.showStatusMessage();
    }
}
