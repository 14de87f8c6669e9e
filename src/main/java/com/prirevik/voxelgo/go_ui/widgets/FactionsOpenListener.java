/*
 * Click handler on the panel header; every click navigates to the factions screen through
 * UiNavHelper, and the event argument is not inspected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class FactionsOpenListener extends VisibleClickListener {

    private PortalLordsPanel panel;

    FactionsOpenListener(PortalLordsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        UiNavHelper.navigateTo(ScreenId.FACTIONS);
    }
}
