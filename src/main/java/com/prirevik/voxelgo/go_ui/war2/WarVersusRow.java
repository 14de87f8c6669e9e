/*
 * Builds one clickable row for an active war between two guilds: guild A on the left, a VS column
 * in the middle and guild B on the right. Each side shows the guild name above an emblem and a
 * score table. Side B mirrors side A, with its score table before its emblem and its cells aligned
 * right. In viewMode 0 each guild's crown count is added above its score, and viewMode is also
 * printed in green above the VS image.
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
import com.prirevik.voxelgo.network.messages.ActiveWarSummaryData;

public final class WarVersusRow extends ClickablePanel {
    /**
     * index is handed to ClickablePanel unchanged. summary supplies the names, emblems, season
     * tiers, crowns and scores of both guilds.
     */
    public WarVersusRow(final AtlasSkin skin, final int index, final ActiveWarSummaryData summary, final int viewMode) {
        super(skin, index, false);

        Table scoreTableA = new Table();
        // Crowns appear only for viewMode 0. A places the crown icon before the count and B places
        // it after, so the two sides mirror each other.
        if (viewMode == 0) {
            Table crownTableA = new Table();
            crownTableA.add(new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(20f));
            crownTableA.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(summary.crownsGuildA), 16))
                    .padLeft(UiIconPaths.scaleDp(4f));
            scoreTableA.row();
            scoreTableA.add(crownTableA).left();
        }

        scoreTableA.row();
        // The score text is prefixed with the [yellow] color markup before yellowValueFormat
        // formats it.
        scoreTableA.add(WidgetFactory.headingLabelSized(UiResources.yellowValueFormat
                .format("[yellow]" + UiIconPaths.formatCompact(summary.scoreGuildA)), 16)).left();
        scoreTableA.row();
        // This empty expanding cell takes the spare height, which keeps the crown and score rows
        // at the top.
        scoreTableA.add().expand();

        Table infoTableA = new Table();
        ItemIcon aIcon = new ItemIcon(skin, summary.guildInfoA.emblem.getItemType(), summary.guildInfoA.warSeasonTier);
        infoTableA.add(aIcon).size(UiIconPaths.scaleDp(45)).padRight(UiIconPaths.scaleDp(5f));
        infoTableA.add(scoreTableA).expandX().left().top();

        Table guildInfoA = new Table();
        guildInfoA.add(WidgetFactory.headingLabelSized(summary.guildInfoA.name, 18)).left();
        guildInfoA.row();
        guildInfoA.add(infoTableA).expandX().left();

        Table scoreTableB = new Table();
        // Mirrors side A's crown row, with the count bottom-aligned and padded on its right before
        // the icon.
        if (viewMode == 0) {
            Table crownTableB = new Table();
            crownTableB.add(WidgetFactory.headingLabelSized(UiIconPaths.formatCompact(summary.crownsGuildB), 16)).bottom()
                    .padRight(UiIconPaths.scaleDp(4f));
            crownTableB.add(new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit)).size(UiIconPaths.scaleDp(20f));

            scoreTableB.row();
            scoreTableB.add(crownTableB).right();
        }

        scoreTableB.row();
        scoreTableB.add(WidgetFactory
                .headingLabelSized(UiResources.yellowValueFormat
                        .format("[yellow]" + UiIconPaths.formatCompact(summary.scoreGuildB)), 16))
                .right();
        scoreTableB.row();
        scoreTableB.add().expand();

        Table infoTableB = new Table();
        // Side B adds its score table first and its emblem second, with 8 dp of left padding where
        // side A uses 5 dp of right padding.
        infoTableB.add(scoreTableB).expandX().right().top();
        ItemIcon bIcon = new ItemIcon(skin, summary.guildInfoB.emblem.getItemType(), summary.guildInfoB.warSeasonTier);
        infoTableB.add(bIcon).size(UiIconPaths.scaleDp(45)).padLeft(UiIconPaths.scaleDp(8f));

        Table guildInfoB = new Table();
        guildInfoB.add(WidgetFactory.headingLabelSized(summary.guildInfoB.name, 18)).right();
        guildInfoB.row();
        guildInfoB.add(infoTableB).expandX().right();

        Table vsTable = new Table();
        // The green number is viewMode itself, formatted with formatCount.
        vsTable.add(WidgetFactory.headingLabelColored(UiIconPaths.formatCount(viewMode), 20, "green"));
        vsTable.row();
        vsTable.add(new Image(skin.getDrawable("external_war/external_war/GuildWar_VS"))).size(UiIconPaths.scaleDp(30));

        Table tableContent = new Table();
        tableContent.pad(UiIconPaths.scaleDp(5));
        // Both guild columns expand horizontally, so the VS column keeps its own width centered
        // between them.
        tableContent.add(guildInfoA).expandX().left();
        tableContent.add(vsTable);
        tableContent.add(guildInfoB).expandX().right();

        add(tableContent);
    }
}
