/*
 * Builds the daily quest screen: a footer with the team level and an XP bar, and a scrolling list
 * that starts with a weekly progress panel and then has one row per daily quest. refreshContent
 * clears the list and rebuilds it from the current player data each time. QuestEventListener,
 * registered in the constructor, calls it again on SlotState events, and QuestSelectListener calls
 * it after a row action. selectedQuest is shared with QuestSelectListener, which sets it before
 * refreshing so the rebuilt list scrolls back to that row. createFooter must have run before
 * refreshContent or updateXpBar, because both write to the labels and bar it creates.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.DualBarWidget;
import com.prirevik.voxelgo.go_ui.widgets.QuestRow;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DailyQuestsScreen extends HeaderScrollScreen {
   private DualBarWidget xpBar;
   private Label xpLabel;
   private Table questList;
   private Label levelLabel;
   private WeeklyProgressBar weeklyBar;
   /**
    * Id of the quest last acted on from its row. QuestSelectListener.onClaim writes it and
    * refreshContent reads it to scroll that row into view; it starts at -1.
    */
   int selectedQuest = -1;

   public DailyQuestsScreen() {
      super("QuestsScreen", UiResources.questsTitle);
      // SlotState events re-render the screen, and QuestEventListener chooses between a plain
      // refresh and a refresh with an animated XP bar.
      this.addManagedListener(SlotState.class, new QuestEventListener(this));
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.questList = new Table();
      // refreshContent fills this table; expand and fill let it take the whole overlay area.
      this.overlayTable.add(this.questList).expand().fill();
   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.DAILY_QUEST;
   }

   @Override
   protected final Table createFooter() {
      this.xpBar = WidgetFactory.progressBar(this.skin, "magenta");
      this.xpLabel = WidgetFactory.contentLabelSized("", 14);
      Stack xpStack = new Stack();
      xpStack.add(this.xpBar);
      // The Container centers the label over the bar; a Stack would otherwise stretch the label to
      // the bar's full size.
      xpStack.add(new Container<>(this.xpLabel));
      this.levelLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)app.SupportUtils.game.getUser().getTeamLevelRaw()), 16);
      Image levelIcon = new Image(this.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
      // The 1000 width is only a wide bound: with Scaling.fit, the height (1.5 times the level
      // label's preferred height) limits the drawn size. layout() computes that size so the next
      // line can read getImageWidth and getImageHeight for the cell.
      levelIcon.setSize(1000.0F, this.levelLabel.getPrefHeight() * 1.5F);
      levelIcon.layout();
      Table levelTable;
      (levelTable = new Table()).add(levelIcon).size(levelIcon.getImageWidth(), levelIcon.getImageHeight());
      levelTable.add(WidgetFactory.headingLabelSized(UiResources.teamLevelText + ":", 18)).padLeft(UiIconPaths.scaleDp(5.0F));
      levelTable.add(this.levelLabel).padLeft(UiIconPaths.scaleDp(5.0F));
      Table footer;
      (footer = new Table()).add(WidgetFactory.contentLabelAligned(UiResources.footerTitle, 14, 1)).expandX().fillX();
      footer.row();
      footer.add(levelTable).expandX().left().padLeft(UiIconPaths.scaleDp(10.0F));
      footer.row();
      footer.add(xpStack).fillX().expandX().padLeft(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(10.0F));
      return footer;
   }

   @Override
   public final void refreshContent() {
      // Every call starts from an empty table, so panels and rows from the previous refresh are
      // dropped before the new ones are added.
      this.questList.clearChildren();
      PlayerData playerData = app.SupportUtils.game.getUser();
      LinkedList<Integer> availableQuests = new LinkedList<>();
      Iterator<Integer> availableIterator = QuestManager.getAvailableQuests(playerData).iterator();

      while(availableIterator.hasNext()) {
         Integer questId = availableIterator.next();
         availableQuests.add(questId);
      }

      List<Integer> sortedQuests = QuestManager.moveAvailableToFront(availableQuests, playerData);
      QuestSelectListener selectListener = new QuestSelectListener(this);
      int weeklyProgress = QuestManager.getWeeklyDailyCompleteCount(app.SupportUtils.game.getUser());
      Image weeklyIcon = new Image(this.skin.getDrawable("base/contest/weekly_quest_icon"));
      new Image(this.skin.getDrawable("base/gear_state/item_frame_thick"));
      Table weeklyTable = new Table();
      DistanceFieldLabel weeklyTitle = WidgetFactory.headingLabel(UiResources.weeklyQuestTitle);
      Label weeklyDescription = WidgetFactory.contentLabel(UiResources.weeklyQuestDescription);
      weeklyDescription.setWrap(true);
      Table textTable;
      (textTable = new Table()).add(weeklyTitle).left();
      textTable.row();
      textTable.add(weeklyDescription).left().prefWidth(UiIconPaths.scaleDp(70.0F));
      weeklyTable.add(weeklyIcon).size(UiIconPaths.scaleDp(60.0F)).padRight(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(10.0F)).left();
      weeklyTable.add(textTable).pad(UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F), 0.0F).expand().left();
      weeklyTable.row();
      weeklyTable.add();
      this.weeklyBar = new WeeklyProgressBar(this, this.skin);
      Table barTable;
      (barTable = new Table()).add(this.weeklyBar);
      weeklyTable.add(barTable).pad(0.0F, 0.0F, UiIconPaths.scaleDp(5.0F), 0.0F).expand().left();
      // setProgress places the weekly bar and its stars at the target at once, so the panel opens
      // at its final position with no tween.
      this.weeklyBar.setProgress(weeklyProgress, true);
      weeklyTable.row();
      int weeklyRewardCount = QuestManager.getWeeklyRewardCount(app.SupportUtils.game.getUser());
      boolean isClaimDay = TimeUtil.getDayOfWeek(app.SupportUtils.game.getUser()) == 2;
      int rowIndex = 0;
      // canClaimWeekly needs all three conditions: isClaimDay or a non-live environment,
      // weeklyProgress above the first weekly requirement, and a claim_weekly_quest_rewards
      // counter of zero. On a live build where getDayOfWeek is not 2, it is false whatever the
      // progress.
      boolean canClaimWeekly = !(!isClaimDay && GameConfig.environment.isLive() || weeklyProgress <= QuestStats.getWeeklyRequirement(0) || this.player.getStringCounter("claim_weekly_quest_rewards") != 0);
      // rewardStage counts reached tiers, from 0 up to the tier count, and is shown in the n/5
      // label below.
      int rewardStage = WeeklyProgressBar.getStageForProgress(weeklyProgress);
      Table rewardsTable;
      (rewardsTable = new Table()).add(WidgetFactory.headingLabelSized(UiResources.weeklyRewardsText + ":", 14)).padRight(UiIconPaths.scaleDp(5.0F));
      rewardsTable.defaults().padRight(UiIconPaths.scaleDp(5.0F));
      Image giftIcon = new Image(this.skin.getDrawable("common/common/gift"));
      Label stageLabel = WidgetFactory.contentLabel(String.format("%d/5", rewardStage));
      rewardsTable.add(giftIcon).size(stageLabel.getPrefHeight() * 1.5F);
      rewardsTable.add(stageLabel).padRight(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(3.0F));
      // The button shows when weekly rewards can be claimed or weeklyRewardCount is positive;
      // otherwise a countdown takes its place. The claim caption appears only when claiming is not
      // open but rewards are counted; every other shown case uses the view caption.
      boolean showButton = canClaimWeekly || weeklyRewardCount > 0;
      LocalizedText buttonText = !canClaimWeekly && weeklyRewardCount > 0 ? UiResources.claimWeeklyText : UiResources.viewWeeklyText;
      StandardButtonStyle buttonStyle = StandardButtonStyle.BLUE;
      Button weeklyButton = WidgetFactory.pillButtonSized(this.skin, buttonText, 14, buttonStyle);
      // QuestClaimListener branches on this count. A count of 0 sends the daily-quest redeem
      // request, and any other value opens the weekly rewards dialog directly.
      weeklyButton.addListener(new QuestClaimListener(this, weeklyRewardCount));
      Table buttonTable = new Table();
      if (showButton) {
         buttonTable.add(weeklyButton).width(UiIconPaths.scaleDp(100.0F));
      } else {
         // Counts down toward the instant TimeUtil.mondayOfWeek returns for this user.
         CountdownLabel countdown = WidgetFactory.counterLabel(TimeUtil.mondayOfWeek(app.SupportUtils.game.getUser(), 2), LabelStyleType.Content, 16, "white");
         countdown.setDecimalPlaces(2);
         Table countdownTable;
         (countdownTable = new Table()).add(WidgetFactory.headingLabelSized(UiResources.countdownTitle, 12));
         countdownTable.row();
         countdownTable.add(countdown).minWidth(UiIconPaths.scaleDp(100.0F)).expand();
         buttonTable.add(countdownTable);
      }

      weeklyButton.toBack();
      Table bottomTable;
      (bottomTable = new Table()).add(rewardsTable).expandX().left();
      bottomTable.add(buttonTable).padLeft(UiIconPaths.scaleDp(10.0F));
      weeklyTable.add(bottomTable).colspan(3).expand().fillX().padBottom(UiIconPaths.scaleDp(5.0F));
      Table paddedTable;
      (paddedTable = new Table()).add(weeklyTable).expand().fill().pad(0.0F, UiIconPaths.scaleDp(10.0F), 0.0F, UiIconPaths.scaleDp(10.0F));
      ClickablePanel panel = new ClickablePanel(this.skin, 1, false);
      panel.add(paddedTable);
      this.questList.add(panel).minWidth(UiIconPaths.scaleDp(100.0F));
      this.questList.row();
      Actor selectedRow = null;
      Iterator<Integer> questIterator = sortedQuests.iterator();

      while(questIterator.hasNext()) {
         Integer questId = questIterator.next();
         // The DAILY_BATTLE_ARENA quest is listed only while the BATTLE_ARENA tutorial act is
         // active; every other quest is listed. rowIndex counts only listed rows, so a hidden
         // quest leaves no gap in the indices passed to QuestRow.
         if (!QuestStats.getQuestKey(questId).equals("DAILY_BATTLE_ARENA") || TutorialManager.isActActive(TutorialType.BATTLE_ARENA)) {
            Actor questRow = new QuestRow(this.skin, questId, rowIndex, selectListener);
            this.questList.add(questRow).expandX().fillX();
            this.questList.row();
            rowIndex++;
            // Comparing an Integer with an int unboxes it, so ids match by value; the matching row
            // becomes the scroll target.
            if (questId == this.selectedQuest) {
               selectedRow = questRow;
            }
         }
      }

      this.questList.row();
      // This empty cell expands vertically to take the leftover height, which keeps the rows
      // packed at the top when they don't fill the pane.
      this.questList.add().expandY().minHeight(UiIconPaths.scaleDp(10.0F));
      if (selectedRow != null) {
         // Laying out first gives the rows their final positions; without it, the coordinates read
         // next could be stale.
         this.scrollPane.layout();
         Vector2 rowPosition = selectedRow.localToAscendantCoordinates(this.scrollPane.getWidget(), new Vector2(0.0F, selectedRow.getY()));
         // The two true flags center the row on both axes. updateVisualScroll jumps the view there
         // now instead of easing from the old scroll position.
         this.scrollPane.scrollTo(rowPosition.x, rowPosition.y, 0.0F, selectedRow.getHeight(), true, true);
         this.scrollPane.updateVisualScroll();
      }

      // The level is updated here too, because a team level event reaches this screen only through
      // refreshContent.
      this.levelLabel.setText(UiIconPaths.formatCompact((long)app.SupportUtils.game.getUser().getTeamLevelRaw()));
   }

   @Override
   public void show() {
      super.show();
      // Passing false sets the bar to the current XP when the screen appears; event-driven updates
      // pass true to animate.
      this.updateXpBar(false);
   }

   public final void updateXpBar(boolean animate) {
      long currentXp = app.SupportUtils.game.getUser().getResource(ResourceType.TEAM_XP);
      int requiredXp = TeamLevelStats.getExpToNextLevel(app.SupportUtils.game.getUser().getTeamLevelRaw());
      boolean atMaxLevel = false;
      // At the effective max level, requiredXp stands in for the current XP so the bar reads full,
      // and the label switches to the max-level text.
      if (this.player.getTeamLevelRaw() == TeamLevelStats.getEffectiveMaxLevel()) {
         currentXp = (long)requiredXp;
         atMaxLevel = true;
      }

      // The fill ratio is current over required XP; for example, 450 of 1000 gives 0.45. animateTo
      // gets that ratio, the animate flag and 0.45F.
      this.xpBar.animateTo((float)currentXp / (float)requiredXp, animate, 0.45F);
      this.xpLabel.setText(atMaxLevel ? UiResources.maxLevelText : UiResources.xpProgressFormat.format(Long.valueOf(currentXp), Integer.valueOf(requiredXp), "white"));
      this.levelLabel.setText(UiIconPaths.formatCompact((long)app.SupportUtils.game.getUser().getTeamLevelRaw()));
   }

   @Override
   protected final boolean showsFrame() {
      return false;
   }
}
