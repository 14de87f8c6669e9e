package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildMemberPanel;

/**
 * Opens the member panel for the clicked row, the GuildMemberRow the listener is added to.
 */
final class MemberRowClickListener extends VisibleClickListener {

    final GuildSummaryScreen screen;

    MemberRowClickListener(GuildSummaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        GuildMemberRow row = (GuildMemberRow) event.getListenerActor();
        (new GuildMemberPanel(row.member, new MemberActionListener(this))).show();
    }
}
