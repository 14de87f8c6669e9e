/*
 * Carries out leaving the guild after the user confirms in the leave window.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.windows.DecisionListener;
import com.prirevik.voxelgo.go_ui.windows.DecisionResult;
import com.prirevik.voxelgo.go_ui.windows.ConfirmWindow;

/*
 * Decides whether to confirm leaving a 
 * guild
 */
final class LeaveGuildDecisionListener implements DecisionListener {

    /**
     * The window is closed here only when the user confirms.
     */
    private ConfirmWindow dialog;
    private GuildSummaryScreen screen;

    LeaveGuildDecisionListener(GuildSummaryScreen guildsummaryscreen, ConfirmWindow window) {
        screen = guildsummaryscreen;

        dialog = window;
    }

    public void onDecision(DecisionResult decisionresult) {
        // Only button 1 confirms, and any other result leaves the window open.
        if (decisionresult == DecisionResult.BUTTON_1) {
            dialog.close();
            // The UI returns to the main menu before GuildSummaryScreen.leaveGuild runs.
            screen.uiManager.popToScreen(MainMenuScreen.class);
            GuildSummaryScreen.leaveGuild(screen);
        }
    }

}
