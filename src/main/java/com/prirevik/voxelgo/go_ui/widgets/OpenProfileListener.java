/*
 * Change listener on a message card that, when triggered, opens a report panel for the player of
 * the guild entry it was built with.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;

final class OpenProfileListener extends ChangeListener {
    private MessageCard owner;
    private GuildEntry unitRef;

    OpenProfileListener(MessageCard owner, GuildEntry unitRef) {
        this.owner = owner;
        this.unitRef = unitRef;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A fresh panel is created on each change event, and unlike most other card listeners no
        // tutorial layer is removed first.
        new com.prirevik.voxelgo.go_ui.dialogs.PlayerReportPanel(unitRef).show();
    }
}
