/*
 * Receives the reply to a guild name search and posts a GuildSearchResponseRunnable to the render
 * thread. It then removes its own registration for that response type from the SearchGuilds
 * request.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.SearchGuilds;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

final class GuildSearchResponseHandler implements MessageListener {
    final GuildSearchScreen  screen;
    private SearchGuilds      request;

    GuildSearchResponseHandler(GuildSearchScreen screen, SearchGuilds request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        final SearchGuildsResponse response = (SearchGuildsResponse) message;
        // postRunnable defers the table rebuild to the libGDX render thread, where scene2d widgets
        // are updated.
        Gdx.app.postRunnable(new GuildSearchResponseRunnable(this, response));
        request.removeHandler(response.getClass());
    }
}
