package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Fired once the result pop finishes. It shows the header confetti only when the goal was met.
 */
final class ConfettiStartListener implements a.a.m {

    private TournamentResultScreen dialog;
    private boolean playConfetti;
    ConfettiStartListener(TournamentResultScreen dialog, boolean playConfetti) {
        this.dialog = dialog;
        this.playConfetti = playConfetti;
    }

    @Override
    public void a(int loops) {
        // When the goal was missed the confetti stays hidden, as set in the screen's constructor.
        if (this.playConfetti) {
            this.dialog.confetti.setVisible(true);
            this.dialog.confetti.show();
        }
    }
}
