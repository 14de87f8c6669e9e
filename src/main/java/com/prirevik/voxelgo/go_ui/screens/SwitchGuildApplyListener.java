/*
 * Finishes an application-only switch once the user confirms the switch window opened by
 * GuildJoinClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

// Leaves the current guild and applies to this one
final class SwitchGuildApplyListener implements DecisionListener {
    
    private GuildJoinClickListener parent;

    SwitchGuildApplyListener(GuildJoinClickListener owner) {
        parent = owner;
    }

    public void onDecision(DecisionResult decisionresult) {
        // BUTTON_2 is the window's switch button, and button 1 is cancel.
        if (decisionresult == DecisionResult.BUTTON_2) {
            // The current guild is left before applying, in the same order as the join switch.
            GuildSummaryScreen.leaveGuild(parent.screen);
            parent.screen.showError(UiResources.APPLICATION_SENT_FORMAT.format(parent.screen.guildInfo.guildInfo.summary.name));
            // The join button is disabled so the same application is not sent twice from this
            // screen.
            parent.button.setDisabled(true);
            GuildSummaryScreen.joinGuild(parent.screen, false);
        }
    }

}
