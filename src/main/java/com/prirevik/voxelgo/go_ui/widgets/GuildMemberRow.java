/*
 * Ranking row for a guild contest leaderboard. The constructor builds the layout once with
 * placeholder text. setMember then fills it from a GuildContestRankingRow: emblem and tier, guild
 * name, a trophy table for the rank, formatted points, and a rank ordinal over the emblem.
 * Repeated setMember calls clear only the details table and overwrite the labels. A highlight
 * border shows when the ranked guild is the local player's guild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildContestRankingRow;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

/** Row showing a member's ranking, points and rewards. */
public final class GuildMemberRow extends ClickablePanel {

    private GuildContestRankingRow rankingRow;

    private ItemIcon avatar;
    private Label nameLabel;
    private Label timeLabel;
    private Label countLabel;

    private Table detailsTable;
    private Table sideTable;
    private Table selfBadge;

    public GuildMemberRow(AtlasSkin viewContext) {
        super(viewContext, 0, false);
        avatar = new ItemIcon(viewContext);
        nameLabel = WidgetFactory.headingLabelSized("----", 16);
        timeLabel = WidgetFactory.contentLabelSized("-----", 14);
        countLabel = WidgetFactory.headingLabelSized("--", 24);
        detailsTable = new Table();

        Stack avatarStack = new Stack();
        avatarStack.add(avatar);
        // The rank label is pinned to the avatar's bottom-left corner inside the stack, so it
        // overlays the emblem.
        avatarStack.add(new Container<>(countLabel).bottom().left());

        Table nameGroups = new Table();
        nameGroups.add(nameLabel).expandX().left();
        sideTable = new Table();

        Table mainStack = new Table();
        mainStack.pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10));

        mainStack.add(avatarStack).size(UiIconPaths.scaleDp(70));
        mainStack.add(nameGroups).expandX().left().padLeft(UiIconPaths.scaleDp(5)).top();
        mainStack.add(sideTable).bottom();
        mainStack.add(detailsTable).right().padRight(UiIconPaths.scaleDp(5));

        // Created hidden; setMember turns it on only for the local player's own guild.
        selfBadge = WidgetFactory.highlightBorder(viewContext);
        selfBadge.setVisible(false);

        add(mainStack);
        add(selfBadge);
    }

    public final void setMember(GuildContestRankingRow rankingRow, int pos) {
        this.rankingRow = rankingRow;
        detailsTable.clearChildren();

        // pos is the row's list position, passed to updateBackground; it is separate from the
        // ranking's own rank.
        updateBackground(pos);
        selfBadge.setVisible(rankingRow.guildRow.guildInfo.summary.guildID == SupportUtils.game.getUser().getGuildId());
        avatar.setItem(rankingRow.guildRow.guildInfo.summary.emblem.getItemType(), rankingRow.guildRow.guildInfo.summary.warSeasonTier);
        nameLabel.setText(rankingRow.guildRow.guildInfo.summary.name);
        detailsTable.add(EventRewards.buildTrophyTable(rankingRow.rank, context)).width(UiIconPaths.widthPercent(25));
        detailsTable.row();
        // Zero or negative points show the no-points text instead of a formatted number.
        Object points = rankingRow.points <= 0 ? UiResources.NO_POINTS : DisplayStringUtil.formatFloat((float) rankingRow.points);
        detailsTable.add(WidgetFactory.contentLabel(UiResources.POINTS_FORMAT.format(points))).center();

        long redCount = rankingRow.points;
        int rank = rankingRow.rank;
        timeLabel.setText(UiResources.POINTS_FORMAT.format(UiIconPaths.formatCompact(redCount)));
        // An ordinal needs both a positive rank and positive points. For example, rank 3 with 120
        // points shows ordinalSuffix(3), while rank 3 with 0 points shows the no-rank text.
        if (rank <= 0 || redCount <= 0) {
            countLabel.setText(UiResources.NO_RANK);
        } else {
            countLabel.setText(DisplayStringUtil.ordinalSuffix(rank));
        }
    }
}
