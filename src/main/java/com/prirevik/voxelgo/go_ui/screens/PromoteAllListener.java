/*
 * Click listener for the promote-all button. It runs HeroManagementScreen.promoteAll on its
 * captured owned list with dormantOnly false, so dormancy is not checked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import java.util.List;

final class PromoteAllListener extends VisibleClickListener {

    private HeroManagementScreen screen;
    private List units;

    PromoteAllListener(HeroManagementScreen screen, List units) {
        this.screen = screen;
        this.units = units;
    }

    @Override
    public final void onClick(InputEvent event) {
        HeroManagementScreen.promoteAll(this.screen, this.units, false);
    }
}
