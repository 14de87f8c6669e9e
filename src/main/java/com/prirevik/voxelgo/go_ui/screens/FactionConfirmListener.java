/*
 * Opens a confirmation dialog when a RULER or CHAMPION taps CHOOSE on a faction before the event
 * starts and before the guild has a choice. FactionConfirmCallback reads the package-private
 * screen and faction fields to send the choice once confirmed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class FactionConfirmListener extends VisibleClickListener {

    final ChooseFactionScreen screen;
    final PortalLordsLineup faction;

    FactionConfirmListener(ChooseFactionScreen screen, PortalLordsLineup faction) {
        this.screen = screen;
        this.faction = faction;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Provide a simple choice dialog to confirm
        ChoiceDialog notice = new ChoiceDialog(UiResources.CONFIRM_FACTION_TITLE.toString(), true, false);

        // The first button confirms and the second cancels; the message names the faction being
        // chosen.
        notice.setSecondText(UiResources.CANCEL);
        notice.setFirstText(UiResources.CONFIRM);
        notice.setMessage(UiResources.CHOOSE_FACTION_CONFIRM_MESSAGE.format(faction.name));
        notice.setCallback(new FactionConfirmCallback(this));
        notice.confirm();

    }
}
