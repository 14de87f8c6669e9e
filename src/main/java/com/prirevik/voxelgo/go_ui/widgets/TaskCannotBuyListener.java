/*
 * Click handler for a gray buy button: it opens no dialog and only shows the
 * CANNOT_BUY_ANYMORE_TASK_SELECTIONS error through the global screen notifier.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class TaskCannotBuyListener
extends VisibleClickListener {
    private TaskCard card;
    private PortalLordsPanel2 panel;

    TaskCannotBuyListener(TaskCard taskCard, PortalLordsPanel2 panel) {
        this.card = taskCard;
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The error goes through the game-wide notifier reached from SupportUtils.game, not
        // through the stored card or panel.
        SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.CANNOT_BUY_ANYMORE_TASK_SELECTIONS);
    }
}
