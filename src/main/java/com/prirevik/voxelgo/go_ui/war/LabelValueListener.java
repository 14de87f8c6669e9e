/*
 * Writes each new quantity, compactly formatted, into the Label kept as the user object of the
 * owner's stamina button; a user object that is not a Label throws ClassCastException.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.QuantityListener;

final class LabelValueListener implements QuantityListener {

    private WarStaminaPanel owner;

    LabelValueListener(WarStaminaPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int value) {
        ((Label)this.owner.staminaButton.getUserObject()).setText(UiIconPaths.formatCompact((long)value));
    }
}
