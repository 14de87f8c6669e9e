/*
 * Runnable that passes the stored GuildWarInfo to the game's handler, then calls refresh on the
 * owner of the given listener, in that order.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;

final class SendMessageTask implements Runnable
{
    private NetworkMessageListener owner;
    private GuildWarInfo message;

    SendMessageTask( NetworkMessageListener nml, GuildWarInfo gwi )
    {
        owner = nml;
        message = gwi;
    }

    @Override
    public void run()
    {
        SupportUtils.game.handle( message );
        owner.owner.refresh();
    }
}
