/*
 * Shows the same confirmation dialog as FactionConfirmListener, but for the CHOOSE button a RULER
 * or CHAMPION gets once the event has started. PurchaseConfirmCallback reads the package-private
 * screen and faction fields to send the choice on confirmation.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class PurchaseConfirmListener extends VisibleClickListener {

    final ChooseFactionScreen screen;
    final PortalLordsLineup faction;

    PurchaseConfirmListener(ChooseFactionScreen screen, PortalLordsLineup faction) {
        this.screen = screen;
        this.faction = faction;
    }

    @Override
    public final void onClick(InputEvent event) {
        ChoiceDialog notice = new ChoiceDialog(UiResources.CONFIRM_FACTION_TITLE.toString(), true, false);

        notice.setSecondText(UiResources.CANCEL);
        notice.setFirstText(UiResources.CONFIRM);
        notice.setMessage(UiResources.CHOOSE_FACTION_CONFIRM_MESSAGE.format(faction.name));
        // Only this callback differs from FactionConfirmListener's dialog.
        notice.setCallback(new PurchaseConfirmCallback(this));
        notice.confirm();
    }
}
