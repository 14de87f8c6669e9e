/*
 * Listener that UserPrototypesDialog registers for the UserPrototypeInfos reply to its
 * "getUserProtos" request. It passes the list to the libGDX render thread through
 * Gdx.app.postRunnable and then unregisters itself from the request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;

final class PrototypeListResponseHandler implements MessageListener {

    /**
     * Package-visible so PrototypeListUpdateRunnable can reach the dialog through this handler.
     */
    final UserPrototypesDialog dialog;

    private ActionMessage request;

    PrototypeListResponseHandler(UserPrototypesDialog userPrototypesDialog, ActionMessage actionMessage) {
        this.dialog = userPrototypesDialog;
        this.request = actionMessage;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        // The cast relies on the handler being registered only for the UserPrototypeInfos class.
        UserPrototypeInfos userPrototypeInfos = (UserPrototypeInfos) message2;
        Gdx.app.postRunnable(new PrototypeListUpdateRunnable(this, userPrototypeInfos));
        // Once the handler is removed after the first reply, later replies of this class on the
        // same request are not handled.
        this.request.removeHandler(userPrototypeInfos.getClass());
    }
}
