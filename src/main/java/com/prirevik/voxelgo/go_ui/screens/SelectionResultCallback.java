/*
 * Passes the selection panel's result, cast to ArrayList, to onHeroesChanged on the chooser
 * reached through the owning click listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ValueCallback;

import java.util.ArrayList;

final class SelectionResultCallback implements ValueCallback {
    private OpenSelectionClickListener owner;

    SelectionResultCallback(OpenSelectionClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onResult(Object result) {
        // A result that is neither null nor an ArrayList throws ClassCastException here.
        this.owner.screen.onHeroesChanged((ArrayList) result);
    }
}
