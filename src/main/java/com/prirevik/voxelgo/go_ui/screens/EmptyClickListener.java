/*
 * Click listener with an empty handler; RankingsScreen attaches it to the touchable pinned guild
 * row, so taps there trigger nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EmptyClickListener extends VisibleClickListener {
    private RankingsScreen owner;

    EmptyClickListener(RankingsScreen reference) {
        this.owner = reference;
    }

    @Override
    public final void onClick(InputEvent event) {
    }
}
