/*
 * Click handler for the arrow shown on the VIP page. It sets the screen's expanded flag to false,
 * rebuilds the modes page, then shows the collapsed arrow and hides the expanded one, using the
 * screen and arrows it was given at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VipTabDeselectListener extends VisibleClickListener {
    private VipBenefitsScreen screen;
    private WidgetGroup expandedView;
    private WidgetGroup collapsedView;

    VipTabDeselectListener(VipBenefitsScreen screen, WidgetGroup expandedView, WidgetGroup collapsedView) {
        this.screen = screen;
        this.expandedView = expandedView;
        this.collapsedView = collapsedView;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.expanded = false;
        screen.rebuildContent();
        expandedView.setVisible(screen.expanded);
        collapsedView.setVisible(!screen.expanded);
    }
}
