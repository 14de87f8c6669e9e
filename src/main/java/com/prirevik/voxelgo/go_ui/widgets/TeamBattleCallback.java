/*
 * Callback given to the team-select screen. When invoked, it goes from the listener to its panel
 * and refreshes the panel's owning screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.VoidCallback;

final class TeamBattleCallback implements VoidCallback {

    private TeamBattleListener listener;


    TeamBattleCallback(TeamBattleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void invoke() {
        this.listener.panel.screen.refresh();
    }
}
