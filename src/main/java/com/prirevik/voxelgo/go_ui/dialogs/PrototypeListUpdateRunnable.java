/*
 * Runs through postRunnable to fill UserPrototypesDialog with the prototypes from a
 * UserPrototypeInfos reply. It clears the content table, puts the dialog's name-and-save table
 * back at the top, and then adds one UserPrototypeRow per entry, each on its own table row.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.BaseModalWindow.WindowState;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfo;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;

import java.util.Iterator;

final class PrototypeListUpdateRunnable implements Runnable {

    private PrototypeListResponseHandler handler;

    private UserPrototypeInfos response;

    PrototypeListUpdateRunnable(PrototypeListResponseHandler prototypeListResponseHandler, UserPrototypeInfos userPrototypeInfos) {
        this.handler = prototypeListResponseHandler;
        this.response = userPrototypeInfos;
    }

    @Override
    public final void run() {
        UserPrototypesDialog userPrototypesDialog = this.handler.dialog;
        // Skips the rebuild when the skin is null or the dialog is hidden, so the reply is
        // then dropped.
        if (userPrototypesDialog.skin != null && userPrototypesDialog.getState() != WindowState.HIDDEN) {
            // Clearing also removes the heading label that the constructor added, so after the
            // reply only the save table and the prototype rows remain.
            userPrototypesDialog.contentTable.clearChildren();
            // The same prototypeTable instance is added back, so any text already typed in the
            // name field survives the rebuild.
            userPrototypesDialog.contentTable.add(userPrototypesDialog.prototypeTable).padBottom(UiIconPaths.scaleDp(10.0f)).row();
            Iterator it = this.response.protos.iterator();
            while (it.hasNext()) {
                // Each row keeps the dialog and its info so that its buttons can read protoId and
                // hide the dialog. With an empty protos list the loop adds nothing and only the
                // save row is shown.
                UserPrototypeRow userPrototypeRow = new UserPrototypeRow(userPrototypesDialog, (UserPrototypeInfo) it.next());
                userPrototypesDialog.contentTable.add(userPrototypeRow).expandX().fillX().pad(UiIconPaths.scaleDp(5.0f));
                userPrototypesDialog.contentTable.row();
            }
        }
    }
}
