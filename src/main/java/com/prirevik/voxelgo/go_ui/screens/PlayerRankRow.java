/*
 * Builds one clickable row of a player ranking list and fills it from a PlayerRow for a chosen
 * RankingCategory. The constructor builds the layout once: the hero portrait with a ScalingLabel
 * rank overlaid at its bottom-left, a column of name, guild and team level, and the statistic at
 * the right. bind rewrites only the content. The layout override fits the rank label's font scale
 * to the portrait width; this relies on ScalingLabel keeping invalidation local, so repeated
 * rescaling does not invalidate the row during its own layout. A highlight border marks the
 * current user's own row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class PlayerRankRow extends ClickablePanel {

    private RankingsScreen rankingsScreen;
    private HeroPortrait portrait;
    private Label nameLabel;
    private Label guildLabel;
    private Label levelLabel;
    private Label statLabel;
    private Label rankLabel;
    private Table ownMarker;
    /**
     * Upper bound for the rank label's font scale, read from its style font's scale when the label
     * is created.
     */
    private float maxFontScale;

    public PlayerRankRow(RankingsScreen rankingsScreen2, AtlasSkin viewContext) {
        super(viewContext, 0, false);
        this.rankingsScreen = rankingsScreen2;
        this.portrait = new HeroPortrait(viewContext);
        this.nameLabel = WidgetFactory.headingLabelSized(" ", 16);
        this.guildLabel = WidgetFactory.contentLabelSized(" ", 14);
        this.levelLabel = WidgetFactory.contentLabelSized(" ", 14);
        this.statLabel = WidgetFactory.contentLabelSized(" ", 14);
        // A ScalingLabel instead of a plain label, so the font scale changes made in layout stay
        // local to it.
        this.rankLabel = new ScalingLabel(this, " ", WidgetFactory.styledLabel(" ", LabelStyleType.Heading, 18, "white"), SupportUtils.game.getFontManager(), rankingsScreen2);
        this.maxFontScale = this.rankLabel.getStyle().font.getScaleX();
        this.ownMarker = WidgetFactory.highlightBorder(viewContext);
        this.ownMarker.setVisible(false);
        Stack portraitStack = new Stack();
        Table portraitTable = new Table();
        portraitTable.add(this.portrait).size(UiIconPaths.scaleDp(50.0f));
        portraitStack.add(portraitTable);
        Table t1 = new Table();
        // The negative bottom padding is a quarter of the label's preferred height and lets the
        // rank text hang below the portrait's bottom edge; a preferred height of 24 gives -6.
        t1.add(this.rankLabel).expand().bottom().left().padBottom(this.rankLabel.getPrefHeight() * -0.25f);
        portraitStack.add(t1);
        Table t2 = new Table();
        // The level icon is sized from the label's text height at 1.5 times its preferred height,
        // so a height of 14 gives 21.
        t2.add(new Image(viewContext.getDrawable("common/common/icon_team_level"), Scaling.fit)).size(this.levelLabel.getPrefHeight() * 1.5f);
        t2.add(this.levelLabel).padLeft(UiIconPaths.scaleDp(5.0f));
        Table middleSection = new Table();
        middleSection.add(this.nameLabel).left().expandX();
        middleSection.row();
        middleSection.add(this.guildLabel).left().expandX();
        middleSection.row();
        middleSection.add((Table) t2).left().expandX();
        Table t = new Table();
        t.pad(UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f), UiIconPaths.scaleDp(5.0f), UiIconPaths.scaleDp(10.0f));
        // The stack cell is wider than the 50dp portrait inside it, which leaves room for the
        // overlaid rank text.
        t.add(portraitStack).height(UiIconPaths.scaleDp(50.0f)).width(UiIconPaths.scaleDp(75.0f)).padRight(UiIconPaths.scaleDp(10.0f));
        t.add((Table) middleSection).expandX().left();
        t.add(this.statLabel).bottom();
        add(t);
        add(this.ownMarker);
    }

    @Override
    public final void layout() {
        // The first pass gives the portrait the width that the fitting loop measures against.
        super.layout();
        // rankLabel is null until the constructor assigns it, so fitting is skipped if layout runs
        // before then.
        if (this.rankLabel != null) {
            // Grow the rank label from a small scale until it fills the portrait width or reaches its style's scale.
            this.rankLabel.setFontScale(0.45f);
            // Each step adds 0.05, so going from 0.45 to a maximum of 1.0 takes about eleven
            // steps. Because the check comes before the step, the last step can pass the maximum
            // by less than 0.05.
            while (this.rankLabel.getPrefWidth() < this.portrait.getWidth() && this.rankLabel.getFontScaleX() < this.maxFontScale) {
                this.rankLabel.setFontScale(this.rankLabel.getFontScaleX() + 0.05f);
                // Lays the label out at the new scale before its preferred width is checked again.
                this.rankLabel.layout();
            }
            this.rankLabel.validate();
        }
        // The second pass places the rescaled label in its cell.
        super.layout();
    }

    public final void bind(PlayerRow playerRow, RankingCategory rankingCategory, int i) {
        updateBackground(i);
        int statValue = 0;
        int rank = 0;
        // Marks the row as the user's own when the player's user ID equals the current user's ID.
        this.ownMarker.setVisible(playerRow.info.userId == SupportUtils.game.getUser().getId());
        this.portrait.applyHeroInfo(playerRow.info.avatar);
        this.nameLabel.setText(playerRow.info.name);
        // A guild ID of 0 or less is treated as no guild.
        if (playerRow.guildInfo.guildID > 0) {
            this.guildLabel.setText(playerRow.guildInfo.name);
        } else {
            this.guildLabel.setText(UiResources.noGuildText);
        }
        this.levelLabel.setText(UiIconPaths.formatFull((long) playerRow.info.teamLevel));
        // Seven categories map to their own value and rank fields; any other category takes the
        // default and shows zero with the no-rank text.
        switch (rankingCategory) {
            case TOTAL_POWER:
                statValue = playerRow.totalPower;
                rank = playerRow.totalPowerRank;
                break;
            case TEAM_POWER:
                statValue = playerRow.teamPower;
                rank = playerRow.teamPowerRank;
                break;
            case TOTAL_STARS:
                statValue = playerRow.totalStars;
                rank = playerRow.totalStarsRank;
                break;
            case DUNGEON_DEPTH:
                statValue = playerRow.dungeonDepth;
                rank = playerRow.dungeonDepthRank;
                break;
            case COSMETIC_POINTS:
                statValue = playerRow.cosmeticPoints;
                rank = playerRow.cosmeticPointsRank;
                break;
            case HERO_STAMPS:
                statValue = playerRow.heroStamps;
                rank = playerRow.heroStampsRank;
                break;
            case HEROES_ASCENDED:
                statValue = playerRow.heroesAscended;
                rank = playerRow.heroesAscendedRank;
                break;
            default:
                rank = 0;
                statValue = 0;
                break;
        }
        // Player statistics use the full number format, unlike the compact form used in guild
        // rows.
        this.statLabel.setText(UiResources.statValueFormat.format(UiIconPaths.formatFull((long) statValue)));
        if (rank > 0) {
            this.rankLabel.setText(DisplayStringUtil.ordinalSuffix(rank));
        } else {
            this.rankLabel.setText(UiResources.noRankText);
        }
    }
}
