package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/*
 * Requests fresh guild info when the perk screen reports a change
 */
final class GuildSummaryScreen$20$1 extends ChangeListener {

    private GuildSummaryScreen$20 parent;

    GuildSummaryScreen$20$1(GuildSummaryScreen$20 guildsummaryscreen_20) {
        parent = guildsummaryscreen_20;
    }

    public void changed(ChangeEvent changeevent, Actor actor) {
        parent.screen.requestGuildInfo();
    }

}
