/*
 * Keeps the use button's cost label in step with the count stepper, showing the selected count in
 * compact form.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.QuantityListener;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;

final class WarStaminaCountListener implements QuantityListener {
    
    private WarStaminaDialog3 dialog;
    private QuantityStepper selector;
    
    WarStaminaCountListener(WarStaminaDialog3 dialog, QuantityStepper selector) {
        this.dialog = dialog;
        this.selector = selector;
    }
    
    /**
     * The new value argument is ignored and the stepper is read again. The use button's user
     * object must be a Label, or the cast throws.
     */
    @Override
    public final void onValueChanged(int newValue) {
        ((Label) this.dialog.useButton.getUserObject()).setText(UiIconPaths.formatCompact((long) this.selector.getValue()));
    }
}
