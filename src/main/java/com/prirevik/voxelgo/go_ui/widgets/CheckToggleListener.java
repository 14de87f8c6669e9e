/*
 * Flips the checked state of the button given at construction on each click; that button need not
 * be the actor this listener is attached to.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CheckToggleListener extends VisibleClickListener {

    private HeroChooserPanel2 panel;
    private Button button;

    CheckToggleListener(HeroChooserPanel2 heroChooserPanel2, Button button2) {
        this.panel = heroChooserPanel2;
        this.button = button2;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.button.setChecked(!this.button.isChecked());
    }
}
