/*
 * Rebuilds the guild search screen's results table from a recommended-guild list reply. It runs on
 * the render thread after GuildListResponseHandler posts it. An empty list shows a single message,
 * chosen by the screen's browsing flag, and otherwise each guild becomes one full-width
 * TeamLevelWidget row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.TeamLevelWidget;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;

import java.util.List;

final class GuildListResponseRunnable implements Runnable {
    private GuildListResponseHandler handler;
    private ListRecGuildsResponse         message;

    GuildListResponseRunnable(GuildListResponseHandler handler, ListRecGuildsResponse message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        GuildSearchScreen screen = handler.screen;
        List<GuildRow> guilds = message.guilds;

        // Returns without touching the table when the screen has no skin, since every widget built
        // below needs it.
        if (screen.skin == null)
            return;

        screen.resultsTable.clearChildren();
        if (guilds.isEmpty()) {
            DistanceFieldLabel emptyResultsLabel =
                WidgetFactory.contentLabel(screen.browsing ? UiResources.emptyBrowseText : UiResources.emptySearchText);
            screen.resultsTable.add(emptyResultsLabel).expand();

            return;
        }

        // The loop stops at index 99, so at most 99 rows are shown; for example, 150 guilds give
        // rows 0 to 98. The index is also passed to TeamLevelWidget as its second argument.
        for (int i = 0; i < guilds.size() && i != 99; ++i) {
            TeamLevelWidget guildWidget = new TeamLevelWidget(screen.skin, i);
            guildWidget.setGuildInfo(guilds.get(i).guildInfo);

            screen.resultsTable.add(guildWidget).expandX().fillX();
            screen.resultsTable.row();
        }

        // An empty expanding cell after the rows takes the leftover space, which keeps the rows
        // packed at the top of the scroller.
        screen.resultsTable.add().expand();
    }
}
