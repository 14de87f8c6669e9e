/*
 * Click listener for the promote-ready button. It runs HeroManagementScreen.promoteAll with
 * dormantOnly true, so only dormant heroes in its captured list are considered.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.List;

final class PromoteReadyListener extends VisibleClickListener {

    private HeroManagementScreen screen;
    private List units;

    PromoteReadyListener(HeroManagementScreen screen, List units) {
        this.screen = screen;
        this.units = units;
    }

    @Override
    public final void onClick(InputEvent event) {
        HeroManagementScreen.promoteAll(this.screen, this.units, true);
    }
}
