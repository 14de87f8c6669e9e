/*
 * Callback that runs once the player confirms crafting in the cost dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface CraftCallback {

    public void onConfirm();
}
