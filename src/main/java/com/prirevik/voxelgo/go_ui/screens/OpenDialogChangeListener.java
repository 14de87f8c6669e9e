/*
 * On every change event, opens a new member menu panel whose callbacks, through DialogCallbacks,
 * act on this listener's summary screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.MemberMenuPanel;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

final class OpenDialogChangeListener
extends ChangeListener {
    /**
     * Package-visible so that DialogCallbacks can reach the screen's uiManager and guildInfo.
     */
    final GuildSummaryScreen screen;

    OpenDialogChangeListener(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        ExtendedGuildInfo extendedGuildInfo = this.screen.guildInfo;
        DialogCallbacks dialogCallbacks = new DialogCallbacks(this);
        new MemberMenuPanel(dialogCallbacks).show();
    }
}
