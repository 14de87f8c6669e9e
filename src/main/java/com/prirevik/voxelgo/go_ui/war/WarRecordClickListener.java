/*
 * Opens the spar log screen when a spar row is tapped, identified by the summary's war id and
 * start time.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war2.WarSparLogScreen;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class WarRecordClickListener extends VisibleClickListener {
    private WarRecordRow row;
    private PastWarsScreen screen;
    private WarSummaryMessage summary;

    WarRecordClickListener(WarRecordRow row, PastWarsScreen screen, WarSummaryMessage summary) {
        this.row = row;
        this.screen = screen;
        this.summary = summary;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Uses the summary captured when the row was built, so a later rebuild of the list does
        // not change what this listener opens.
        app.SupportUtils.game.getScreenManager().showScreen(new WarSparLogScreen(this.summary.warId, this.summary.startTime));
    }
}
