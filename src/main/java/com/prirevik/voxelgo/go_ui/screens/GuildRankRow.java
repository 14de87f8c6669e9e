/*
 * Builds one clickable row of a guild ranking list and fills it from a GuildRow for a chosen
 * RankingCategory. The constructor builds the layout once: the emblem icon with the rank overlaid
 * at its bottom-left, a column of name, member count and league, and the statistic at the right.
 * bind then changes only the widgets' content, so the same row can be rebound to different guilds.
 * A highlight border is shown only when the bound guild's ID equals the current user's guild ID.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class GuildRankRow extends ClickablePanel {

    private RankingsScreen rankingsScreen;
    /**
     * Package-visible and set by bind to the guild last shown; null until the first bind.
     */
    GuildRow guildRow;
    private Table ownMarker;
    private Label rankLabel;
    private ItemIcon icon;
    private Label nameLabel;
    private Label valueLabel;
    private Label leagueLabel;
    private Label statLabel;

    public GuildRankRow(RankingsScreen rankingsScreen, AtlasSkin viewContext) {
        super(viewContext, 0, false);
        this.rankingsScreen = rankingsScreen;
        this.icon = new ItemIcon(viewContext);
        this.nameLabel = WidgetFactory.headingLabelSized(" ", 16);
        this.valueLabel = WidgetFactory.contentLabelSized(" ", 14);
        this.statLabel = WidgetFactory.contentLabelSized(" ", 14);
        this.rankLabel = WidgetFactory.headingLabelSized(" ", 24);
        this.leagueLabel = WidgetFactory.contentLabelSized(" ", 14);
        Stack iconStack = new Stack();
        iconStack.add(this.icon);
        // The Container pins the rank label to the bottom-left corner over the emblem, because a
        // Stack otherwise sizes each child to fill the whole stack.
        iconStack.add(new Container(this.rankLabel).bottom().left());
        Table middleSection = new Table();
        middleSection.add(this.nameLabel).expandX().left();
        middleSection.row();
        middleSection.add(this.valueLabel).expandX().left();
        middleSection.row();
        middleSection.add(this.leagueLabel).expandX().left();
        Table t = new Table();
        t.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f));
        t.add(iconStack).size(UiIconPaths.scaleDp(50.0f));
        t.add((Table) middleSection).expandX().left().padLeft(UiIconPaths.scaleDp(5.0f)).top();
        t.add(this.statLabel).bottom();
        this.ownMarker = WidgetFactory.highlightBorder(viewContext);
        // Stays hidden until bind finds a matching guild ID.
        this.ownMarker.setVisible(false);
        add(t);
        add(this.ownMarker);
    }

    public final void bind(GuildRow guildRow, RankingCategory rankingCategory, int i) {
        this.guildRow = guildRow;
        updateBackground(i);
        long statValue = 0L;
        int rank = 0;
        // The user's guild ID is read at bind time, so the marker reflects membership as it was
        // when the row was bound.
        this.ownMarker.setVisible(guildRow.guildInfo.summary.guildID == SupportUtils.game.getUser().getGuildId());
        this.icon.setItem(guildRow.guildInfo.summary.emblem.getItemType(), guildRow.guildInfo.summary.warSeasonTier);
        this.nameLabel.setText(guildRow.guildInfo.summary.name);
        // The compact member count and the cap from GuildPermissions.getMaxGuildSize are passed as
        // the format's two arguments.
        this.valueLabel.setText(UiResources.memberCountFormat.format(UiIconPaths.formatCompact((long) guildRow.guildInfo.memberCount), UiIconPaths.formatCompact((long) GuildPermissions.getMaxGuildSize(guildRow.guildInfo))));
        this.leagueLabel.setText(DisplayStringUtil.leagueText(guildRow.guildInfo.league));
        // Only three categories have guild fields; for any other category statValue and rank stay
        // 0, so the row shows a formatted zero and the no-rank text.
        switch (rankingCategory) {
            case TOTAL_POWER:
                statValue = guildRow.guildInfo.totalPower;
                rank = guildRow.guildInfo.totalPowerRank;
                break;
            case TEAM_POWER:
                statValue = guildRow.guildInfo.teamPower;
                rank = guildRow.guildInfo.teamPowerRank;
                break;
            case TOTAL_STARS:
                statValue = guildRow.guildInfo.totalStars;
                rank = guildRow.guildInfo.totalStarsRank;
                break;
        }
        this.statLabel.setText(UiResources.statValueFormat.format(UiIconPaths.formatCompact(statValue)));
        // A rank of 0 or less counts as unranked: a rank of 3 goes through ordinalSuffix, while 0
        // falls through to noRankText.
        if (rank > 0) {
            this.rankLabel.setText(DisplayStringUtil.ordinalSuffix(rank));
        } else {
            this.rankLabel.setText(UiResources.noRankText);
        }
    }
}
