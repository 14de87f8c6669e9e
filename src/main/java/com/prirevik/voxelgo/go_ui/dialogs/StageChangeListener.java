/*
 * Handles a press on a stage button using flags fixed when the panel was built. Checks run in
 * order: the current stage in a read-only panel is ignored, then the unlock error is shown, then
 * the only-on-reset error, and only after these does it act. An editable panel selects the stage,
 * or first asks for confirmation when the tickets would reach the cap; a read-only panel asks the
 * server to drop to that difficulty.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.ExpeditionLabel;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class StageChangeListener extends ChangeListener {
    /**
     * Difficulty of the pressed button; the unlock confirm and cancel listeners read it.
     */
    final int stage;
    private boolean selected;
    /**
     * False makes a press show the unlock error and stop.
     */
    private boolean reachable;
    /**
     * False makes a press show the only-on-reset error and stop.
     */
    private boolean resettable;
    final ExpeditionPanel panel;

    StageChangeListener(ExpeditionPanel panel, boolean selected, boolean reachable, int stage, boolean resettable) {
        this.panel = panel;
        this.selected = selected;
        this.reachable = reachable;
        this.stage = stage;
        this.resettable = resettable;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (!this.panel.editable && this.selected) {
            return;
        }
        if (!this.reachable) {
            String unlockLevel = DisplayStringUtil.formatByKind(stage, ExpeditionLabel.UNLOCK_ERROR);
            SupportUtils.game.getScreenManager().getTopScreen().showError(unlockLevel);
            return;
        }
        if (!this.resettable) {
            String resetDay = DisplayStringUtil.formatByKind(this.stage, ExpeditionLabel.ONLY_ON_RESET_ERROR);
            SupportUtils.game.getScreenManager().getTopScreen().showError(resetDay);
            return;
        }
        if (this.panel.editable) {
            // true when the held tickets plus the run's tickets reach the ticket cap
            boolean maxViewOperation = false;
            // E.g. 8 held tickets plus 3 from the run's difficulty gives 11, which reaches a cap
            // of 10.
            if (SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(stage)) + ExpeditionStats.getTicketCount(SupportUtils.game.getUser(), SupportUtils.game.getExpeditionRun().difficulty) >= ExpeditionStats.getTicketCap(ExpeditionHelper.getTicketForDifficulty(stage))) {
                maxViewOperation = true;
            }
            // With tickets held and the cap reached, OK opens the reward window, whose retry
            // action selects the stage, and cancel selects it directly; otherwise the stage is
            // selected at once.
            if (SupportUtils.game.getUser().getResource(ExpeditionHelper.getTicketForDifficulty(stage)) > 0L && maxViewOperation) {
                OkCancelDialog confirm = new OkCancelDialog(new UnlockConfirmListener(this), new UnlockCancelListener(this));
                confirm.show();
            } else {
                this.panel.screen.onSelected(this.stage);
            }
        } else {
            ServerRequests.dropExpeditionDifficulty(this.stage);
        }
        // Runs after every acting branch, even right after the confirmation dialog is shown; the
        // error paths return early and keep the panel open.
        this.panel.hide();
    }
}
