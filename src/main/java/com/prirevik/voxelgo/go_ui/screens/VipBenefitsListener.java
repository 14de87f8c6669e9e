/*
 * Header listener installed by the mountain screen; each click creates and shows a new VIP
 * benefits screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VipBenefitsListener extends VisibleClickListener {

    private MountainSelectScreen screen;

    VipBenefitsListener(MountainSelectScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new VipBenefitsScreen().show();
    }
}
