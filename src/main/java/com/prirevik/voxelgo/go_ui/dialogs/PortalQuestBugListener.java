/*
 * On a change event, opens support ticket creation through the menu client's support bridge with
 * the strings "Portal Quest Bug" and "bug"; with no bridge available, the event is ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.SupportBridge;

final class PortalQuestBugListener extends ChangeListener {
    private SupportMenuDialog menu;

    PortalQuestBugListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportBridge bridge = this.menu.client.getSupportBridge();
        if (bridge != null) {
            bridge.showZendeskTicketCreation("Portal Quest Bug", "bug");
        }
    }
}
