/*
 * Banner that marks a promotion or relegation boundary in a tournament table. It layers three
 * things in a Stack: a header background, a row with arrow icons pushed to both edges, and a
 * centered text label. The constructor builds these layers empty once. updateRank clears and
 * refills the label and both arrow tables, so the same instance can be switched between promotion
 * and relegation by calling it again. Whether the banner is visible is decided by the row that
 * owns it, not here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class RankChangeStack extends Stack {

    /**
     * Skin used to look up the arrow drawables each time updateRank runs.
     */
    private AtlasSkin uiContext;
    /**
     * Holds exactly one heading label after updateRank; cleared first so repeated calls do not
     * stack labels.
     */
    private Table labelRow;
    /**
     * Each side gets two arrow images per update; both tables are emptied before refilling.
     */
    private Table leftArrows, rightArrows;

    public RankChangeStack(AtlasSkin uiContext) {
        this.uiContext = uiContext;

        // Label shows the new rank
        labelRow = new Table();
        // Vertical padding on the label row sets the banner height, since the header layer starts
        // with empty text.
        labelRow.padTop(UiIconPaths.scaleDp(3)).padBottom(UiIconPaths.scaleDp(3));

        // Left side arrows
        leftArrows = new Table();

        // Right side arrows
        rightArrows = new Table();

        // Table to arrange everything
        final Table baseTable = new Table();
        baseTable.add(leftArrows).padLeft(UiIconPaths.scaleDp(2));
        // Empty expanding cell pushes the left arrows to the left edge and the right arrows to the
        // right edge.
        baseTable.add().expandX();
        baseTable.add(rightArrows).padRight(UiIconPaths.scaleDp(2));

        // Add widgets to the stack
        add(WidgetFactory.uppercaseHeader(uiContext, ""));
        // Stack draws children in add order, so the header is the background, the arrows come
        // next, and the label draws on top.
        add(baseTable);
        add(labelRow);
    }

    /**
     * isPromotion is a boxed Boolean that gets unboxed, so it must be non-null. In NEW phase the
     * label names the target tier and division from ArenaRules; otherwise it formats the numeric
     * rank argument.
     */
    public final void updateRank(Boolean isPromotion, int rank, RoyalTournamentInfo info) {
        // All three tables are cleared first so each call fully replaces the previous content.
        labelRow.clearChildren();
        leftArrows.clearChildren();
        rightArrows.clearChildren();

        if (isPromotion) {
            // Before the tournament starts, the text shows the league the player would move to,
            // not a slot count.
            if (info.status == TournamentPhase.NEW) {
                // Pair holds the target tier first and the division second, fed straight into
                // guildLeagueText.
                Pair<ArenaTier, Integer> promotionRank = ArenaRules.getPromotion(info.tier, info.division);
                labelRow.add(WidgetFactory.headingLabelColored(UiResources.PROMOTION_TARGET_FORMAT.format(DisplayStringUtil.guildLeagueText(promotionRank.getFirst(),
                        promotionRank.getSecond())), 16, "rarity_green")).expandX();
            } else {
                labelRow.add(WidgetFactory.headingLabelColored(UiResources.PROMOTION_RANK_FORMAT.format(rank), 16, "rarity_green")).expandX();
            }
            // Four identical images in total, two per side, each scaled to fit a 25dp square.
            leftArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            leftArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            rightArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            rightArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
        } else {
            if (info.status == TournamentPhase.NEW) {
                // Same flow as the promotion branch, but ArenaRules.getDemotion supplies the lower
                // tier and division.
                Pair<ArenaTier, Integer> demoteRank = ArenaRules.getDemotion(info.tier, info.division);
                labelRow.add(WidgetFactory.headingLabelColored(UiResources.DEMOTION_TARGET_FORMAT.format(DisplayStringUtil.guildLeagueText(demoteRank.getFirst(),
                        demoteRank.getSecond())), 16, "rarity_green")).expandX();
            } else {
                // Outside NEW phase, the relegation count is shown in the orange colour key.
                labelRow.add(WidgetFactory.headingLabelColored(UiResources.DEMOTION_RANK_FORMAT.format(rank), 16, "rarity_orange")).expandX();
            }
            // Down arrows mirror the promotion layout: two on each side at 25dp.
            leftArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            leftArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            rightArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
            rightArrows.add(new Image(uiContext.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiIconPaths.scaleDp(25f));
        }
    }
}
