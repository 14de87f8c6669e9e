/*
 * Shows the current event's open tasks as cards, sorted by a user-chosen mode, below a sort
 * selector. refresh() rebuilds everything from scratch. It reloads the event, adds the selector
 * row, and fills a scrolling content table with a header, the player's active task card (or an
 * empty task card) and the filtered, sorted task cards. It then replaces that content with a
 * notice if the player may not rejoin. The comparator fields are package-visible because the
 * helper comparators call back into them to chain tie-breaks, and SortModeSelector writes sortMode
 * and then calls refresh().
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;
import app.SupportUtils;

import java.util.Comparator;
import java.util.Iterator;

public final class PortalLordsPanel2 extends Table implements Refreshable {

   /**
    * Difficulty sort, and also the last tie-break reached through the rank and status comparators.
    */
   Comparator<MapEventInfo> difficultyComparator;
   private AtlasSkin screen;
   PortalLordsDataImpl portalLord;
   /**
    * Written by SortModeSelector and read only in refresh(), when the comparator is chosen.
    */
   TaskSortOrder sortMode = TaskSortOrder.DIFFICULTY;
   /**
    * Primary key for the difficulty, points, name and time sorts.
    */
   Comparator<MapEventInfo> pendingFirstComparator;
   private Comparator<MapEventInfo> statusComparator = new StatusComparator(this);
   private Comparator<MapEventInfo> pointsComparator = new PointsThenDifficultyComparator(this);
   private Comparator<MapEventInfo> nameComparator = new NameThenKeyComparator(this);
   private Comparator<MapEventInfo> timeComparator = new TimeThenNameComparator(this);
   /**
    * Consulted by PendingFirstComparator whenever the two entries are not both pending.
    */
   Comparator<MapEventInfo> fallbackComparator = new PendingLastComparator(this);
   Comparator<MapEventInfo> rankComparator = new RankDescComparator(this);
   private Comparator<MapEventInfo> typeComparator;
   private GameCallback game;
   /**
    * Holds only the glow built by the latest refresh, so the next refresh can stop it.
    */
   private aurelienribon.tweenengine.Timeline glowTimeline;


   public PortalLordsPanel2(AtlasSkin screen) {
      // The comparators read panel fields only when compare runs, so it does not matter that some
      // are assigned here and others by the field initializers.
      this.difficultyComparator = new NameTieComparator(this);
      this.pendingFirstComparator = new PendingFirstComparator(this);
      this.typeComparator = new TypeReversedComparator(this);
      this.screen = screen;
      this.portalLord = WarStatsTracker.getCurrentQuestEvent();
   }

   @Override
   public final void refresh() {
      // Re-read on every refresh and may be null; each use below is guarded by a null check.
      this.portalLord = WarStatsTracker.getCurrentQuestEvent();
      this.clearChildren();
      // The glow tween repeats forever, so the old timeline must be killed here or it would keep
      // animating an image that clearChildren just removed.
      if(this.glowTimeline != null) {
         this.glowTimeline.kill();
         this.glowTimeline = null;
      }
      SortModeSelector sortSelector = new SortModeSelector(this);
      WidgetGroup sortGroup = WidgetFactory.groupWidget(this.screen, sortSelector, true);
      this.add(sortGroup).expandX().fillX().top();
      // Players who may not rejoin the owner's guild see the selector dimmed and untouchable;
      // their content is replaced with a notice at the end of this method.
      if(this.portalLord != null && !GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), this.portalLord.getOwnerId())) {
         sortGroup.getColor().a = 0.8F;
         sortGroup.setTouchable(Touchable.disabled);
      }

      this.row();
      // Brought to the front so it draws above the scroll pane, which is sent to the back at the
      // end.
      sortGroup.toFront();
      Table content = new Table();
      content.pad(UiIconPaths.scaleDp(10.0F));
      ScrollPane scrollPane = new ScrollPane(content);
      // Horizontal scrolling is off and vertical is on, so the two card columns stay fixed in
      // width and only the list grows downward.
      scrollPane.setScrollingDisabled(true, false);
      content.defaults().pad(UiIconPaths.scaleDp(5.0F));
      // The header and the active-task slot appear only while the owner has a faction event
      // running on the user's shard.
      if(this.portalLord != null && EventSchedules.findActiveFactionEvent(this.portalLord.getOwnerId(), SupportUtils.game.getUser().getShardId()) != null) {
         Drawable borderDrawable = this.screen.getDrawable("external_faction/external_faction/portallords_border");
         Image border = new Image(borderDrawable);
         Table banner = new Table();
         // The negative side pads pull each badge over an end of the border image.
         banner.add(new Image(this.screen.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(UiIconPaths.scaleDp(30.0F)).left().padRight(UiIconPaths.scaleDp(-20.0F));
         banner.add(border).height(UiIconPaths.scaleDp(35.0F)).width(UiIconPaths.widthPercent(90.0F));
         banner.add(new Image(this.screen.getDrawable("external_faction/external_faction/portal_lords_numberbadge"))).size(UiIconPaths.scaleDp(30.0F)).right().padLeft(UiIconPaths.scaleDp(-20.0F));
         border.toBack();
         Table title = new Table();
         title.add(WidgetFactory.headingLabel(UiResources.portalLordsHeading)).center();
         Stack header = new Stack();
         header.add(banner);
         header.add(title);
         // Spans both card columns laid out below.
         content.add(header).colspan(2).padBottom(10.0F).fillX();
         content.row();
         PortalLordsTaskView activeTask = this.portalLord.getActiveTask(SupportUtils.game.getUser().getId());
         if(activeTask != null) {
            MapEventInfo activeEntry = WarStatsTracker.createQuestEntry(activeTask);
            // This entry is forced to the ACTIVE state for display, and its endTime takes the
            // user's id.
            activeEntry.state = TaskStatus.ACTIVE;
            activeEntry.endTime = SupportUtils.game.getUser().getId();
            Stack cardStack = new Stack();
            // The glow is added only when the active task is ready to complete.
            if(WarStatsTracker.getQuestStatus(this.portalLord.getActiveTask(SupportUtils.game.getUser().getId())) == QuestStatus.READY_TO_COMPLETE) {
               // Pulsing glow behind a task that can be turned in
               aurelienribon.tweenengine.Timeline glowTimeline = aurelienribon.tweenengine.Timeline.createSequence();
               Image glow = new Image(this.screen.getDrawable("common/common/small_glow"));
               glow.setColor(QuestCard.COMPLETE_COLOR);
               // Repeats forever (-1) with no delay between cycles, so it runs until the next
               // refresh kills it.
               glowTimeline.push(aurelienribon.tweenengine.Tween.to(glow, 3, 0.5F).target(0.1F)).repeatYoyo(-1, 0.0F);
               // The timeline is handed to the top screen's updater, and the reference is kept so
               // the next refresh can kill it.
               SupportUtils.game.getScreenManager().getTopScreen().getUpdater().add(glowTimeline);
               this.glowTimeline = glowTimeline;
               Table glowTable = new Table();
               // Negative padding lets the glow spill slightly past the card edges.
               glowTable.add(glow).pad(UiIconPaths.scaleDp(-3.0F)).fill().expand();
               cardStack.add(glowTable);
            }

            QuestCard activeCard = new QuestCard(this.screen, activeEntry, 1.0F, this.game);
            activeCard.markDismissed();
            activeCard.setStatus(TaskStatus.COMPLETE);
            cardStack.add(activeCard);
            Table labelTable = new Table();
            Label activeLabel = WidgetFactory.headingLabelSized(UiResources.activeTaskLabel, 14);
            Stack labelStack = new Stack();
            Drawable labelBackground = this.screen.getDrawable("base/retheme/scrolling_panel_dark");
            Image labelBackgroundImage = new Image(labelBackground, Scaling.stretch);
            labelStack.add(labelBackgroundImage);
            labelStack.add(activeLabel);
            // The negative top pad lifts the label above the card's top edge, and its width
            // follows the label's preferred width.
            labelTable.add(labelStack).expand().top().padTop(UiIconPaths.scaleDp(-8.0F)).height(UiIconPaths.scaleDp(10.0F)).width(activeLabel.getPrefWidth());
            cardStack.add(labelTable);
            content.add(cardStack);
         } else {
            // With no active task, the first card slot holds an empty task card instead.
            TaskCard emptyTaskCard = new TaskCard(this, this.screen);
            content.add(emptyTaskCard);
         }
      }

      Array<MapEventInfo> entries = new Array<>();
      if(this.portalLord != null && EventSchedules.findActiveFactionEvent(this.portalLord.getOwnerId(), SupportUtils.game.getUser().getShardId()) != null) {
         Iterator taskIterator = this.portalLord.getEntries().values().iterator();

         // Only unclaimed tasks that are unassigned or cooling down are listed
         while(taskIterator.hasNext()) {
            PortalLordsTaskView task = (PortalLordsTaskView)taskIterator.next();
            MapEventInfo entry = WarStatsTracker.createQuestEntry(task);
            // Besides the status test, getReward() must be below the active event's player end
            // time for the task to be listed.
            if(task.getPlayerId() <= 0L && (WarStatsTracker.getQuestStatus(task) == QuestStatus.UNASSIGNED || WarStatsTracker.getQuestStatus(task) == QuestStatus.ON_COOLDOWN) && task.getReward() < EventSchedules.getPlayerEndTime(EventSchedules.findActiveFactionEvent(this.portalLord.getOwnerId(), SupportUtils.game.getUser().getShardId()))) {
               entries.add(entry);
            }
         }
      }

      Comparator<MapEventInfo> sortComparator;
      // TYPE, and any mode not listed here, falls to the default branch and uses the type
      // comparator.
      switch(this.sortMode) {
         case DIFFICULTY:
            sortComparator = this.difficultyComparator;
            break;
         case POINTS:
            sortComparator = this.pointsComparator;
            break;
         case NAME:
            sortComparator = this.nameComparator;
            break;
         case TIME:
            sortComparator = this.timeComparator;
            break;
         default:
            sortComparator = this.typeComparator;
      }

      entries.sort(sortComparator);
      // Counting from 1 and starting a row before each even index keeps two columns that continue
      // after the active or empty card, giving rows [active, 1], [2, 3], [4, 5] and so on.
      int cardIndex = 1;

      for(Iterator<MapEventInfo> entryIterator = entries.iterator(); entryIterator.hasNext(); ++cardIndex) {
         MapEventInfo entry = entryIterator.next();
         if(cardIndex % 2 == 0) {
            content.row();
         }

         // List cards get no game callback but do get a reference back to this panel, unlike the
         // active card.
         QuestCard card = new QuestCard(this.screen, entry, 1.0F, null, this);
         content.add(card);
      }

      // An empty list shows the no-tasks message only when there is no event or no active task;
      // otherwise the active card stays on its own.
      if(entries.size == 0) {
         if(this.portalLord == null || !WarStatsTracker.hasCurrentEvent() || this.portalLord.getActiveTask(SupportUtils.game.getUser().getId()) == null) {
            content.clearChildren();
            content.add(WidgetFactory.contentLabel(UiResources.noTasksMessage));
         }
      }

      // This check runs last, so the rejoin notice replaces everything built above, including the
      // no-tasks message.
      if(this.portalLord != null && !GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), this.portalLord.getOwnerId())) {
         content.clearChildren();
         content.add(WidgetFactory.contentLabelAligned(UiResources.notInGuildNotice, 12, 1)).width(UiIconPaths.widthPercent(90.0F));
         content.row();
         // Counts toward the guild leave time plus the rejoin delay.
         content.add(WidgetFactory.counterLabel(SupportUtils.game.getUser().getTimestamp(TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.GUILD_REJOIN_DELAY, LabelStyleType.Content, 12, "white"));
      }

      // The scroll pane takes the second row, under the selector.
      this.add(scrollPane);
      scrollPane.toBack();
   }

   /**
    * Used only by the active task card, so it must be set before refresh() for that card to
    * receive it.
    */
   public final void setGame(GameCallback game) {
      this.game = game;
   }
}
