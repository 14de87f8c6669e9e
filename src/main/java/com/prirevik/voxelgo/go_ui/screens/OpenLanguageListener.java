/*
 * Shows a new LanguageDialog when the account screen's widget is clicked; click handling comes
 * from VisibleClickListener through onClick.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.LanguageDialog;

final class OpenLanguageListener extends VisibleClickListener {
    private AccountScreen screen;

    OpenLanguageListener(AccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new LanguageDialog().show();
    }
}
