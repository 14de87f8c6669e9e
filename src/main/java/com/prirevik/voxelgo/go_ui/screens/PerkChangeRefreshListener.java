package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/*
 * Requests fresh guild info when the perk screen reports a change
 */
final class PerkChangeRefreshListener extends ChangeListener {

    private GuildPerkClickListener parent;

    PerkChangeRefreshListener(GuildPerkClickListener owner) {
        parent = owner;
    }

    public void changed(ChangeEvent changeevent, Actor actor) {
        parent.screen.requestGuildInfo();
    }

}
