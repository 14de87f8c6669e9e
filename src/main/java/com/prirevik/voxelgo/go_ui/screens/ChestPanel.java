/*
 * Builds and keeps current the panel for one chest type on BasicChestsScreen. The panel stacks a
 * background, a content column and an info button. The column holds the title, chest image,
 * description, up to five reward icons, an optional event buy counter, the buy buttons and, for
 * gold during the intro tutorial, a gift button. The constructor prices each button once and wires
 * it to a listener that holds this panel. act then runs every frame to recompute the one-chest
 * cost, recolour buttons the player cannot afford and refresh the timer or progress text.
 * BuyChestListener reads firstCost and owner straight from this panel at click time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.NotificationBadges;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ResourceBadge2;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Iterator;
import app.SupportUtils;

final class ChestPanel extends Stack {
   /**
    * Player data captured at construction and reused by act for the chance, cooldown and badge
    * checks.
    */
   private PlayerData inventory;
   private ResourceBadge2 buyOneButton;
   private ResourceBadge2 buyCountButton;
   private ResourceBadge2 buyHundredButton;
   private Label timerLabel;
   private Label priceLabel;
   private WidgetGroup buttonHolder;
   RewardSource chestType;
   /**
    * Cost of one chest, set in the constructor and again on every act call, and 0 whenever a free
    * chest is available.
    */
   int firstCost;
   /**
    * hundredCost and countCost are priced once in the constructor; act only compares them with the
    * player's balance and never reprices them.
    */
   int hundredCost;
   int countCost;
   /**
    * Currency shared by all three buttons, taken from the chest type and the event data.
    */
   private ResourceType resourceType;
   final BasicChestsScreen owner;

   public ChestPanel(BasicChestsScreen screen, RewardSource type) {
      super();
      this.owner = screen;
      this.inventory = SupportUtils.game.getUser();
      this.chestType = type;
      this.add(WidgetFactory.sunkenPanel(screen.skin));
      Table content = new Table();
      PlayerData playerData = SupportUtils.game.getUser();
      Table rewardsHolder = new Table();
      Table rewardsRow = new Table();
      rewardsRow.defaults().size(UiIconPaths.scaleDp(45.0F)).space(UiIconPaths.scaleDp(10.0F));
      int index = 0;
      Iterator iterator = BasicChestsScreen.getPossibleRewards(type, screen.eventData).iterator();

      // shows at most five reward icons
      while(iterator.hasNext()) {
         RewardDrop drop = (RewardDrop)iterator.next();

         ItemIcon2 icon = new ItemIcon2(screen.skin, drop);
         icon.enableTooltip(true);
         rewardsRow.add(icon);
         int nextIndex = index + 1;
         // The icon is added before this check, so indices 0 through 4 each get an icon and the
         // loop ends right after the fifth.
         if(index == 4) {
            break;
         }

         index = nextIndex;
      }

      rewardsHolder.add(rewardsRow).expand().fill();
      this.firstCost = ChestHelper.getChestCost(type, 1, screen.eventData);
      this.hundredCost = ChestHelper.getChestCost(type, 100, screen.eventData);
      // Batch size for the middle button; -1 means the type has no batch option, and the layout
      // below then leaves out both the batch button and the price note.
      int batchSize = BasicChestsScreen.getMaxRollCount(type, screen.eventData);
      this.countCost = ChestHelper.getChestCost(type, batchSize, screen.eventData);
      this.resourceType = ChestHelper.getChestCostCurrency(type, screen.eventData);
      int baseChance = ChestHelper.getBaseChestChance(type);
      // This player's current progress toward the base chance; its sign picks the status case
      // below.
      int progress = ChestHelper.getChestChance(SupportUtils.game.getUser(), type);
      boolean free = BasicChestsScreen.isChestAvailable(type);
      DistanceFieldLabel progressLabel = WidgetFactory.contentLabelSized(UiResources.CHEST_COUNT_PROGRESS.format(ChestHelper.getChestChance(playerData, type), baseChance), 14);
      Table statusTable = new Table();
      // Status cases: with no progress, the count appears only when baseChance exceeds 1. With
      // progress and a free chest, it appears unless baseChance is -1. With progress and no free
      // chest, a countdown runs to server time now plus the free-chest cooldown.
      if(progress <= 0) {
         if(baseChance > 1) {
            statusTable.add(progressLabel);
         }
      } else if(free) {
         if(baseChance != -1) {
            statusTable.add(progressLabel);
         }
      } else {
         long endTime = TimeUtil.serverNow() + ChestHelper.getFreeChestCooldown(playerData, type);
         CountdownLabel countdown = WidgetFactory.counterLabel(endTime, LabelStyleType.Content, 14, "green");
         countdown.setDecimalPlaces(2);
         statusTable.add(WidgetFactory.contentLabelSized(UiResources.COUNTDOWN_PREFIX, 14));
         statusTable.add(countdown);
      }

      // Zeroed only after the status line is built, so the badge and later checks treat a free
      // chest as costing nothing.
      if(free) {
         this.firstCost = 0;
      }

      boolean isEvent;
      if(type == RewardSource.EVENT) {
         isEvent = true;
      } else {
         isEvent = false;
      }

      boolean oneOverLimit;
      // A maxBuys of 0 or less means no cap; with maxBuys 10 and 10 chests already counted under
      // the extra-chest event id, the one-chest button is built gray.
      if(isEvent && screen.eventData.getFirstReward().getMaxBuys() > 0 && SupportUtils.game.getUser().getEventCount(getExtraChestTime()) >= screen.eventData.getFirstReward().getMaxBuys()) {
         oneOverLimit = true;
      } else {
         oneOverLimit = false;
      }

      int oneBasePrice = ChestHelper.getChestBasePrice(type, 1, screen.eventData);
      // A nonzero cost that differs from the base price gets a badge carrying both, for example
      // base 100 against cost 80; a free or undiscounted chest gets the single-price badge.
      if(this.firstCost != 0 && this.firstCost != oneBasePrice) {
         this.buyOneButton = new ResourceBadge2(screen.skin, this.resourceType, oneBasePrice, this.firstCost, oneOverLimit?StandardButtonStyle.GRAY:StandardButtonStyle.GREEN);
      } else {
         this.buyOneButton = new ResourceBadge2(screen.skin, this.resourceType, this.firstCost, oneOverLimit?StandardButtonStyle.GRAY:StandardButtonStyle.GREEN);
      }

      // Only the gold and silver buy-one buttons receive a tutorial target name; event buttons get
      // none.
      if(type == RewardSource.GOLD) {
         this.buyOneButton.setTutorialName(TutorialTarget.CHESTS_BUY_ONE_GOLD.name());
      } else if(type == RewardSource.SILVER) {
         this.buyOneButton.setTutorialName(TutorialTarget.CHESTS_BUY_ONE_SILVER.name());
      }

      this.buyOneButton.setCaption(UiResources.BUY_ONE_CAPTION);
      if(this.firstCost <= 0) {
         this.buyOneButton.setNumber(0);
      }

      // Buy-one rolls directly through BuyChestListener, while the batch button below first asks
      // for confirmation through ConfirmBuyListener.
      this.buyOneButton.addListener(new BuyChestListener(this, screen, type));
      int countBasePrice = ChestHelper.getChestBasePrice(type, batchSize, screen.eventData);
      int hundredBasePrice = ChestHelper.getChestBasePrice(type, 100, screen.eventData);
      boolean countOverLimit;
      // Unlike the one-chest check, this adds the whole batch: with maxBuys 10, 8 bought and a
      // batch of 5, the count becomes 13 > 10, so the batch button is gray while buy-one (8 < 10)
      // stays green.
      if(isEvent && screen.eventData.getFirstReward().getMaxBuys() > 0 && SupportUtils.game.getUser().getEventCount(getExtraChestTime()) + batchSize > screen.eventData.getFirstReward().getMaxBuys()) {
         countOverLimit = true;
      } else {
         countOverLimit = false;
      }

      if(this.countCost != 0 && this.countCost != countBasePrice) {
         this.buyCountButton = new ResourceBadge2(screen.skin, this.resourceType, countBasePrice, this.countCost, countOverLimit?StandardButtonStyle.GRAY:StandardButtonStyle.GREEN);
      } else {
         this.buyCountButton = new ResourceBadge2(screen.skin, this.resourceType, this.countCost, countOverLimit?StandardButtonStyle.GRAY:StandardButtonStyle.GREEN);
      }

      // The hundred button has no buy-cap check and is always built green.
      if(this.hundredCost != 0 && this.hundredCost != hundredBasePrice) {
         this.buyHundredButton = new ResourceBadge2(screen.skin, this.resourceType, hundredBasePrice, this.hundredCost, StandardButtonStyle.GREEN);
      } else {
         this.buyHundredButton = new ResourceBadge2(screen.skin, this.resourceType, this.hundredCost, StandardButtonStyle.GREEN);
      }

      String countCaption = UiResources.BUY_COUNT_CAPTION.format(batchSize);
      this.buyCountButton.setCaption(countCaption);
      this.buyCountButton.addListener(new ConfirmBuyListener(this, screen, type, batchSize));
      this.buyHundredButton.setCaption(UiResources.BUY_COUNT_CAPTION.format(100));
      this.buyHundredButton.addListener(new RefillCostListener(this, screen, type));
      this.timerLabel = WidgetFactory.contentLabelAligned("", 12, 1);
      if(type == RewardSource.GOLD) {
         this.priceLabel = WidgetFactory.headingLabelColoredAligned(UiResources.GOLD_CHEST_NOTE, 12, "yellow", 1);
      } else if(type == RewardSource.SILVER) {
         this.priceLabel = WidgetFactory.headingLabelColoredAligned(UiResources.SILVER_CHEST_NOTE, 12, "yellow", 1);
      } else {
         this.priceLabel = WidgetFactory.contentLabelSized("", 12);
      }

      Table timerTable = new Table();
      timerTable.add(this.timerLabel).fillX().expandX().center();
      Table priceTable = new Table();
      priceTable.add(this.priceLabel).fillX().expandX().center();
      Stack buyOneStack = new Stack();
      buyOneStack.add(this.buyOneButton);
      // The red-dot overlay wraps only the buy-one stack; act shows it when badges are enabled and
      // this chest type has claimable rewards.
      this.buttonHolder = WidgetFactory.redDotOverlay(screen.skin, buyOneStack);
      // Event panels start with the overlay hidden, and act never changes it for the event type,
      // so it stays hidden.
      if(type == RewardSource.EVENT) {
         this.buttonHolder.setVisible(false);
      }

      // A button is at most 150 dp wide but shrinks so two fit across the screen with 25 dp to
      // spare. If scaleDp leaves values unchanged and widthPercent(100) is 280, the width is
      // min(150, 140 - 25) = 115. Silver shows a third button, so its cells take 65 percent of
      // that.
      float buttonWidth = Math.min(UiIconPaths.scaleDp(150.0F), UiIconPaths.widthPercent(100.0F) / 2.0F - UiIconPaths.scaleDp(25.0F));
      Table buttonTable = new Table();
      buttonTable.defaults().space(UiIconPaths.scaleDp(10.0F)).width(buttonWidth * (type == RewardSource.SILVER?0.65F:1.0F)).height(UiIconPaths.scaleDp(38.0F)).expandY();
      // Negative bottom padding lowers the timer by a quarter of the note's height and the price
      // note by half, pulling both toward the button row beneath.
      buttonTable.add(timerTable).padRight(UiIconPaths.scaleDp(5.0F)).bottom().padBottom(-this.priceLabel.getHeight() * 0.25F);
      if(batchSize != -1) {
         buttonTable.add(priceTable).padBottom(-this.priceLabel.getHeight() * 0.5F);
      }

      buttonTable.row();
      buttonTable.add(buyOneStack);
      if(batchSize != -1) {
         buttonTable.add(this.buyCountButton);
      }

      if(type == RewardSource.SILVER) {
         buttonTable.add(this.buyHundredButton);
      }

      // Clears the cell defaults so the width, height and spacing set above do not carry over to
      // later use of this table.
      buttonTable.defaults().reset();
      Table titleTable = new Table();
      titleTable.add(WidgetFactory.titleLabelSized(DisplayStringUtil.rewardLabel(type, screen.eventData), 24));
      content.add(titleTable);
      content.row();
      content.add(new Image(screen.skin.getDrawable(UiIconPaths.getChestIconPath(type, false)), Scaling.fit)).size(UiIconPaths.heightPercent(20.0F));
      content.row();
      Table nameTable = new Table();
      nameTable.add(WidgetFactory.headingLabelAligned(BasicChestsScreen.getChestDescription(type, screen.eventData), 16, 1)).width(UiIconPaths.widthPercent(80.0F));
      content.add(nameTable).width(UiIconPaths.widthPercent(80.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      content.row();
      content.add(rewardsHolder).expand().fill();
      content.row();
      EventChestData chestEvent = screen.eventData.getFirstReward();
      String remainingText;
      // The buys-left line shows only for capped event chests and uses the same extra-chest id as
      // the limit checks; maxBuys 10 with 3 bought fills the text with 7 and 10.
      if(chestEvent != null && type == RewardSource.EVENT && chestEvent.getMaxBuys() > 0) {
         remainingText = UiResources.EVENT_BUYS_REMAINING.format(DisplayStringUtil.formatInt(chestEvent.getMaxBuys() - SupportUtils.game.getUser().getEventCount(getExtraChestTime())), DisplayStringUtil.formatInt(chestEvent.getMaxBuys()));
         content.add(WidgetFactory.buttonLabelColored(remainingText, 30, "white")).expandX().center().padTop(UiIconPaths.scaleDp(5.0F));
         content.row();
      }

      content.add(buttonTable).expandY().fillY().padTop(UiIconPaths.scaleDp(5.0F));
      content.row();
      // The gift button appears only on the gold panel while the intro tutorial act is active.
      if(type == RewardSource.GOLD && TutorialManager.isActActive(TutorialType.INTRO)) {
         Table giftTable = new Table();
         Button giftButton = WidgetFactory.iconButtonSized(this.owner.skin, UiIconPaths.scaleDp(35.0F), "common/common/gift_box", UiIconPaths.scaleDp(5.0F), StandardButtonStyle.BLUE);
         giftButton.addListener(new ResourceInfoClickListener(this, this.resourceType));
         DistanceFieldLabel giftLabel = WidgetFactory.defaultLabel(UiResources.GIFT_BOX_LABEL);
         giftTable.add(giftButton);
         giftTable.add(giftLabel).padLeft(UiIconPaths.scaleDp(5.0F));
         content.add(giftTable).padTop(UiIconPaths.scaleDp(10.0F));
      }

      content.pad(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(5.0F));
      Table infoTable = new Table();
      Button infoButton = WidgetFactory.iconButton(screen.skin, UiIconPaths.scaleDp(35.0F), "common/common/icon_info", CircularButtonStyle.BLUE);
      EventBonusManager eventData = screen.eventData;
      infoButton.addListener(new ChallengeStartListener(this, screen, type, eventData));
      infoTable.add(infoButton).top().right().size(UiIconPaths.scaleDp(40.0F)).expand().pad(UiIconPaths.scaleDp(5.0F));
      // Stack children draw in the order added, so the info table goes on top and its expanded
      // top-right cell puts the info button over the content's corner.
      this.add(WidgetFactory.sunkenPanel(screen.skin));
      this.add(content);
      this.add(infoTable);
   }

   /**
    * Returns the id of the first EXTRA_CHEST event in the schedule cache, or 0 when none is
    * cached; callers pass it to getEventCount to count buys for that event.
    */
   private static long getExtraChestTime() {
      Iterator iterator = EventSchedules.getEventCache().getEvents().iterator();

      SpecialEvent event;
      do {
         if(!iterator.hasNext()) {
            return 0L;
         }

         event = (SpecialEvent)iterator.next();
      } while(event.getKind() != EventType.EXTRA_CHEST);

      return event.getId();
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // Event panels refresh only the timer; other types also recompute the one-chest cost, button
      // colours and badge visibility.
      if(this.chestType == RewardSource.EVENT) {
         SpecialEvent event = this.owner.eventData.findByType(EventType.EXTRA_CHEST);
         // Without an extra-chest event the timer keeps whatever text it last had.
         if(event == null) {
            return;
         }

         // Time left is the player's end time for the event minus server now, formatted by
         // durationTextWithFallback with an empty fallback.
         long remaining = EventSchedules.getPlayerEndTime(event) - TimeUtil.serverNow();
         this.timerLabel.setText(UiResources.EVENT_TIMER_FORMAT.format(DisplayStringUtil.durationTextWithFallback(remaining, 2, "")));
      } else {
         int baseChance = ChestHelper.getBaseChestChance(this.chestType);
         int progress = ChestHelper.getChestChance(this.inventory, this.chestType);
         if(NotificationBadges.areBadgesEnabled() && NotificationBadges.hasClaimableRewards(this.inventory, this.chestType)) {
            this.buttonHolder.setVisible(true);
         } else {
            this.buttonHolder.setVisible(false);
         }

         // Recomputed each frame so buy-one switches between free and paid as the free chest comes
         // and goes, without rebuilding the panel.
         this.firstCost = BasicChestsScreen.isChestAvailable(this.chestType) ? 0 : ChestHelper.getChestCost(this.chestType, 1, this.owner.eventData);

         boolean canBuyOne;
         // Each button turns bold red when the player's balance of the panel currency is below its
         // price; a free chest costs 0, so buy-one then stays white.
         if(SupportUtils.game.getUser().getResource(this.resourceType) >= this.firstCost) {
            canBuyOne = true;
         } else {
            canBuyOne = false;
         }

         boolean canBuyCount;
         if(SupportUtils.game.getUser().getResource(this.resourceType) >= this.countCost) {
            canBuyCount = true;
         } else {
            canBuyCount = false;
         }

         boolean canBuyHundred;
         if(SupportUtils.game.getUser().getResource(this.resourceType) >= this.hundredCost) {
            canBuyHundred = true;
         } else {
            canBuyHundred = false;
         }

         if(!canBuyOne) {
            this.buyOneButton.setColorName("bold_red");
         } else {
            this.buyOneButton.setColorName("white");
         }

         if(!canBuyCount) {
            this.buyCountButton.setColorName("bold_red");
         } else {
            this.buyCountButton.setColorName("white");
         }

         if(!canBuyHundred) {
            this.buyHundredButton.setColorName("bold_red");
         } else {
            this.buyHundredButton.setColorName("white");
         }

         // Paid chest: while progress is above zero the timer shows the free-chest cooldown,
         // otherwise it is blank.
         if(this.firstCost > 0) {
            if(progress > 0) {
               long timeRemaining = ChestHelper.getFreeChestCooldown(this.inventory, this.chestType);
               this.timerLabel.setText(UiResources.CHEST_TIMER_FORMAT.format(DisplayStringUtil.durationTextWithFallback(timeRemaining, 2, "")));
            } else {
               this.timerLabel.setText("");
            }

            this.buyOneButton.setNumber(this.firstCost);
         } else {
            // Free chest: the timer line shows progress against the base chance when baseChance is
            // positive, so progress 3 with baseChance 5 fills the text with 3 and 5.
            this.buyOneButton.setNumber(this.firstCost);
            if(baseChance > 0) {
               this.timerLabel.setText(UiResources.CHEST_COUNT_PROGRESS.format(progress, baseChance));
            } else {
               this.timerLabel.setText("");
            }
         }

      }
   }

   @Override
   public final void invalidateHierarchy() {
      super.invalidateHierarchy();
   }
}
