/*
 * Tween callback run as each TournamentResultScreen battle cell lands: it plays a win or loss
 * sound variant, then reveals and starts the dust poof at the same index. That index must already
 * exist in the dialog's dustPoofs list, which createOutcomeIcon fills by battle position.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;

final class DustPoofListener implements aurelienribon.tweenengine.TweenCallback {

    private TournamentResultScreen dialog;
    private boolean win;
    private int index;
    DustPoofListener(TournamentResultScreen dialog, boolean win, int index) {
        this.dialog = dialog;
        this.win = win;
        this.index = index;
    }

    @Override
    public void onEvent(int loops, aurelienribon.tweenengine.BaseTween<?> source) {
        if (this.win) {
            SupportUtils.game.getSoundManager().playRandomVariant("tournament_result_win_a");
        } else {
            SupportUtils.game.getSoundManager().playRandomVariant("tournament_result_loss_1");
        }

        this.dialog.dustPoofs.get(this.index).setVisible(true);
        this.dialog.dustPoofs.get(this.index).show();
    }
}
