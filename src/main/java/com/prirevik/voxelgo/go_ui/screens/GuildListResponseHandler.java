/*
 * Receives the reply to a recommended-guild list request and hands it to the render thread as a
 * GuildListResponseRunnable. It then removes its own registration for that response type from the
 * request it was added to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;

final class GuildListResponseHandler implements MessageListener {
    final GuildSearchScreen    screen;
    private ListRecommendedGuilds request;

    GuildListResponseHandler(GuildSearchScreen screen, ListRecommendedGuilds request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        final ListRecGuildsResponse response = (ListRecGuildsResponse) message;
        // Gdx.app.postRunnable runs the runnable on the libGDX render thread, where scene2d
        // widgets such as the results table are updated.
        Gdx.app.postRunnable(new GuildListResponseRunnable(this, response));

        request.removeHandler(response.getClass());
    }
}
