/*
 * Builds the faction event reward view as a scrollable panel with two columns, one for the faction
 * chest and one for the winning-faction chest. Each column shows a chest image with an info
 * button, the rewards that chest can hold and a short explanation. Reward lists come from
 * PortalLordsStats, rolled against the active faction event when there is one and otherwise
 * against the completed event data. setDetail, setCompletedData and markRewardsRequested each
 * store state and then call rebuild, which clears the widget tree and re-creates it. Claim buttons
 * appear only when no event is active; they turn green when reward boxes exist, and otherwise
 * getUnavailableReason explains why nothing can be claimed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.gradient.HorizontalGradientImage;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.PortalLordProgress;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.objects.PortalLordsLineup;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TintedImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.ServerErrors;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FactionPanel extends Table {
   protected AtlasSkin skin;
   /**
    * These flags gate the winning-chest and faction-chest claim buttons and are read only when
    * rebuild creates the buttons, so a change shows after the next rebuild; BulkActionListener
    * clears showJoin once the claim dialog opens.
    */
   protected boolean showGift = true;
   protected boolean showJoin = true;
   /**
    * Server response holding the reward boxes that can be claimed now; while it is null, both
    * claim buttons stay gray.
    */
   protected AllFactionEventDataResponse detail;
   /**
    * Result of the finished event. It drives the reward previews when no event is active, is the
    * fallback source of faction-chest boxes, and feeds every check in getUnavailableReason.
    */
   private CompletedFactionEventData completedData;
   /**
    * Set by markRewardsRequested; it makes getUnavailableReason report rewards not ready while the
    * completed data still has no boxes.
    */
   private boolean rewardsRequested;

   public FactionPanel(AtlasSkin skin) {
      this.skin = skin;
   }

   /**
    * Discards all children and rebuilds from the current state, so any field change is visible
    * only after this runs again. The active event is looked up from the guild's event id and the
    * user's shard, and its presence decides whether the chests are dimmed or the claim buttons are
    * added.
    */
   public final void rebuild() {
      this.clearChildren();
      PortalLordsLineup lineup = new PortalLordsLineup(WarStatsTracker.getCurrentEventType());
      lineup.eventId = SupportUtils.game.getGuild().getEventId();
      SpecialEvent<EventType> activeEvent = EventSchedules.findActiveFactionEvent(lineup.eventId, SupportUtils.game.getUser().getShardId());
      PortalLordsDataImpl questData = WarStatsTracker.getCurrentQuestEvent();
      PortalLordProgress progress = new PortalLordProgress(lineup);
      long lastUpdate;
      // With no active event, the progress end time is 0 rather than a scheduled time.
      if(activeEvent == null) {
         lastUpdate = 0L;
      } else {
         lastUpdate = EventSchedules.getPlayerEndTime(activeEvent);
      }

      progress.lastUpdate = lastUpdate;
      int points;
      // Points are 0 when there is no current quest data.
      if(questData == null) {
         points = 0;
      } else {
         points = questData.computeTotalScore();
      }

      progress.setPoints(points);
      boolean noActiveEvent;
      if(activeEvent == null) {
         noActiveEvent = true;
      } else {
         noActiveEvent = false;
      }

      // Outer column: the info text spans 90% of the width, followed by the sunken panel that
      // holds the two chest columns.
      Table header = new Table();
      header.add(WidgetFactory.contentLabelAligned(UiResources.factionRewardsInfo, 11, 1)).width(UiIconPaths.widthPercent(90.0F)).expandX().pad(UiIconPaths.widthPercent(5.0F)).padBottom(0.0F);
      header.row();
      Table columns = new Table();
      columns.defaults().pad(UiIconPaths.scaleDp(5.0F));
      columns.add(WidgetFactory.titleLabelSized(UiResources.factionChestTitle, 18));
      columns.add(WidgetFactory.titleLabelSized(UiResources.winningChestTitle, 18));
      columns.row();
      TintedImage silverChest = new TintedImage(this.skin.getDrawable("common/common/chest_silver_ajar"));
      TintedImage goldChest = new TintedImage(this.skin.getDrawable("common/common/chest_gold_ajar"));
      // Each chest is a square 30% of the screen width with an info button over its corner; both
      // columns share the same padding so they line up.
      columns.add(this.wrapWithInfo(silverChest, FeatureType.FACTION_CHEST)).size(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.widthPercent(2.0F), UiIconPaths.widthPercent(8.0F), UiIconPaths.widthPercent(1.0F), UiIconPaths.widthPercent(8.0F));
      columns.add(this.wrapWithInfo(goldChest, FeatureType.WINNING_FACTION_CHEST)).size(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.widthPercent(2.0F), UiIconPaths.widthPercent(8.0F), UiIconPaths.widthPercent(1.0F), UiIconPaths.widthPercent(8.0F));
      columns.row();
      // false builds the faction-chest rank rewards and true the winning-chest rewards; an empty
      // reward list yields an empty table in a cell of the same size.
      columns.add(this.buildRewards(false)).size(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.widthPercent(2.0F), UiIconPaths.widthPercent(8.0F), UiIconPaths.widthPercent(1.0F), UiIconPaths.widthPercent(8.0F));
      columns.add(this.buildRewards(true)).size(UiIconPaths.widthPercent(30.0F)).pad(UiIconPaths.widthPercent(2.0F), UiIconPaths.widthPercent(8.0F), UiIconPaths.widthPercent(1.0F), UiIconPaths.widthPercent(8.0F));
      columns.row();
      columns.add(WidgetFactory.contentLabelAligned(UiResources.factionChestInfo, 12, 1)).width(UiIconPaths.widthPercent(45.0F));
      columns.add(WidgetFactory.contentLabelAligned(UiResources.winningChestInfo, 12, 1)).width(UiIconPaths.widthPercent(45.0F));
      // Chests are dimmed while an event is active; otherwise the claim buttons are added.
      if(!noActiveEvent) {
         silverChest.setDesaturated(true);
         goldChest.setDesaturated(true);
         silverChest.setColor(Color.DARK_GRAY);
         goldChest.setColor(Color.DARK_GRAY);
      } else {
         // The claim buttons go in an extra row only when no event is running; pickButton chooses
         // between giftButton and joinButton.
         columns.row();
         columns.add(this.pickButton(false)).width(UiIconPaths.scaleDp(100.0F)).pad(UiIconPaths.scaleDp(10.0F));
         columns.add(this.pickButton(true)).width(UiIconPaths.scaleDp(100.0F)).pad(UiIconPaths.scaleDp(10.0F));
      }

      Table divider = new Table();
      Image dividerLine = new Image(this.skin.getDrawable("common/common/white_square"));
      dividerLine.setColor(new Color(580));
      divider.add(dividerLine).width(UiIconPaths.scaleDp(2.0F)).height(UiIconPaths.scaleDp(305.0F));
      Stack panel = WidgetFactory.sunkenPanel(this.skin);
      panel.add(columns);
      panel.add(divider);
      header.add(panel).pad(UiIconPaths.scaleDp(20.0F));
      header.row();
      Stack background = new Stack();
      Table textureTable = new Table();
      textureTable.setRound(false);

      // Four texture rows, each expanding and filling, so the tiled background covers the full
      // height of the stack.
      for(int i = 0; i < 4; ++i) {
         textureTable.add(new ScaledImage(this.skin.getDrawable("base/retheme/main_bg_texture"))).expand().fill();
         textureTable.row();
      }

      // Stack layers paint in order: the gradient at the back, the texture over it and the content
      // on top.
      background.add(new HorizontalGradientImage(new Color(625035519), new Color(944728319)));
      background.add(textureTable);
      background.add(header);
      // Scrolling is vertical only, with no overscroll bounce at either end.
      ScrollPane scrollPane = new ScrollPane(background);
      scrollPane.setScrollingDisabled(true, false);
      scrollPane.setOverscroll(false, false);
      this.add(scrollPane);
   }

   /**
    * Overlays a small blue info button on the bottom-right of the content; clicking it opens the
    * how-to-play view for the given feature through ChestInfoListener.
    */
   private Stack wrapWithInfo(Actor content, FeatureType feature) {
      Table infoTable = new Table();
      Button infoButton = WidgetFactory.iconButton(this.skin, UiIconPaths.scaleDp(35.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
      infoButton.addListener(new ChestInfoListener(this, feature));
      // The negative right padding pushes the button 20 dp past the right edge of the content.
      infoTable.add(infoButton).right().bottom().expand().size(UiIconPaths.scaleDp(35.0F)).padRight(UiIconPaths.scaleDp(-20.0F));
      Stack stack = new Stack();
      stack.add(content);
      stack.add(infoTable);
      return stack;
   }

   /**
    * Collects the drops for one chest and hands them to buildRewardGrid. While an event runs, the
    * winning chest uses event rewards; otherwise it uses task rewards for the completed event's
    * portal lord. The faction chest gathers rank rewards for every tier. With neither an active
    * event nor completed data, the list stays empty.
    */
   private Table buildRewards(boolean winningChest) {
      Array rewards = new Array();
      long eventId = SupportUtils.game.getGuild().getEventId();
      SpecialEvent activeEvent = EventSchedules.findActiveFactionEvent(eventId, SupportUtils.game.getUser().getShardId());
      if(winningChest) {
         if(activeEvent != null) {
            List<RewardDrop> eventRewards = PortalLordsStats.rollEventRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), activeEvent);
            // A null roll result is treated as no rewards.
            if(eventRewards != null) {
               rewards.addAll(eventRewards.toArray(new RewardDrop[0]));
            }
         } else if(this.completedData != null) {
            rewards.addAll(PortalLordsStats.rollTaskRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.completedData.portalLord, eventId).toArray(new RewardDrop[0]));
         }
      } else {
         int tierCount = PortalLordsStats.getTierCount();
         Iterator drops;
         RewardDrop drop;
         if(activeEvent != null) {
            // Tiers are walked from the highest down, so higher-tier drops come first in the list;
            // tier runs from the count - 1 to 0 and the rank tiers are 1 to the count.
            int tier = tierCount - 1;

            while(tier >= 0) {
               // Ranks are passed as tier + 1, so with 3 tiers the calls use ranks 3, 2 and 1 in
               // that order.
               drops = PortalLordsStats.rollRankRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), tier + 1, eventId, ((FactionEvent)activeEvent.getComponent(FactionEvent.class)).getPortalLord()).iterator();

               while(true) {
                  if(!drops.hasNext()) {
                     --tier;
                     break;
                  }

                  drop = (RewardDrop)drops.next();
                  // Empty default drops are not shown.
                  if(drop.itemType != LootItemKind.NONE || drop.resourceType != ResourceType.DEFAULT) {
                     rewards.add(drop);
                  }
               }
            }
         } else if(this.completedData != null) {
            // Same walk as the branch above, but against the portal lord recorded in the completed
            // event data.
            int tier = tierCount - 1;

            while(tier >= 0) {
               drops = PortalLordsStats.rollRankRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), tier + 1, eventId, this.completedData.portalLord).iterator();

               while(true) {
                  if(!drops.hasNext()) {
                     --tier;
                     break;
                  }

                  drop = (RewardDrop)drops.next();
                  if(drop.itemType != LootItemKind.NONE || drop.resourceType != ResourceType.DEFAULT) {
                     rewards.add(drop);
                  }
               }
            }
         }
      }

      return this.buildRewardGrid(rewards);
   }

   /**
    * Lays out the drops. None gives an empty table and one gives a single large icon. Two or more
    * fill a top row of up to three and a bottom row of up to two, so at most five are shown: for
    * example, 4 drops give three on top and one below, and a sixth drop is not shown.
    */
   private Table buildRewardGrid(Array<RewardDrop> rewards) {
      if(rewards.isEmpty()) {
         return new Table();
      } else {
         if(rewards.size == 1) {
            Table single = new Table();
            ItemIcon2 icon = new ItemIcon2(this.skin, (RewardDrop)rewards.get(0));
            icon.enableTooltip(true);
            // The lone icon is 25% of the screen width and has no sort-panel backing, unlike the
            // grid icons.
            single.add(icon).size(UiIconPaths.widthPercent(25.0F)).pad(UiIconPaths.scaleDp(5.0F)).padTop(0.0F);
            // The negative side padding lets the table extend 20 dp past its cell on each side.
            single.padLeft(UiIconPaths.scaleDp(-20.0F));
            single.padRight(UiIconPaths.scaleDp(-20.0F));
            return single;
         } else {
            Table topRow = new Table();
            Table bottomRow = new Table();

            int i;
            for(i = 0; i < 3; ++i) {
               // Slots past the last drop are skipped, so short lists leave the row partly empty.
               if(rewards.size > i) {
                  topRow.add(this.buildRewardIcon((RewardDrop)rewards.get(i % rewards.size))).size(UiIconPaths.scaleDp(40.0F)).pad(UiIconPaths.scaleDp(5.0F));
               }
            }

            for(i = 3; i < 5; ++i) {
               if(rewards.size > i) {
                  bottomRow.add(this.buildRewardIcon((RewardDrop)rewards.get(i % rewards.size))).size(UiIconPaths.scaleDp(40.0F)).pad(UiIconPaths.scaleDp(5.0F));
               }
            }

            Table grid = new Table();
            grid.add(topRow);
            grid.row();
            grid.add(bottomRow);
            grid.padLeft(UiIconPaths.scaleDp(-20.0F));
            grid.padRight(UiIconPaths.scaleDp(-20.0F));
            return grid;
         }
      }
   }

   /**
    * Grid icon: the item icon, with its tooltip enabled, drawn over a sort-panel backing image.
    */
   private Stack buildRewardIcon(RewardDrop drop) {
      Stack stack = new Stack();
      stack.add(new Image(this.skin.getDrawable("base/retheme/sort_panel")));
      ItemIcon2 icon = new ItemIcon2(this.skin, drop);
      icon.enableTooltip(true);
      stack.add(icon);
      return stack;
   }

   /**
    * Faction-chest claim button. By default it is gray, and a click shows why nothing can be
    * claimed. If showJoin is set and detail is present, it takes the detail's benchmark boxes,
    * falling back to the completed data's boxes when the detail's list is empty. Any boxes make it
    * green, flag rewards as available on the game and make the click open the claim dialog
    * instead.
    */
   private Actor joinButton() {
      StandardButtonStyle style = StandardButtonStyle.GRAY;
      VisibleClickListener listener = new JoinListener(this);
      if(this.showJoin && this.detail != null) {
         // Starts empty, so a missing completedData leaves the button gray.
         List<RewardBox> boxes = new ArrayList<>();
         if(this.detail.benchmarkRewardBoxes.isEmpty()) {
            CompletedFactionEventData data = this.completedData;
            if(data != null) {
               boxes = data.benchmarkRewardBoxes;
            }
         } else {
            boxes = this.detail.benchmarkRewardBoxes;
         }

         if(!boxes.isEmpty()) {
            style = StandardButtonStyle.GREEN;
            SupportUtils.game.setRewardsAvailable(true);
            listener = new BulkActionListener(this, boxes);
         }
      }

      Button button = WidgetFactory.pillButtonStyled(this.skin, UiResources.claimButton, style);
      button.addListener(listener);
      return button;
   }

   /**
    * Winning-chest claim button, built like joinButton but from the detail's faction-win boxes,
    * with no fallback to completed data. The first bonus reward of the first box decides
    * ownership: if it is a skin, stamp, portrait border, portrait color or guild emblem the user
    * already holds, the button goes back to gray. In that case the rewards-available flag stays
    * set, and the claim listener receives alreadyOwned.
    */
   private Actor giftButton() {
      StandardButtonStyle style = StandardButtonStyle.GRAY;
      VisibleClickListener listener = new GiftListener(this);
      if(this.showGift) {
         AllFactionEventDataResponse detail = this.detail;
         if(detail != null) {
            List boxes = detail.factionWinRewardBoxes;
            // When this list is not empty, its first box must carry at least one bonus reward,
            // because the check below reads index 0 of both lists.
            if(!boxes.isEmpty()) {
               style = StandardButtonStyle.GREEN;
               SupportUtils.game.setRewardsAvailable(true);
               boolean alreadyOwned = false;
               // Cosmetic rewards the player already owns leave the button gray.
               if((ItemStats.isSkin(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) || ItemStats.getCategory(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) == ItemCategory.STAMP || ItemStats.getCategory(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) == ItemCategory.PORTRAIT_BORDER || ItemStats.getCategory(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) == ItemCategory.PORTRAIT_COLOR || ItemStats.getCategory(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) == ItemCategory.GUILD_EMBLEM_USE) && SupportUtils.game.getUser().getItemCount(((RewardBox)boxes.get(0)).bonusRewards.get(0).itemType) > 0) {
                  style = StandardButtonStyle.GRAY;
                  alreadyOwned = true;
               }

               listener = new RewardClaimListener(this, boxes, alreadyOwned);
            }
         }
      }

      Button button = WidgetFactory.pillButtonStyled(this.skin, UiResources.claimButton, style);
      button.addListener(listener);
      return button;
   }

   /**
    * true selects the winning-chest button and false the faction-chest button.
    */
   private Actor pickButton(boolean winningChest) {
      Object button;
      if(winningChest) {
         button = this.giftButton();
      } else {
         button = this.joinButton();
      }

      return (Actor)button;
   }

   /**
    * Stores the value and immediately rebuilds the whole panel, so the claim buttons pick up the
    * new reward boxes.
    */
   public final void setDetail(AllFactionEventDataResponse detail) {
      this.detail = detail;
      this.rebuild();
   }

   /**
    * Also rebuilds; completed data supplies the previews when no event is active and the data for
    * every check in getUnavailableReason.
    */
   public final void setCompletedData(CompletedFactionEventData completedData) {
      this.completedData = completedData;
      this.rebuild();
   }

   /**
    * Picks the message shown when a claim button is gray. It checks, in order: participation; then
    * a loss for the winning chest or the tier for the faction chest; then whether the guild took
    * part; then whether rewards are still pending. Without completed data, or when no check
    * matches, it reports the chest as taken.
    */
   protected final LocalizedText getUnavailableReason(boolean winningChest) {
      if(this.completedData != null) {
         long playerId = SupportUtils.game.getUser().getId();
         CompletedFactionEventData data = this.completedData;
         boolean participated = false;
         if(data != null) {
            // The player took part only if some task's assignee equals their id; running out of
            // tasks without a match returns immediately.
            Iterator tasks = this.completedData.tasks.iterator();

            do {
               if(!tasks.hasNext()) {
                  return ServerErrors.didNotParticipate;
               }
            } while(((FactionEventTaskData)tasks.next()).assignee != playerId);

            participated = true;
         }

         if(!participated) {
            return ServerErrors.didNotParticipate;
         }

         if(winningChest) {
            // Best score among all factions, starting from 0.
            long bestScore = 0L;
            Iterator factions = this.completedData.totalFactionScores.keySet().iterator();

            while(factions.hasNext()) {
               FactionBossType faction = (FactionBossType)factions.next();
               bestScore = Math.max(bestScore, ((Long)this.completedData.totalFactionScores.get(faction)).longValue());
            }

            // The check is skipped when the portal lord is missing or unknown. For example, scores
            // {A: 120, B: 90} with portal lord B give a best of 120, which is greater than 90, so
            // the result is factionLost; a tie does not count as a loss.
            if(this.completedData.portalLord != null && this.completedData.portalLord != FactionBossType.UNKNOWN && bestScore > ((Long)this.completedData.totalFactionScores.get(this.completedData.portalLord)).longValue()) {
               return ServerErrors.factionLost;
            }
         } else {
            // If no tier has rewards, lowestTier stays 0.
            int lowestTier = 0;

            // Records the lowest tier that has rewards, the one the chest needs.
            for(int tier = 0; tier <= PortalLordsStats.getTierCount(); ++tier) {
               if(PortalLordsStats.hasRewards(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), tier, SupportUtils.game.getGuild().getEventId(), WarStatsTracker.getCurrentEventType())) {
                  lowestTier = tier;
                  break;
               }
            }

            // Example: if tier 0 has no rewards and tier 1 does, lowestTier is 1, and a final
            // score that maps to tier 0 gets notHighEnoughTier.
            if(PortalLordsStats.tierForPoints(this.completedData.finalScore) < lowestTier) {
               return ServerErrors.notHighEnoughTier;
            }
         }

         // For the winning chest, an unknown portal lord skips the loss check above and ends here.
         if(this.completedData.portalLord == FactionBossType.UNKNOWN) {
            return ServerErrors.guildDidNotParticipate;
         }

         // Rewards are pending only if the player scored, no boxes of either kind have arrived,
         // and rewards were either requested here or the server reports that it is processing
         // them.
         if(this.completedData.finalScore > 0 && this.completedData.benchmarkRewardBoxes.isEmpty() && this.completedData.factionWinRewardBoxes.isEmpty() && (this.rewardsRequested || this.completedData.processingRewards)) {
            return ServerErrors.rewardsNotReady;
         }
      }

      return ServerErrors.factionChestTaken;
   }

   /**
    * Sets rewardsRequested and rebuilds, so gray buttons report rewards not ready while the
    * completed data still has no boxes.
    */
   public final void markRewardsRequested(boolean requested) {
      this.rewardsRequested = true;
      this.rebuild();
   }
}
