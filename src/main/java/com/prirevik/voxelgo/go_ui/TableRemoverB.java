package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import tween.core.IntCallback;

/**
 * Tween callback that detaches the table from its parent on every event, ignoring the job code.
 */
final class TableRemoverB implements IntCallback {
    private Table table;

    TableRemoverB(Table table) {
        this.table = table;
    }

    @Override
    public final void onEvent(int job) {
        table.remove();
    }
}
