/*
 * A clickable row for one guild member in the guild summary list. The constructor builds the
 * widgets once: a portrait badge, a name line, and under it a line with the team level, a
 * switchable stat (icon, caption, value), and the rank icon and name, plus a right arrow.
 * bindMember fills these widgets from a PlayerGuildRow for the chosen GuildStat, so the same row
 * can be rebound to another member or stat. It also stores the member, which
 * MemberRowClickListener reads when the row is clicked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

public final class GuildMemberRow extends ClickablePanel {

    private GuildSummaryScreen screen;
    private AtlasSkin skin;
    private Label nameLabel;
    private Label valueLabel;
    private Label rankLabel;
    private HeroPortrait badge;
    private Image rankIcon;
    private Label levelLabel;
    private Image statIcon;
    private Label statLabel;
    /**
     * Cell holding statIcon, kept so bindMember can set its ignore flag together with the icon's
     * visibility.
     */
    private Cell<?> statCell;
    /**
     * Member last passed to bindMember, null before the first bind; MemberRowClickListener hands
     * it to the member panel on click.
     */
    PlayerGuildRow member;

    public GuildMemberRow(GuildSummaryScreen screen, AtlasSkin skin, int index) {
        super(skin, index, true);
        this.screen = screen;
        this.skin = skin;
        // The icons below are sized from the preferred heights of valueLabel, levelLabel and
        // rankLabel, read while these labels still hold their placeholder text.
        this.nameLabel = WidgetFactory.headingLabelSized(" ", 20);
        this.valueLabel = WidgetFactory.contentLabelColored(" ", 16, "green");
        this.rankLabel = WidgetFactory.contentLabelSized(" ", 16);
        Stack arrowStack = new Stack();
        arrowStack.add(new Image(skin.getDrawable("base/retheme/button_arrow_right_off")));
        this.badge = new HeroPortrait(skin);
        // Starts with no drawable; bindMember sets one according to the guild role.
        this.rankIcon = new Image(null, Scaling.fit);
        Image levelIcon = new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        this.levelLabel = WidgetFactory.contentLabel("0");
        this.statIcon = new Image(skin.getDrawable("common/common/stat_damage"));
        this.statLabel = WidgetFactory.headingLabelSized("", 12);
        Table statTable = new Table();
        // The stat icon is as tall as one value line; the returned cell is kept in statCell.
        this.statCell = statTable.add(this.statIcon).size(this.valueLabel.getPrefHeight()).padLeft(UiIconPaths.scaleDp(10.0F));
        statTable.add(this.statLabel).padLeft(UiIconPaths.scaleDp(10.0F));
        statTable.add(this.valueLabel);
        // An empty expanding cell takes the spare width, so the icon, caption and value stay
        // left-aligned.
        statTable.add().expandX();
        Table middleTable = new Table();
        // The level icon's side is 1.5 times the level label's height, e.g. 24 for a label 16
        // high.
        middleTable.add(levelIcon).size(this.levelLabel.getPrefHeight() * 1.5F);
        middleTable.add(this.levelLabel).padLeft(UiIconPaths.scaleDp(3.0F));
        // statTable absorbs the leftover width, which pushes the rank icon and rank name to the
        // right end of the line.
        middleTable.add(statTable).expandX().fillX().left();
        middleTable.add(this.rankIcon).size(this.rankLabel.getPrefHeight());
        middleTable.add(this.rankLabel);
        Table nameTable = new Table();
        nameTable.add(this.nameLabel).left();
        nameTable.row();
        nameTable.add(middleTable).left().expandX().fillX();
        Table outerTable = new Table();
        outerTable.padTop(UiIconPaths.scaleDp(1.0F))
                .padBottom(UiIconPaths.scaleDp(1.0F))
                .padLeft(UiIconPaths.scaleDp(10.0F));
        // The badge is a 55 dp square and the arrow a 35 dp square; these sizes and every padding
        // here go through scaleDp.
        outerTable.add(this.badge).size(UiIconPaths.scaleDp(55.0F))
                .padRight(UiIconPaths.scaleDp(5.0F));
        outerTable.add(nameTable).expandX().left().fillX();
        outerTable.add(arrowStack).size(UiIconPaths.scaleDp(35.0F), UiIconPaths.scaleDp(35.0F))
                .padRight(UiIconPaths.scaleDp(0.0F));
        this.add(outerTable);
    }

    /**
     * Fills the row for one member and one stat. Calling it again on the same row replaces every
     * shown text and icon as well as the stored member.
     */
    public final void bindMember(PlayerGuildRow member, GuildStat stat) {
        // The local player's own role may be newer than the listed one
        if (member.player.info.userId == SupportUtils.game.getUser().getId()) {
            // A listed role that differs from the user's current role means the list is out of
            // date, so the screen requests guild info again.
            if (member.player.info.guildRole != SupportUtils.game.getUser().getUserGuildRole()) {
                this.screen.requestGuildInfo();
            }
            // Overwrites the role on the PlayerGuildRow object itself, so the rank icon and name
            // below use the local player's current role.
            member.player.info.guildRole = SupportUtils.game.getUser().getUserGuildRole();
        }

        this.member = member;
        this.nameLabel.setText(member.player.info.name);
        // Each case sets statLabel, the statIcon visibility, the statCell ignore flag and
        // valueLabel, so nothing from a previous stat remains on a rebound row.
        switch (stat) {
            // TEAM_POWER and RANK both show team power with the damage icon.
            // Every case that shows the icon sets its drawable, so a reused row shows the right icon.
            case TEAM_POWER:
            case RANK:
                this.statLabel.setText("");
                this.statIcon.setVisible(true);
                this.statCell.ignore(false);
                this.statIcon.setDrawable(this.skin.getDrawable("common/common/stat_damage"));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.player.teamPower));
                break;

            // A text-only stat: the caption takes the icon's place, and the icon is hidden with
            // its cell ignored.
            case LAST_ACTIVE:
                this.statLabel.setText(UiResources.lastActiveLabel);
                this.statCell.ignore(true);
                this.statIcon.setVisible(false);
                long lastActive = member.player.info.lastActive;
                // A negative timestamp shows the never-active text. Otherwise the elapsed time is
                // server now minus lastActive (e.g. now 90000 and lastActive 30000 gives 60000),
                // and the never-active text is the formatter's fallback.
                if (lastActive < 0L) {
                    this.valueLabel.setText(UiResources.neverActiveText);
                    break;
                }
                this.valueLabel.setText(UiResources.lastActiveAgoText.format(DisplayStringUtil.durationTextWithFallback(
                        TimeUtil.serverNow() - lastActive, 1,
                        UiResources.neverActiveText)));
                break;

            case TOTAL_POWER:
                this.statLabel.setText("");
                this.statIcon.setVisible(true);
                this.statCell.ignore(false);
                this.statIcon.setDrawable(this.skin.getDrawable("common/common/stat_damage"));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.player.totalPower));
                break;

            case INFLUENCE_THIS_WEEK:
                this.statLabel.setText("");
                this.statCell.ignore(false);
                this.statIcon.setVisible(true);
                this.statIcon.setDrawable(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE)));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.influenceThisWeek));
                break;

            case INFLUENCE_LAST_WEEK:
                this.statLabel.setText("");
                this.statCell.ignore(false);
                this.statIcon.setVisible(true);
                this.statIcon.setDrawable(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE)));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.influenceLastWeek));
                break;

            case INFLUENCE_LIFETIME:
                this.statLabel.setText("");
                this.statCell.ignore(false);
                this.statIcon.setVisible(true);
                this.statIcon.setDrawable(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.GUILD_INFLUENCE)));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.influenceLifetime));
                break;

            // The caption carries the check-in count, and the icon is a checkmark when
            // checkedInToday is true or a red X otherwise; the value stays blank.
            case DAILY_CHECK_IN:
                boolean checkedIn = member.checkedInToday;
                this.statLabel.setText(UiResources.checkInCountText.format(member.checkInCount));
                this.statCell.ignore(false);
                this.statIcon.setVisible(true);
                this.statIcon.setDrawable(this.skin.getDrawable(checkedIn ? "common/common/icon_checkmark" : "common/common/icon_red_x"));
                this.valueLabel.setText("");
                break;

            case GUILD_CONTEST_POINTS:
                this.statLabel.setText("");
                this.statIcon.setVisible(true);
                this.statCell.ignore(false);
                this.statIcon.setDrawable(this.skin.getDrawable("base/hero_portrait/hero_contest_sign_icon"));
                this.valueLabel.setText(UiIconPaths.formatCompact(member.contestPoints));
                break;

            // Shown as text like LAST_ACTIVE, with the shop XP label as caption and no icon.
            case TOTAL_SHOP_XP:
                this.statLabel.setText(UiResources.shopXpLabel);
                this.statCell.ignore(true);
                this.statIcon.setVisible(false);
                this.valueLabel.setText(UiIconPaths.formatCompact(member.shopXp));
                break;
        }

        // MEMBER and NONE get an empty rank icon and every other role gets its own rank icon,
        // while the rank name below is set for all roles.
        if (member.player.info.guildRole == GuildRole.MEMBER ||
                member.player.info.guildRole == GuildRole.NONE) {
            this.rankIcon.setDrawable(null);
        } else {
            this.rankIcon.setDrawable(this.skin.getDrawable(UiIconPaths.getGuildRankIconPath(member.player.info.guildRole)));
        }

        this.rankLabel.setText(UiIconPaths.getGuildRankName(member.player.info.guildRole));
        this.badge.applyHeroInfo(member.player.info.avatar);
        this.levelLabel.setText(UiIconPaths.formatCompact(member.player.info.teamLevel));
    }
}
