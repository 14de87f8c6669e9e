/*
 * Feeds contest rankings to a list view. Each item is a TeamCardPanel bound to one entry of
 * topPlayers together with its index, and the header panel is bound to the player's own info with
 * index 1. The header count is taken from the player's rank field.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.widgets.TeamCardPanel;
import com.prirevik.voxelgo.network.messages.ContestRankings;

public final class UnitListAdapter implements ListModel {
    private ContestRankings data;

    public UnitListAdapter(ContestRankings data) {
        this.data = data;
    }

    @Override
    public final int getHeaderCount() {
        return data.yourInfo.rank;
    }

    @Override
    public final int getItemCount() {
        return data.topPlayers.size();
    }

    @Override
    public final void bindItem(int index, WidgetGroup view) {
        TeamCardPanel panel = (TeamCardPanel) view;
        panel.setInfo(data.topPlayers.get(index), index);
    }

    @Override
    public final void bindHeader(WidgetGroup view) {
        TeamCardPanel panel = (TeamCardPanel) view;
        panel.setInfo(data.yourInfo, 1);
    }

    @Override
    public final WidgetGroup createView(AtlasSkin skin) {
        return new TeamCardPanel(skin);
    }
}
