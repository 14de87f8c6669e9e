/*
 * Handles the follow-up review prompt: the first button calls the platform's openReviewApp, and
 * every choice then hides the follow-up dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;

final class ReviewOpenListener implements IntCallback {
    private RateAppDialog parent;
    private ChoiceDialog dialog;

    ReviewOpenListener(RateAppDialog parent, ChoiceDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void accept(int choice) {
        switch (choice) {
            case ConfirmDialogResult.FIRST_BUTTON:
                // Yes
                SupportUtils.game.getPlatform().openReviewApp();
                break;

            default:
                break;
        }

        dialog.hide(0, false);
    }

}
