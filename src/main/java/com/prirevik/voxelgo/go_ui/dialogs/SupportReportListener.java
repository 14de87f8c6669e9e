/*
 * On click, opens support ticket creation through the menu client's support bridge with the
 * strings "Report Player" and "tou_violation"; when the client has no bridge, the click is
 * ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.SupportBridge;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SupportReportListener extends VisibleClickListener {
    private SupportMenuDialog menu;

    SupportReportListener(SupportMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportBridge bridge = this.menu.client.getSupportBridge();
        if (bridge != null) {
            bridge.showZendeskTicketCreation("Report Player", "tou_violation");
        }
    }
}
