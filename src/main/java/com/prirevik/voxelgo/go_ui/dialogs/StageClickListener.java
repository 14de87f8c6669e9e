/*
 * Click handler for a column's ticket-cost button: when its flag is set it shows a locked-node
 * error, otherwise it opens a reward window for the stage that closes through ClickCloseListener
 * and retries through ClickRetryListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class StageClickListener extends VisibleClickListener {
    final int stage;
    /**
     * The panel passes its low-ticket state here, so it is true when fewer tickets than the raid
     * cost are held.
     */
    private boolean selected;
    final ExpeditionPanel panel;
    
    StageClickListener(ExpeditionPanel panel, boolean selected, int stage) {
        this.panel = panel;
        this.selected = selected;
        this.stage = stage;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (selected) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.PL_NODE_LOCKED);
        } else {
            ExpeditionRewardWindow confirm = new ExpeditionRewardWindow(this.stage, new ClickCloseListener(this), new ClickRetryListener(this));
            confirm.show();
        }
    }
}
