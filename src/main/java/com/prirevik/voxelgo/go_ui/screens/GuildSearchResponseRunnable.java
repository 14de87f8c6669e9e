/*
 * Rebuilds the guild search screen's results table from a name-search reply, running on the render
 * thread after GuildSearchResponseHandler posts it. The layout is the same as for the recommended
 * list: an empty reply shows one message chosen by the browsing flag, and otherwise each guild
 * becomes a full-width TeamLevelWidget row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.TeamLevelWidget;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

import java.util.List;

final class GuildSearchResponseRunnable implements Runnable {
    private GuildSearchResponseHandler handler;
    private SearchGuildsResponse         message;

    GuildSearchResponseRunnable(GuildSearchResponseHandler handler, SearchGuildsResponse message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        GuildSearchScreen screen = handler.screen;
        List<GuildRow> guilds = message.guilds;
        
        // Without a skin no widget can be built, so the reply is dropped and the table is left
        // untouched.
        if (screen.skin == null) return;

        screen.resultsTable.clearChildren();
        if (guilds.isEmpty()) {
            DistanceFieldLabel emptyResultsLabel = WidgetFactory.contentLabel(screen.browsing ? UiResources.emptyBrowseText : UiResources.emptySearchText);
            screen.resultsTable.add(emptyResultsLabel).expand();
            return;
        }

        // At most 99 rows are added, because the loop ends at index 99; a reply of 120 guilds
        // shows indexes 0 to 98. Each index is also passed to TeamLevelWidget.
        for (int i = 0; i < guilds.size() && i != 99; ++i) {
            TeamLevelWidget guildWidget = new TeamLevelWidget(screen.skin, i);
            guildWidget.setGuildInfo(guilds.get(i).guildInfo);
            
            screen.resultsTable.add(guildWidget).expandX().fillX();
            screen.resultsTable.row();
        }
        
        // A trailing empty cell that expands absorbs the spare height, so the result rows stay at
        // the top.
        screen.resultsTable.add().expand();
        
    }
}
