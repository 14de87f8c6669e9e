/*
 * Completion callback that refreshes the team screen's lineup view and hero list, then shows or
 * hides the aspect sort button according to the ASPECT_SORT_ON preference.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.DoneCallback;
import com.prirevik.voxelgo.util.UserPreference;

final class LineupRefreshListener implements DoneCallback {
    private TeamSelectScreen screen;

    LineupRefreshListener(TeamSelectScreen ex) {
        this.screen = ex;
    }

    @Override // com.prirevik.voxelgo.go_ui.screens.DoneCallback
    public final void onDone() {
        // Each widget is refreshed only if it exists, so this callback can fire while either is
        // still null.
        if (this.screen.lineupView != null) {
            this.screen.lineupView.refresh();
        }
        if (this.screen.heroList != null) {
            this.screen.heroList.refresh();
        }
        this.screen.aspectButton.setVisible(UserPreference.ASPECT_SORT_ON.getBoolean());
    }
}
