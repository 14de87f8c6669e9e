/*
 * A name-change dialog that, while hiding, schedules a switch to the battle-arena screen after a
 * 0.2 delay.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;

final class DelayedNavigation extends NameChangeDialog {
    final ScreenManager navigator;

    DelayedNavigation(boolean b, ScreenManager navigator) {
        super(true);

        this.navigator = navigator;
    }

    @Override
    protected final void onBeforeHide() {
        UiIconPaths.runAfterDelay(new ArenaNavigation(this), 0.2F);
    }
}
