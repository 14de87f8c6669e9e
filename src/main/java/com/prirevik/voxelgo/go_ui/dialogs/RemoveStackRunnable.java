/*
 * Detaches the given Stack from its parent when run, so the removal can be passed around as a
 * Runnable and performed later.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class RemoveStackRunnable implements Runnable {
    private EpicGearDialog owner;
    private Stack stack;

    RemoveStackRunnable(EpicGearDialog dialog, Stack stackToRemove) {
        owner = dialog;
        stack = stackToRemove;
    }

    @Override
    public final void run() {
        stack.remove();
    }
}
