package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;

// Leaves the current guild and joins this one
final class GuildSummaryScreen$18$2 implements DecisionListener {
    
    private GuildSummaryScreen$18 parent;

    GuildSummaryScreen$18$2(GuildSummaryScreen$18 guildsummaryscreen_18) {
        parent = guildsummaryscreen_18;
    }

    /**
     * BUTTON_1 confirms the switch. The player leaves first, then joins with a refresh so the
     * roster shows the new member.
     */
    public void onDecision(DecisionResult decisionresult) {
        if (decisionresult == DecisionResult.BUTTON_1) {
            GuildSummaryScreen.leaveGuild(parent.screen);
            parent.button.setText(UiResources.JOIN_REQUESTED.toString());
            GuildSummaryScreen.joinGuild(parent.screen, true);
        }
    }

}
