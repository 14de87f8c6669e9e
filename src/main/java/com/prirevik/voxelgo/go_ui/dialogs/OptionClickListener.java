/*
 * Handles a click on one option button. It passes that button's option to the panel's callback and
 * then closes the panel, so the callback runs while the panel is still open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OptionClickListener extends ChangeListener {
    private Object value;
    private OptionListPanel panel;

    OptionClickListener(OptionListPanel panel, Object target) {
        this.panel = panel;
        this.value = target;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.panel.callback.onSelect(this.value);
        this.panel.close();
    }
}
