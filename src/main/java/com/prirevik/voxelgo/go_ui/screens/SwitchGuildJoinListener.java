/*
 * Finishes an open-guild switch once the user confirms the switch window opened by
 * GuildJoinClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;

// Leaves the current guild and joins this one
final class SwitchGuildJoinListener implements DecisionListener {
    
    private GuildJoinClickListener parent;

    SwitchGuildJoinListener(GuildJoinClickListener owner) {
        parent = owner;
    }

    public void onDecision(DecisionResult decisionresult) {
        // That window labels button 1 with the switch text, so any other result does nothing.
        if (decisionresult == DecisionResult.BUTTON_1) {
            GuildSummaryScreen.leaveGuild(parent.screen);
            // The button text changes to the join-requested text, as on the direct open-join path.
            parent.button.setText(UiResources.JOIN_REQUESTED.toString());
            GuildSummaryScreen.joinGuild(parent.screen, true);
        }
    }

}
