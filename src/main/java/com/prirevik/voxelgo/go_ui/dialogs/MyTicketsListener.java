/*
 * Shows the player's support tickets through the bridge held by the menu's client, read at each
 * change event; if the client returns no bridge, nothing happens.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.SupportBridge;

final class MyTicketsListener extends ChangeListener {
    private SupportMenuDialog menu;

    MyTicketsListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportBridge bridge = this.menu.client.getSupportBridge();
        if (bridge != null) {
            bridge.showZendeskMyTickets();
        }
    }
}
