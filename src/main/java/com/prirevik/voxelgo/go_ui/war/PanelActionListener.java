/*
 * Confirm handler for a stamina panel. It donates the stepper's current value to the war bank of
 * the current match, or shows a no-war notice when there is no match. In both cases it then closes
 * the panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;

final class PanelActionListener extends VisibleClickListener {
    
    private WarStaminaPanel panel;
    private QuantityStepper action;

    PanelActionListener(WarStaminaPanel warStaminaPanel, QuantityStepper quantityStepper) {
        super();
        this.panel = warStaminaPanel;
        this.action = quantityStepper;
    }

    @Override
    public final void onClick(InputEvent event) {
        if(SupportUtils.game.getCurrentMatch() == null){
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.noWarMessage);
        }else{
            ServerRequests.donateToWarBank(SupportUtils.game.getCurrentMatch(), action.getValue(), null);
        }
        // Closing happens in both branches, so the panel is dismissed even when nothing was
        // donated.
        panel.close();
    }
    
}
