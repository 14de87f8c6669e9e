/*
 * Builds the arena summary panel for the player's own standing. It shows a trophy icon with the
 * rank over it, the league name, one status line about promotion or demotion, an attempts counter,
 * an optional cooldown countdown and an action button. setEntry clears the panel and rebuilds the
 * whole layout from an ArenaInfo. It keeps the league config and the attempts label in fields so
 * that updateRankText can later refresh that label alone. Attempt counts come from DailyLimits,
 * using the user from SupportUtils.game and the EventBonusManager given at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.data.arena.ArenaConstantKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

public final class ArenaRankPanel extends Table {
   public static final float ICON_SIZE = UiIconPaths.widthPercent(16.0F);
   public static final float PANEL_PADDING = UiIconPaths.scaleDp(10.0F);
   /**
    * Arena config for the last non-null ArenaInfo. Its title keys the DailyLimits lookups, and its
    * rank keys the user currency that is read as the cooldown end time.
    */
   private PlayerSummary leagueInfo;
   /**
    * Attempts label from the last build, kept so updateRankText can change its text in place.
    */
   private Label rankLabel;
   private AtlasSkin skin;
   private EventBonusManager arenaState;

   public ArenaRankPanel(AtlasSkin skin, EventBonusManager arenaState) {
      this.skin = skin;
      this.arenaState = arenaState;
   }

   /**
    * Rebuilds the panel for one arena. The status line comes from a run of checks in which each
    * later match replaces the earlier text, so the order of the blocks sets priority. Challenger
    * wins over everything, then the Platinum division 1 lines, then league size, provisional, the
    * demotion warning and the promotion states. For example, a provisional player in a league with
    * fewer entries than PROMOTION_LEAGUE_SIZE ends with leagueTooSmallText, not unrankedText.
    */
   public final void setEntry(final ArenaInfo arenaInfo) {
      // Clearing first lets repeated calls replace the layout instead of appending to it. With
      // null the panel stays empty, while leagueInfo and rankLabel keep their earlier values.
      this.clearChildren();
      if(arenaInfo != null) {
         this.leagueInfo = ArenaRules.getConfig(arenaInfo.type);
         Image trophyIcon = new Image(this.skin.getDrawable(UiIconPaths.getTrophyIconPath(arenaInfo.yourTier)), Scaling.fit);
         // Provisional players and a rank of 0 both show "--". Any other rank goes through
         // ordinalSuffix.
         String rank = arenaInfo.yourInfo.provisional?"--":(arenaInfo.yourRank == 0?"--":DisplayStringUtil.ordinalSuffix(arenaInfo.yourRank));
         DistanceFieldLabel rankHeading = WidgetFactory.headingLabelSized(rank, 20);
         Table trophyIconContainer = new Table();
         trophyIconContainer.add(rankHeading).expand().bottom().left();
         Stack trophySetup = new Stack();
         trophySetup.add(trophyIcon);
         trophySetup.add(trophyIconContainer);
         DistanceFieldLabel leagueHeading = WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(arenaInfo.yourTier, arenaInfo.yourDivision), 20);
         // resourceType holds the remaining chances and promotionText holds the daily uses left. A
         // negative daily count selects the no-limit text; otherwise both numbers fill
         // attemptsRemainingFormat in that order. updateRankText repeats this same rule.
         int resourceType = DailyLimits.getRemainingChances(SupportUtils.game.getUser(), this.leagueInfo.title, this.arenaState);
         int promotionText = DailyLimits.getDailyUsesLeft(SupportUtils.game.getUser(), this.leagueInfo.title, this.arenaState);
         if(promotionText < 0) {
            this.rankLabel = WidgetFactory.headingLabelSized(UiResources.noAttemptLimitText, 14);
         } else {
            this.rankLabel = WidgetFactory.headingLabelSized(UiResources.attemptsRemainingFormat.format(new Object[]{Integer.valueOf(resourceType), Integer.valueOf(promotionText)}), 14);
         }

         Table promotionTextContainer = new Table();
         // ArenaRankRow fills this table with the promotion display for the player's entry. It is
         // placed in the last row, below the divider.
         ArenaRankRow.applyPromotion(this.skin, arenaInfo.yourInfo, arenaInfo.yourTier, arenaInfo.yourDivision, arenaInfo.type, promotionTextContainer);
         Object promotionText1 = null;
         boolean grayCard = false;
         // With no promotion running, the line shows the promotion zone with the number of
         // promoting positions.
         if(arenaInfo.yourInfo.promotionEndTime == 0L) {
            promotionText1 = UiResources.promotionZoneFormat.format(new Object[]{Integer.valueOf(arenaInfo.promotePositions)});
         }

         // A promotion running but not frozen shows the next league. Division counts down, and below 1 it
         // wraps to 5 of the next tier, so tier 2 division 1 becomes tier 3 division 5.
         if(arenaInfo.yourInfo.promotionEndTime != 0L && arenaInfo.yourInfo.promotionFreezeTime == 0L) {
            Pair promotionTier = null;
            int promotionDivision = arenaInfo.yourDivision;
            ArenaTier promotionTier1 = arenaInfo.yourTier;
            // Challenger has no next tier, so the shown league keeps the current tier and
            // division.
            if(promotionTier1 == ArenaTier.CHALLENGER) {
               promotionTier = new Pair(promotionTier1, Integer.valueOf(promotionDivision));
            } else {
               int nextDivision = promotionDivision - 1;
               if(nextDivision <= 0) {
                  nextDivision = 5;
                  promotionTier1 = ArenaTier.getTiers()[promotionTier1.ordinal() + 1];
               }

               promotionTier = new Pair(promotionTier1, Integer.valueOf(nextDivision));
            }

            promotionText1 = UiResources.nextLeagueFormat.format(new Object[]{DisplayStringUtil.guildLeagueText((ArenaTier)promotionTier.getFirst(), ((Integer)promotionTier.getSecond()).intValue()), DisplayStringUtil.ordinalSuffix(arenaInfo.promotePositions)});
         }

         // For a frozen promotion, the pending text shows while the end time plus the scaled
         // elapsed time is still before the cooldown end from ArenaRules. Otherwise the plain
         // promotion-zone text shows.
         if(arenaInfo.yourInfo.promotionEndTime != 0L && arenaInfo.yourInfo.promotionFreezeTime != 0L) {
            double points = (double)arenaInfo.yourInfo.promotionEndTime;
            // The time since the freeze is scaled by countUpScalar + 1 (as ArenaRankRow.applyPromotion),
            // so with a scalar of 2 and 100 elapsed the value is 300, added to the end time.
            double timeSinceLastAttack = (double)(TimeUtil.serverNow() - arenaInfo.yourInfo.promotionFreezeTime);
            double losses = arenaInfo.yourInfo.countUpScalar;
            timeSinceLastAttack *= losses + 1.0D;
            if(points + timeSinceLastAttack < (double)ArenaRules.getCooldownEndTime(arenaInfo.yourTier, arenaInfo.yourDivision, arenaInfo.type)) {
               promotionText1 = UiResources.promotionPendingFormat.format(new Object[]{Integer.valueOf(arenaInfo.promotePositions)});
            } else {
               promotionText1 = UiResources.promotionZoneFormat.format(new Object[]{Integer.valueOf(arenaInfo.promotePositions)});
            }
         }

         // A demotion timer replaces the text only when less than DEMOTION_WARNING_TIME remains.
         // An end time already passed gives a negative value, so it also qualifies. The block sets
         // grayCard, which only blocks the Platinum division 1 texts below.
         if(arenaInfo.yourInfo.demotionEndTime != 0L) {
            long timeUntilDemotion = arenaInfo.yourInfo.demotionEndTime - TimeUtil.serverNow();
            if(timeUntilDemotion < ArenaStats.getConstant(ArenaConstantKey.DEMOTION_WARNING_TIME, arenaInfo.type)) {
               promotionText1 = UiResources.demotionWarningText;
               grayCard = true;
            }
         }

         if(arenaInfo.yourInfo.provisional) {
            promotionText1 = UiResources.unrankedText;
         }

         // Too few entries in leagueData replaces any earlier text and clears grayCard. A Platinum
         // division 1 player in a small league therefore still gets the Platinum text.
         if((long)arenaInfo.leagueData.size() < ArenaStats.getConstant(ArenaConstantKey.PROMOTION_LEAGUE_SIZE, arenaInfo.type)) {
            promotionText1 = UiResources.leagueTooSmallText;
            grayCard = false;
         }

         // Platinum division 1 gets its own line, which differs for first place and any other
         // rank, unless a demotion warning set grayCard.
         if(arenaInfo.yourTier == ArenaTier.PLATINUM && arenaInfo.yourDivision == 1 && !grayCard) {
            if(arenaInfo.yourRank == 1) {
               promotionText1 = UiResources.platinumFirstPlaceText;
            } else {
               promotionText1 = UiResources.platinumPromotionText;
            }
         }

         // This is the last check, so Challenger shows challengerText whatever the earlier blocks
         // chose.
         if(arenaInfo.yourTier == ArenaTier.CHALLENGER) {
            promotionText1 = UiResources.challengerText;
         }

         Table infoTable = new Table();
         // The user currency keyed by leagueInfo.rank is compared with server time as a timestamp.
         // The green countdown with two decimals shows only while that time is still ahead;
         // otherwise infoTable stays empty. Alignment 8 is libGDX Align.left.
         if(TimeUtil.serverNow() < SupportUtils.game.getUser().getCurrency(this.leagueInfo.rank)) {
            CountdownLabel infoBottomContainer = WidgetFactory.counterLabel(SupportUtils.game.getUser().getCurrency(this.leagueInfo.rank), LabelStyleType.Button, 12, "green");
            infoBottomContainer.setDecimalPlaces(2);
            infoBottomContainer.setRunning(true);
            infoBottomContainer.setAlignment(8);
            infoTable.add(WidgetFactory.headingLabelSized(UiResources.cooldownPrefixText, 12));
            infoTable.add(infoBottomContainer).expandX().left().padLeft(UiIconPaths.scaleDp(3.0F));
         }

         Table infoRoot = new Table();
         infoRoot.top();
         infoRoot.add(leagueHeading).expandX().left().padTop(UiIconPaths.scaleDp(10.0F));
         infoRoot.row();
         infoRoot.add().expandX().left();
         infoRoot.row();
         if(promotionText1 != null) {
            infoRoot.add(WidgetFactory.headingLabelColoredAligned((CharSequence)promotionText1, 12, "white", 8)).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
            infoRoot.row();
         }

         // Row one has three cells: the trophy stack, the info column and the action button. The
         // divider below spans all three. The last row gives two columns to the promotion table
         // and one to the right column.
         this.add(trophySetup).size(ICON_SIZE).pad(PANEL_PADDING);
         this.add(infoRoot).expand().fill();
         // Zero remaining chances shows the blue primary button, with a UnitLinkListener built
         // from this panel and the entry. Any other count shows the battle tokens button with a
         // ShopButtonListener.
         if(DailyLimits.getRemainingChances(SupportUtils.game.getUser(), this.leagueInfo.title, this.arenaState) == 0) {
            Button bottomRow = WidgetFactory.pillButtonSized(this.skin, UiResources.primaryButtonText, 12, StandardButtonStyle.BLUE);
            bottomRow.addListener(new UnitLinkListener(this, arenaInfo));
            this.add(bottomRow);
         } else {
            Button bottomRow1 = WidgetFactory.resourceNameButton(this.skin, ResourceType.BATTLE_TOKENS, UiResources.tokensButtonText);
            bottomRow1.addListener(new ShopButtonListener());
            this.add(bottomRow1);
         }

         this.row();
         Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
         Table dividerTable = new Table();
         dividerTable.add(divider).height(UiIconPaths.scaleDp(2.0F)).expandX().width(UiIconPaths.widthPercent(100.0F) - UiIconPaths.scaleDp(20.0F));
         this.add(WidgetFactory.horizontalDivider(this.skin)).expandX().colspan(3);
         this.row();
         this.add(promotionTextContainer).colspan(2).expandX().left().padLeft(UiIconPaths.scaleDp(15.0F));
         Table bonusTable = new Table();
         // During an active BATTLE_ARENA event, the bonus title spans two columns above a plus
         // icon, and rankLabel then sits beside that icon. With no event, rankLabel is the table's
         // only cell.
         if(EventSchedules.getPrimaryConfig().getActiveKeys().contains(BattleMode.BATTLE_ARENA)) {
            bonusTable.add(WidgetFactory.buttonLabelColored(UiResources.eventBonusText, 14, "yellow")).colspan(2).right();
            bonusTable.row();
            bonusTable.add(new Image(this.skin.getDrawable("common/common/plus_sign"), Scaling.fit)).size(UiIconPaths.scaleDp(18.0F)).expandX().right().padTop(UiIconPaths.scaleDp(2.0F)).padRight(UiIconPaths.scaleDp(3.0F));
         }

         bonusTable.add(this.rankLabel);
         Table rightColumn = new Table();
         rightColumn.add(bonusTable).padRight(UiIconPaths.scaleDp(10.0F));
         rightColumn.row();
         rightColumn.add(infoTable);
         this.add(rightColumn).padTop(UiIconPaths.scaleDp(5.0F));
      }
   }

   /**
    * Refreshes only the attempts text after the counts change, without a rebuild. It does nothing
    * until a non-null ArenaInfo has been set.
    */
   public final void updateRankText() {
      if(this.leagueInfo != null) {
         if(this.rankLabel != null) {
            int resourceType = DailyLimits.getRemainingChances(SupportUtils.game.getUser(), this.leagueInfo.title, this.arenaState);
            int promotionText = DailyLimits.getDailyUsesLeft(SupportUtils.game.getUser(), this.leagueInfo.title, this.arenaState);
            if(promotionText < 0) {
               this.rankLabel.setText(UiResources.noAttemptLimitText);
            } else {
               this.rankLabel.setText(UiResources.attemptsRemainingFormat.format(new Object[]{Integer.valueOf(resourceType), Integer.valueOf(promotionText)}));
            }
         }

      }
   }
}
