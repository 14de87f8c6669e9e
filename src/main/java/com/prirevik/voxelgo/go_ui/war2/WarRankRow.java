/*
 * Builds one clickable row of the war ranking list. A 60 dp tier emblem sits beside a table with
 * the guild name on top and a record line below it. In viewMode 0 the record line adds a crown
 * count before the win/loss record and the tier rank as an ordinal after it. Any other viewMode
 * replaces the rank with text formatted from tiersFromState. When the guild id equals the user's
 * guild id, a highlight-border table is added to the panel before the content.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.network.messages.GuildWarTierRow;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/** A single guild row of the war rankings. */
public final class WarRankRow extends ClickablePanel {
    /**
     * index is handed to ClickablePanel unchanged and doubles as the zero-based position for the
     * rank fallback. tiersFromState is read only when viewMode is not 0.
     */
    public WarRankRow(final AtlasSkin skin, final int index, final GuildWarTierRow guildWarTierRow,
            final int viewMode, int tiersFromState) {
        super(skin, index, false);

        // The emblem is picked from the guild emblem's item type and the guild's war season tier.
        ItemIcon scaledTierEmblem = new ItemIcon(skin, guildWarTierRow.guildInfo.emblem.getItemType(),
                guildWarTierRow.guildInfo.warSeasonTier);

        Table trophyRecordTable = new Table();
        // The crown icon and count come first in the record line, so the record label after them
        // takes the spare width through expandX.
        if (viewMode == 0) {
            Image image = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
            trophyRecordTable.add(image).size(UiIconPaths.scaleDp(25));
            trophyRecordTable.add(WidgetFactory.contentLabelSized(
                    UiIconPaths.formatCompact(guildWarTierRow.crowns), 16))
                    .padRight(UiIconPaths.scaleDp(10)).padLeft(UiIconPaths.scaleDp(5));
        }
        trophyRecordTable.add(WidgetFactory.contentLabelSized(
                UiResources.recordFormat.format(guildWarTierRow.seasonVictories, guildWarTierRow.seasonDefeats), 16)).expandX()
                .left();
        // In viewMode 0, a tierRank of 7 shows as the ordinal of 7, and a tierRank of 0 at index 2
        // shows as the ordinal of 3.
        if (viewMode == 0) {
            // a tier rank of 0 falls back to the row position
            trophyRecordTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.ordinalSuffix(
                    guildWarTierRow.tierRank == 0 ? index + 1 : guildWarTierRow.tierRank), 20));
        } else {
            trophyRecordTable.add(WidgetFactory.contentLabelSized(
                    UiResources.spriteSlot103.format(tiersFromState), 16));
        }

        Table guildInfoTable = new Table();
        guildInfoTable.defaults().space(UiIconPaths.scaleDp(5f));
        guildInfoTable.add(WidgetFactory.headingLabelSized(guildWarTierRow.guildInfo.name, 18)).expandX()
                .left();
        guildInfoTable.row();
        // The record line fills the width under the name so that its expanding record cell can
        // push the rank to the right edge.
        guildInfoTable.add(trophyRecordTable).expandX().fillX();

        Table tableContent = new Table();
        tableContent.pad(UiIconPaths.scaleDp(5));
        tableContent.add(scaledTierEmblem).size(UiIconPaths.scaleDp(60)).top();
        tableContent.add(guildInfoTable).expandX().fillX().padLeft(UiIconPaths.scaleDp(5));

        // Only the viewer's own guild gets the highlight.
        if (guildWarTierRow.guildInfo.guildID == SupportUtils.game.getUser().getGuildId()) {
            Table highlightTable = new Table();
            highlightTable.add(WidgetFactory.highlightBorder(skin)).expand().fill()
                    .pad(UiIconPaths.scaleDp(0));
            add(highlightTable);
        }

        // The content is added after any highlight table, so a highlighted row holds two children,
        // with the highlight first.
        add(tableContent);
    }
}
