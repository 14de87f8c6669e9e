/*
 * Click handler for a reward row's perk button. It opens a GuildLevelRequest dialog for the row's
 * guild perk and registers a WarRewardRefresher as that dialog's close callback. The refresher
 * reads the item, row, table and showCount fields kept here to rebuild the row's title table.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildLevelRequest;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarBuffType;

final class WarRewardClickListener extends VisibleClickListener {
    private GuildPerk stats;
    private WarMatchDialog screen;
    /**
     * These package-visible fields are read by WarRewardRefresher; table is the row's title table,
     * which it rebuilds in place.
     */
    final WarBuffType item;
    final WarRewardRow row;
    final Table table;
    final boolean showCount;

    WarRewardClickListener(WarRewardRow row, WarMatchDialog screen, GuildPerk stats, WarBuffType item, Table table, boolean showCount) {
        this.row = row;
        this.screen = screen;
        this.stats = stats;
        this.item = item;
        this.table = table;
        this.showCount = showCount;
    }

    @Override
    public final void onClick(InputEvent event) {
        (new GuildLevelRequest(this.stats)).setCloseCallback(new WarRewardRefresher(this)).show();
    }
}
