/*
 * Tween callback that removes the table from its parent on each event it is given, whatever the
 * type.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TableRemoverB implements TweenCallback {
    private Table table;

    TableRemoverB(Table table) {
        this.table = table;
    }

    @Override
    public final void onEvent(int job, BaseTween<?> source) {
        table.remove();
    }
}
