package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Shows the replacement crystal's table, which the shatter animation adds hidden. The stored
 * dialog is never read here.
 */
final class RevealTableTask implements Runnable {
    private EpicGearDialog owner;
    private Table table;

    RevealTableTask(EpicGearDialog dialog, Table tableToReveal) {
        owner = dialog;
        table = tableToReveal;
    }

    @Override
    public final void run() {
        table.setVisible(true);
    }
}
