/*
 * Opens the war rewards dialog for the screen's tower slot and passes whether the player is
 * defending. The screen attaches it only to the info button, which is built only when the tower
 * has aspect icons.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class InfoButtonListener extends VisibleClickListener {

    private WarAttackTowerScreen screen;

    InfoButtonListener(WarAttackTowerScreen screen) { this.screen = screen; }

    @Override
    public final void onClick(InputEvent event) {
        new WarRewardsDialog(screen.defending, screen.tower.getHeroId()).show();
    }

}
