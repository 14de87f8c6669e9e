/*
 * Given to GuildPerkScreen; on a change event it has the guild summary screen, reached through the
 * owning click listener, request guild info again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener extends ChangeListener {

    private OpenConfirmClickListener owner;

    RefreshListener(OpenConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.owner.screen.requestGuildInfo();
    }
}
