/*
 * Click handler for the war stamina dialog's use button. It sends a request for the user's own id
 * with the selected count, then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;

final class WarStaminaUseListener extends VisibleClickListener {
    
    private WarStaminaDialog3 dialog;
    private QuantityStepper selector;
    
    WarStaminaUseListener(WarStaminaDialog3 dialog, QuantityStepper selector) {
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (SupportUtils.game.getCurrentMatch() == null) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NO_ACTIVE_WAR_TEXT);
        } else {
            // Compared with WarStaminaBuyListener, this passes the user's own id, 0 as the stamina
            // value and false as the flag, with the count from the stepper.
            ServerRequests.donateWarStamina(SupportUtils.game.getCurrentMatch(), SupportUtils.game.getUser().getId(), 0, this.selector.getValue(), false, null);
        }
        // Hidden in both branches, including when there is no current match.
        this.dialog.hide();
    }
}
