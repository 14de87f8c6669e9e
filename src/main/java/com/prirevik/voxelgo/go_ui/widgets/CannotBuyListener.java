/*
 * Click handler for the gray buy button in PortalLordSlot: instead of starting a purchase, every
 * click shows the cannot-buy-more-selections error on whichever screen is currently on top,
 * leaving the slot and panel unchanged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static app.SupportUtils.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.errors.ActionError;

final class CannotBuyListener extends VisibleClickListener {

    private PortalLordSlot card;
    private PortalLordsPanel panel;

    CannotBuyListener(PortalLordSlot portalLordSlot, PortalLordsPanel portalLordsPanel) {
        this.card = portalLordSlot;
        this.panel = portalLordsPanel;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        game.getScreenManager().getTopScreen().showError(ActionError.CANNOT_BUY_ANYMORE_TASK_SELECTIONS);
    }
}
