/*
 * Turns a scene2d change event into a ToggleListener callback: on each change the button given at
 * construction is read for its checked state, which is passed to onToggled, and the event
 * arguments are ignored.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

final class ButtonToggleListener extends ChangeListener {
    private ToggleListener target;
    private Button button;

    ButtonToggleListener(ToggleListener listener, Button button) {
        this.target = listener;
        this.button = button;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        boolean checked = this.button.isChecked();
        this.target.onToggled(checked);
    }
}
