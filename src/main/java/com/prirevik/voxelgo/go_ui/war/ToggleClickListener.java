/*
 * Handles a click on a ToggleCheckbox by flipping its button first and then passing the new state
 * to the callback. A false return flips the button back, so a rejected click leaves the state
 * unchanged.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ToggleClickListener extends VisibleClickListener {

    private ToggleCheckbox owner;

    ToggleClickListener(ToggleCheckbox owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(InputEvent event) {
        owner.checkButton.setChecked(!owner.checkButton.isChecked());
        // revert the toggle when the callback rejects it
        if (!owner.callback.onToggle(owner.checkButton.isChecked())) {
            owner.checkButton.setChecked(!owner.checkButton.isChecked());
        }
    }    
}
