/*
 * Reacts to a choice in the expedition loss dialog. It hides the dialog, maps the 1-based choice
 * through ExpeditionChoiceSwitchMap, finishes the expedition to match, then returns to the
 * expedition map screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExpeditionChoiceListener implements IntCallback {

    private ChoiceDialog dialog;
    private ExpeditionScreen owner;

    ExpeditionChoiceListener(ExpeditionScreen screen, ChoiceDialog choiceDialog) {
        owner = screen;
        dialog = choiceDialog;
    }

    @Override
    public final void accept(int choiceIndex) {
        dialog.hide();
        // choiceIndex must lie between 1 and the table's length, or the lookup throws. Choice 1
        // ends the node without accepting the result, while choices 2 and 3 accept the loss so
        // that unit results are recorded.
        switch (ExpeditionChoiceSwitchMap.cases[choiceIndex - 1]) {
            case 1:
                owner.finishExpedition(false, false, false);
                break;
            case 2:
            case 3:
                owner.finishExpedition(false, false, true);
                break;
            default:
                break;
        }
        owner.gameContext.getScreenManager().popToScreen(ExpeditionMapScreen.class);
    }
}
