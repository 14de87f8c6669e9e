/*
 * Adapts guild contest rankings to ListModel: each entry of topGuilds becomes an item row, and
 * yourGuildInfo fills the header row. Both bind methods cast the given group to GuildMemberRow, so
 * they work only on views made by createView.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.widgets.GuildMemberRow;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;

public final class ListAdapter implements ListModel {
    private GuildContestRankings model;

    public ListAdapter(GuildContestRankings model) {
        this.model = model;
    }

    @Override
    public final int getHeaderCount() {
        return this.model.yourGuildInfo.rank;
    }

    @Override
    public final int getItemCount() {
        return this.model.topGuilds.size();
    }

    @Override
    public final void bindItem(int index, WidgetGroup group) {
        ((GuildMemberRow) group).setMember(this.model.topGuilds.get(index), index);
    }

    /**
     * Passes the constant 1 as the index, where bindItem passes the row's position in topGuilds.
     */
    @Override
    public final void bindHeader(WidgetGroup group) {
        ((GuildMemberRow) group).setMember(this.model.yourGuildInfo, 1);
    }

    @Override
    public final WidgetGroup createView(AtlasSkin skin) {
        return new GuildMemberRow(skin);
    }
}
