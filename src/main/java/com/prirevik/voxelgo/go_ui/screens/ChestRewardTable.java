/*
 * Table holding the chest glow that follows the glow stack vertically. On each act it pins the
 * screen's reward table to x 0 and to the stack's y.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ChestRewardTable extends Table {
    private OpenChestScreen screen;

    ChestRewardTable(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        // Marks itself for layout again, so the next pass recomputes it too.
        this.invalidate();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        this.screen.rewardTable.setPosition(0.0F, this.screen.glowStack.getY());
    }
}
