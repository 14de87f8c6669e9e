package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;

/**
 * Name change prompt that opens the battle arena shortly after it hides.
 */
final class ArenaNameChangeDialog extends NameChangeDialog {
    final ScreenManager uiManager;

    /**
     * The boolean argument is ignored; the prompt is always built with true.
     */
    ArenaNameChangeDialog(boolean b, ScreenManager uiManager) {
        super(true);
        this.uiManager = uiManager;
    }

    @Override
    protected final void onBeforeHide() {
        // Opens the arena 0.2 seconds after the prompt starts hiding, which also happens when the
        // player dismisses it without renaming.
        UiIconPaths.runAfterDelay(new OpenArenaTask(this), 0.2f);
    }
}
