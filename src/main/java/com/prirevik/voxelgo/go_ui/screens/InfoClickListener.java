/*
 * Click listener that opens a new WarRewardsDialog, passing true and the mode taken from the war
 * attack screen given at construction, each time it is clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarRewardsDialog;

final class InfoClickListener extends VisibleClickListener {
    private HeroChooser screen;
    private WarAttackScreen hero;

    InfoClickListener(HeroChooser chooser, WarAttackScreen w) {
        this.screen = chooser;
        this.hero = w;
    }

    @Override
    public final void onClick(InputEvent event) {
        new WarRewardsDialog(true, this.hero.getMode()).show();
    }
}
