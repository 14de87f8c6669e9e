/*
 * Opens the member action panel for the roster row that was clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildMemberPanel;

/*
 * Opens member action modal to either promote/kick/etc.
 */
final class MemberPanelClickListener extends VisibleClickListener {
    final GuildSummaryScreen screen;

    MemberPanelClickListener(GuildSummaryScreen guildsummaryscreen) {
        screen = guildsummaryscreen;
    }

    @Override
    public void onClick(InputEvent inputevent) {
        // The event target must be a GuildMemberRow, or the cast throws ClassCastException.
        GuildMemberRow row = (GuildMemberRow) inputevent.getTarget();
        // MemberRosterUpdater applies the panel's results to this screen's member list through
        // this listener.
        new GuildMemberPanel(row.member, new MemberRosterUpdater(this)).show();
    }

}
