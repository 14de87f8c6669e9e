package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Opens the guild of the tapped row.
 */
final class GuildRowClickListener extends VisibleClickListener {
    private RankingsRowAdapter owner;

    GuildRowClickListener(RankingsRowAdapter reference) {
        this.owner = reference;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Assumes the event target is the row itself; a tap landing on a child actor makes this
        // cast fail.
        GuildRankRow row = (GuildRankRow) event.getTarget();
        UiNavHelper.openScreenWithId(row.guildRow.guildInfo.summary.guildID);
    }
}
