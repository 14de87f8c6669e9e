/*
 * Click listener whose click does nothing; ChooseFactionScreen attaches it to the gray vote button
 * on the faction a member already voted for.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EmptyClickListener2 extends VisibleClickListener {

    private ChooseFactionScreen screen;

    EmptyClickListener2(ChooseFactionScreen chooseFactionScreen) {
        this.screen = chooseFactionScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
    }
}
