/*
 * Closes the trap dialog when the proceed button shown by `TrapResultTask` is clicked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class TrapContinueClickListener extends VisibleClickListener {
    private TrapResultTask task;

    TrapContinueClickListener(TrapResultTask task) {
        this.task = task;
    }

    @Override
    public void onClick(InputEvent event) {
        // Reaches the dialog through the task's listener, then through that listener's window.
        task.window.window.close();
    }
}
