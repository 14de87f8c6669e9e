/*
 * Runs a guild name search when the search button is clicked. It switches the screen out of
 * browsing mode, shows the loading text, sends a SearchGuilds request with its response handler
 * already attached, and then empties the field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.SearchGuilds;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

final class GuildSearchQueryClickListener extends VisibleClickListener {
    private GuildSearchScreen screen;
    private BaseTextField     searchField;

    GuildSearchQueryClickListener(GuildSearchScreen screen, BaseTextField searchField) {
        this.screen = screen;
        this.searchField = searchField;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Clearing browsing before the reply arrives makes an empty result show the empty-search
        // text instead of the empty-browse text.
        screen.browsing = false;
        screen.setTitleText(UiResources.guildSearchTitle);
        screen.showLoading();

        SearchGuilds searchRequest = new SearchGuilds();
        searchRequest.nameSearch = searchField.getText();
        // The handler is attached before sending and is given the request, so it can remove its
        // own registration once the reply arrives.
        searchRequest.addHandler(SearchGuildsResponse.class, new GuildSearchResponseHandler(screen, searchRequest));
        SupportUtils.game.getNetwork().send(searchRequest);
        // The query text is copied into the request above, so clearing the field here does not
        // affect the search that was sent.
        searchField.setText("");
    }
}
