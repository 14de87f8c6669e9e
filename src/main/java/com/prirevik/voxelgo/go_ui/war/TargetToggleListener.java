/*
 * Toggles the mark on the screen's tower by asking the server to set the mark to the opposite of
 * tower.isInjured(), which the screen shows as the marked state. The screen redraws when an
 * UpdateMarkedWarNodeMessage reaches handleInput.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class TargetToggleListener extends VisibleClickListener {

    private WarAttackTowerScreen screen;

    TargetToggleListener(WarAttackTowerScreen screen) { this.screen = screen; }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.markWarTower(screen.war, screen.tower.getHeroId(), !screen.tower.isInjured());
    }

}
