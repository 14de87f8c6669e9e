/*
 * Close callback that redraws a reward row's title table once the perk dialog closes, so the shown
 * level matches the guild's current stat. It takes the buff, table, showCount flag and owning row
 * from the click listener. It lays out the same cells as the WarRewardRow constructor: a heading,
 * an optional level label, then a two-column description.
 */
package com.prirevik.voxelgo.go_ui.war2;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class WarRewardRefresher implements DialogCallback {
    private WarRewardClickListener listener;

    WarRewardRefresher(WarRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        // The level is read from the guild when the callback runs, not stored, so a level change
        // made in the dialog appears in the redrawn text.
        int level = SupportUtils.game.getGuild().getStat(WarStats.getWarBonusKey(this.listener.item));
        // Clearing first keeps repeated closes from appending duplicate cells to the table.
        this.listener.table.clearChildren();
        this.listener.table.add(WidgetFactory.headingLabelSized(UiIconPaths.getWarAspectLabel(this.listener.item), 14));
        if(this.listener.showCount) {
            this.listener.table.add(WidgetFactory.headingLabelSized(UiResources.perkLevelFormat.format(level), 14)).padLeft(UiIconPaths.scaleDp(2.0F)).expandX().left();
        }

        this.listener.table.row();
        // colspan 2 lets the description span the heading and level columns, with its width capped
        // at 65 percent through widthPercent.
        this.listener.table.add(WidgetFactory.contentLabelAligned(DisplayStringUtil.guildPerkInfo(this.listener.item, level, this.listener.row.screen.info.warVersion, this.listener.row.screen.info.fluidAspect), 12, 8)).expandX().colspan(2).width(UiIconPaths.widthPercent(65.0F)).left();
    }
}
