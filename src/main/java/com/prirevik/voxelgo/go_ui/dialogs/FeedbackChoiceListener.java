/*
 * Handles the contact-us follow-up shown after the player declines a review: the first button
 * opens a SupportMenuDialog, and every choice then hides the follow-up dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FeedbackChoiceListener implements IntCallback {
    private RateAppDialog parent;
    private ChoiceDialog dialog;

    FeedbackChoiceListener(RateAppDialog parent, ChoiceDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void accept(int choice) {
        switch (choice) {
            case ConfirmDialogResult.FIRST_BUTTON:
                // Yes
                new SupportMenuDialog().show();
                break;

            default:
                break;
        }
        dialog.hide(0, false);
    }

}
