/*
 * Handles a server notice that the client must update, and always flags the client as needing an
 * update first. If the client has booted, it shows the update dialog at once with the message, URL
 * and package. Before boot, it instead records the details, including minVersion, in a new
 * SessionData marked UPDATE_REQUIRED.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.UpdateClient;
import com.prirevik.voxelgo.util.DialogType;
import com.prirevik.voxelgo.util.SessionData;

final class UpdateNoticeHandler implements MessageListener {

    private GameClient client;

    UpdateNoticeHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        UpdateClient update = (UpdateClient)message;
        this.client.setUpdateRequired(true);
        if(this.client.isBooted()) {
            this.client.showUpdateDialog(update.message, update.updateURL, update.updatePackage);
        } else {
            // Only the first notice before boot is kept: if sessionData already exists, it is left
            // untouched and this notice's details are dropped.
            if(this.client.sessionData == null) {
                this.client.sessionData = new SessionData();
                this.client.sessionData.version = DialogType.UPDATE_REQUIRED;
                this.client.sessionData.attributes.put("updateURL", update.updateURL);
                this.client.sessionData.attributes.put("message", update.message);
                this.client.sessionData.attributes.put("minVersion", update.minVersion);
                this.client.sessionData.attributes.put("updatePackage", update.updatePackage);
            }
        }

    }
}
