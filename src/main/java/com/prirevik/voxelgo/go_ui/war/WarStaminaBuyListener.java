/*
 * Click handler that sends a war stamina donation for a given player in the current match. It
 * takes the stamina and count values from two quantity steppers, then closes its dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;

final class WarStaminaBuyListener extends VisibleClickListener {
    
    private WarStaminaDialog2 dialog;
    private long playerId;
    private QuantityStepper staminaSelector;
    private QuantityStepper countSelector;
    
    WarStaminaBuyListener(WarStaminaDialog2 dialog, long playerId, QuantityStepper staminaSelector, QuantityStepper countSelector) {
        this.dialog = dialog;
        this.playerId = playerId;
        this.staminaSelector = staminaSelector;
        this.countSelector = countSelector;
    }
    
    @Override
    public final void onClick(InputEvent event) {
        // Without a current match nothing is sent; the player only sees a notice.
        if (SupportUtils.game.getCurrentMatch() == null) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NO_ACTIVE_WAR_TEXT);
        } else {
            // Both stepper values are read at click time, not when the listener was built.
            ServerRequests.donateWarStamina(SupportUtils.game.getCurrentMatch(), this.playerId, this.staminaSelector.getValue(), this.countSelector.getValue(), true, null);
        }
        // The dialog is hidden in both branches, including when no match exists.
        this.dialog.hide();
    }
}
