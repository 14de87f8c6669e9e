/*
 * Handles the polish dialog's confirm button: each click sends the scour request, then checks
 * whether the dialog should finish.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class GearPolishConfirmListener extends VisibleClickListener {
    private GearPolishDialog dialog;
    private UnitType request;
    private GearRank unitRef;
    private EpicGear unit;

    GearPolishConfirmListener(GearPolishDialog dialog, UnitType request, GearRank unitRef, EpicGear unit) {
        this.dialog = dialog;
        this.request = request;
        this.unitRef = unitRef;
        this.unit = unit;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Sent on every click, before the amounts are checked.
        ServerRequests.scourEpicGearStar(request, unitRef);
        // The dialog closes and onConfirm fires only when both the polish and shine amounts for
        // this gear and rank read 0; otherwise it stays open for more clicks. onConfirm receives a
        // null event and a null actor.
        if (BlacksmithAvailability.getResourceAmount(unit, unitRef, ResourceType.EPIC_GEAR_POLISH) == 0 && BlacksmithAvailability.getResourceAmount(unit, unitRef, ResourceType.EPIC_GEAR_SHINE) == 0) {
            dialog.close();
            dialog.onConfirm.changed(null, null);
        }
    }
}
