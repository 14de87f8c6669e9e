/*
 * Tween callback run at the end of the goal-line sequence in TournamentResultScreen; when the goal
 * was met it makes the dialog's hidden confetti visible and starts it, otherwise it does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ConfettiStartListener implements aurelienribon.tweenengine.TweenCallback {

    private TournamentResultScreen dialog;
    private boolean playConfetti;
    ConfettiStartListener(TournamentResultScreen dialog, boolean playConfetti) {
        this.dialog = dialog;
        this.playConfetti = playConfetti;
    }

    @Override
    public void onEvent(int loops, aurelienribon.tweenengine.BaseTween<?> source) {
        if (this.playConfetti) {
            this.dialog.confetti.setVisible(true);
            this.dialog.confetti.show();
        }
    }
}
