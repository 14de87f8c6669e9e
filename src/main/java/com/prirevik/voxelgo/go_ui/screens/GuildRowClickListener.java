/*
 * Opens the screen for the guild whose row in the rankings list was tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GuildRowClickListener extends VisibleClickListener {
    private RankingsRowAdapter owner;

    GuildRowClickListener(RankingsRowAdapter reference) {
        this.owner = reference;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The listener actor is the GuildRankRow this listener was added to in
        // RankingsRowAdapter.createView.
        GuildRankRow row = (GuildRankRow) event.getListenerActor();
        UiNavHelper.openScreenWithId(row.guildRow.guildInfo.summary.guildID);
    }
}
