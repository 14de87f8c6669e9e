/*
 * Click handler for the plus button of WarStaminaDialog. It raises the dialog's shared amount by
 * one, clamped between zero and the match's side-one max energy. It then writes the new value into
 * both the amount label and the Label stored as the confirm button's user object.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WarStaminaIncrementListener extends VisibleClickListener {
    private WarStaminaDialog owner;

    WarStaminaIncrementListener(WarStaminaDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        // At the cap, further clicks keep the value: with a max energy of 5, 5 + 1 = 6 clamps back
        // to 5.
        this.owner.amount = com.badlogic.gdx.math.MathUtils.clamp(this.owner.amount + 1, 0, this.owner.unit.getSideOneData().getMaxEnergy());
        this.owner.amountLabel.setText(UiIconPaths.formatCompact(this.owner.amount));
        ((Label)this.owner.confirmButton.getUserObject()).setText(UiIconPaths.formatCompact(this.owner.amount));
    }
}
