/*
 * Click handler for the arrow shown on the modes page, and the mirror of VipTabDeselectListener.
 * It sets the screen's expanded flag to true, builds the VIP page through the static
 * rebuildVipContent, then shows the expanded arrow and hides the collapsed one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VipTabSelectListener extends VisibleClickListener {
    private VipBenefitsScreen screen;
    private WidgetGroup expandedView;
    private WidgetGroup collapsedView;

    VipTabSelectListener(VipBenefitsScreen screen, WidgetGroup expandedView, WidgetGroup collapsedView) {
        this.screen = screen;
        this.expandedView = expandedView;
        this.collapsedView = collapsedView;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.expanded = true;
        VipBenefitsScreen.rebuildVipContent(screen);
        expandedView.setVisible(screen.expanded);
        collapsedView.setVisible(!screen.expanded);
    }
}
