/*
 * Drives the game's server connection. connectToServer builds a GameConnection, points it at the
 * message's host and port or at the configured environment, and connects asynchronously. On
 * success it sends device details; on failure it fetches a server status text. startConnection
 * tears the current connection down and is guarded by connectionPending, which the ClientInfo
 * senders clear after a successful send.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.assets.HelpshiftTimestampClient;
import com.prirevik.voxelgo.download.ErrorListener;
import com.prirevik.voxelgo.download.FileDownloader;
import com.prirevik.voxelgo.network.messages.ChangeServerMessage;
import com.prirevik.voxelgo.network.messages.Logout;

public class ConnectionHelper implements ErrorListener {
    GameConnection connection;
    /**
     * Volatile because it is set on the caller's thread but read and cleared by the senders on
     * executor threads.
     */
    volatile boolean connectionPending = false;
    public final void checkServerStatus() {
        FileDownloader downloader = new FileDownloader(HelpshiftTimestampClient.getAppFolderName(), this);
        ServerStatusListener listener = new ServerStatusListener(this, downloader);
        downloader.download("http://serverstatus.example/pqServerDown_en.txt", listener);
    }
    
    /** Sends a logout and shuts down the current connection */
    public final boolean startConnection() {
        if (connectionPending) {
            return false;
        }
        connectionPending = true;
        if (connection != null) {
            Logout logout = new Logout();
            connection.send(logout);
            if (Gdx.app.getType() == ApplicationType.iOS) {
                // disconnect splits its wait in half, so on iOS the connection is left open and
                // each executor gets 50 ms. Elsewhere the connection is closed and each executor
                // gets up to 5000 ms.
                connection.disconnect(false, 100);
            }
            else {
                connection.disconnect(true, 10000);
            }
            // On both paths the flag stays set until a sender clears it, so further calls return
            // false.
            return true;
        }
        return false;
    }

    public final void markPending(boolean pendingDialog) {
        connectionPending = true;
    }

    public final void connectToServer(final long userId, final int shardId, ChangeServerMessage msg) {
        // The failure callback sends ClientInfo with reconnecting=true, and the success callback
        // below sends the first ClientInfo. Both use the given shard.
        connection = new GameConnection(new ServerStatusRunnable(this), new ClientInfoSender(this, userId, shardId));

        SupportUtils.game.setConnection(connection);

        if(msg != null) {
            connection.setServer(msg.host, msg.port);
        }else{
            connection.setServer(GameConfig.environment.getHost(), GameConfig.environment.getPort());
        }
        connection.connectAsync(new DeviceIdSender(this, userId, shardId), new ReconnectRunnable(this));
    }

    @Override
    public void onError(Throwable error) {
        if (SupportUtils.game == null || SupportUtils.game.getPlatform() == null) {
            return;
        } else {
            SupportUtils.game.getPlatform().handleSilentException(error);
        }

    }
}
