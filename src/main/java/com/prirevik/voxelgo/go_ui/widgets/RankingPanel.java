/*
 * Builds the faction event ranking screen as a scene2d table: a banner of score bars, one per
 * faction, then a filter tab control, then a scrolling list whose content depends on the chosen
 * filter. rebuild discards and recreates every child from the current fields. setRoster and
 * setGuildData call it, but setRemoteData does not, so a rebuild must follow that call. Live data
 * (the tracker's quest event and guildData) takes precedence over the finished event data in
 * remoteData. The comparators and RankingTabs hold this panel and read or write its package
 * fields.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.widthPercent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestStatus;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataResponse;
import com.prirevik.voxelgo.network.messages.CompletedFactionEventData;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventTaskData;
import com.prirevik.voxelgo.network.messages.GuildFactionEventData;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import app.SupportUtils;

public final class RankingPanel extends Table {
   private AtlasSkin skin;
   /**
    * Selected tab; RankingTabs writes it and then calls rebuild, and createRankList branches on
    * it.
    */
   QuestFilter filter;
   private ExtendedGuildInfo roster;
   /**
    * Refreshed from WarStatsTracker at the start of every rebuild; null means no live quest event,
    * so task lists and stats fall back to remoteData.
    */
   PortalLordsDataImpl quests;
   AllFactionEventDataResponse guildData;
   CompletedFactionEventData remoteData;
   /**
    * Each comparator reads the panel's data at compare time, so it is only used while the map it
    * reads (guildData or remoteData) is non-null.
    */
   private Comparator<FactionBossType> entryComparator;
   private Comparator<Long> valueComparator;
   private Comparator<PlayerGuildRow> memberComparator;
   private Comparator<GuildFactionEventData> guildRankComparator;

   public RankingPanel(AtlasSkin skin) {
      // The player ranking is the tab shown until the user picks another.
      this.filter = QuestFilter.PLAYER;
      this.entryComparator = new RemoteDamageComparator(this);
      this.valueComparator = new ChartScoreComparator(this);
      this.memberComparator = new PowerComparator(this);
      this.guildRankComparator = new GuildRankComparator(this);
      this.skin = skin;
   }

   public final void rebuild() {
      this.quests = WarStatsTracker.getCurrentQuestEvent();
      // Removing the old banner, tabs and list lets rebuild run any number of times without
      // stacking widgets.
      this.clearChildren();
      Table banner = new Table();
      banner.background(this.skin.getDrawable("base/retheme/main_bg_texture"));
      // A zero minimum height keeps the texture from setting the banner's height; the bar rows and
      // padding decide it.
      banner.getBackground().setMinHeight(0.0F);
      banner.setColor(new Color(0.2F, 0.2F, 0.2F, 1.0F));
      // maxWidth is the width given to the highest score; every other bar is scaled against it.
      float maxWidth = widthPercent(80.0F);
      // The live chart is used only when guild data exists and the guild's faction event is active.
      // Otherwise the finished event data is charted, and with neither source the banner stays
      // empty.
      if(this.guildData != null && EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null) {
         PowerType eventPower = WarStatsTracker.getFactionForEvent(WarStatsTracker.getCurrentEventType());
         // The viewer's guild rank, shown only on the bar of the current event's faction.
         int place = this.guildData.yourGuildFactionEventData.rank;
         // Starting at 0, an empty or all-zero score map leaves maxScore at 0, which the width
         // step below handles.
         long maxScore = 0L;
         long value;
         Iterator it = this.guildData.factionScores.values().iterator();

         List sortedKeys;
         while(it.hasNext()) {
            value = ((Long)it.next()).longValue();
            maxScore = Math.max(maxScore, value);
         }

         Set keys = this.guildData.factionScores.keySet();
         sortedKeys = new ArrayList(keys);
         // Sorting by descending score puts the longest bar at the top of the banner.
         Collections.sort(sortedKeys, this.valueComparator);
         Iterator keyIt = sortedKeys.iterator();

         while(keyIt.hasNext()) {
            long key = ((Long)keyIt.next()).longValue();
            value = ((Long)this.guildData.factionScores.get(key)).longValue();
            float width;
            if(maxScore == 0L) {
               // With a zero maximum every bar gets full width, avoiding a 0/0 division.
               width = maxWidth * 1.0F;
            } else {
               // For example, a score of 50 against a maximum of 200 gives a bar a quarter of
               // maxWidth.
               width = (float)value / (float)maxScore * maxWidth;
            }

            PowerType barPower = WarStatsTracker.getFactionForEvent(WarStatsTracker.getSpecialEventType(key, SupportUtils.game.getUser().getShardId()));
            // Bars of other factions get rank 0, so createBar draws them without a glow or rank
            // text.
            Stack guild = this.createBar(barPower, eventPower == barPower?place:0);
            banner.add(guild).height(scaleDp(33.0F)).width(width).expand().left().pad(scaleDp(2.0F)).padLeft(widthPercent(10.0F));
            banner.row();
         }
      } else if(this.remoteData != null) {
         // Mirrors the live branch with the finished event: the faction comes from portalLord and
         // the rank from finalRank.
         PowerType bossPower = WarStatsTracker.getFactionForEvent(this.remoteData.portalLord);
         int rank = this.remoteData.finalRank;
         long maxTotal = 0L;
         Iterator totalIt = this.remoteData.totalFactionScores.values().iterator();

         List sortedBosses;
         while(totalIt.hasNext()) {
            long scoreToDivide = ((Long)totalIt.next()).longValue();
            maxTotal = Math.max(maxTotal, scoreToDivide);
         }

         Set bosses = this.remoteData.totalFactionScores.keySet();
         sortedBosses = new ArrayList(bosses);
         // Descending by total, so the faction with the largest total gets the top bar.
         Collections.sort(sortedBosses, this.entryComparator);
         Iterator bossIt = sortedBosses.iterator();

         while(bossIt.hasNext()) {
            FactionBossType boss = (FactionBossType)bossIt.next();
            long total = ((Long)this.remoteData.totalFactionScores.get(boss)).longValue();
            float barWidth;
            if(maxTotal == 0L) {
               barWidth = maxWidth * 1.0F;
            } else {
               barWidth = (float)total / (float)maxTotal * maxWidth;
            }

            PowerType barPower = WarStatsTracker.getFactionForEvent(boss);
            Stack bar = this.createBar(barPower, bossPower == barPower?rank:0);
            banner.add(bar).height(scaleDp(33.0F)).width(barWidth).expand().left().pad(scaleDp(2.0F)).padLeft(widthPercent(10.0F));
            banner.row();
         }
      }

      banner.padTop(scaleDp(10.0F));
      banner.padBottom(scaleDp(6.0F));
      this.add(banner).expand().fillX();
      this.row();
      // Picking a tab sets filter and calls rebuild, so this whole panel, this tabs instance
      // included, is recreated.
      RankingTabs tabs = new RankingTabs(this);
      WidgetGroup tabsGroup = WidgetFactory.groupWidget(this.skin, tabs, true);
      this.add(tabsGroup).expandX().fillX().top();
      this.row();
      // The tabs group is brought to the front and the list sent to the back, so the tabs are
      // drawn over the scroll pane.
      tabsGroup.toFront();
      // A viewer without rejoin permission for the event owner sees the tabs dimmed to 80% alpha
      // and cannot touch them; createRankList applies the same check to the list.
      if(this.quests != null && !GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), this.quests.getOwnerId())) {
         tabsGroup.getColor().a = 0.8F;
         tabsGroup.setTouchable(Touchable.disabled);
      }

      WidgetGroup scroll = this.createRankList();
      this.add(scroll);
      scroll.toBack();
   }

   private Stack createBar(PowerType power, int rank) {
      Image glow = new Image(this.skin.getDrawable("common/common/small_glow"));
      Image bar = new Image(this.skin.getDrawable("common/common/small_gradient_bar"));
      boolean rewards = false;
      // A positive rank marks the viewer's faction: only that bar gets the glow and the rank text.
      if(rank > 0) {
         rewards = true;
      }

      Color barColor;
      Color glowColor;
      // SwitchMaps gives 1 for FURY and 2 for FOCUS; every other power, FINESSE included, takes
      // the default blue-grey.
      switch(SwitchMaps.powerTypesToAPowerType[power.ordinal()]) {
      case 1:
         barColor = new Color(0.8F, 0.0F, 0.0F, 1.0F);
         glowColor = new Color(0.9F, 0.2F, 0.2F, 0.9F);
         break;
      case 2:
         barColor = new Color(0.1F, 0.6F, 0.1F, 1.0F);
         glowColor = new Color(0.3F, 0.9F, 0.3F, 0.9F);
         break;
      default:
         barColor = new Color(0.4F, 0.4F, 0.7F, 1.0F);
         glowColor = new Color(0.6F, 0.6F, 0.9F, 0.9F);
      }

      bar.setColor(barColor);
      glow.setColor(glowColor);

      Image icon = new Image(this.skin.getDrawable(UiIconPaths.getAspectIconPath(power)), Scaling.fit);
      DistanceFieldLabel label = WidgetFactory.titleLabelSized(labelFor(power), 14);
      // Shows the rank in compact form after UiResources.countPrefix; it is added only when
      // rewards is true.
      DistanceFieldLabel percentage = WidgetFactory.headingLabelSized(UiResources.countPrefix + " " + UiIconPaths.formatCompact((long)rank), 12);
      Table contents = new Table();
      contents.defaults().padLeft(scaleDp(5.0F));
      // The negative left pad pulls the icon back over the bar's left edge.
      contents.add(icon).size(scaleDp(24.0F)).left().padLeft(scaleDp(-12.0F));
      if(rewards) {
         contents.add(label).left();
         contents.add(percentage).expand().left().padLeft(scaleDp(10.0F));
      } else {
         // Without the rank text, the name label takes the spare width itself.
         contents.add(label).left().expand();
      }

      // Stack children are drawn in order, so the glow goes behind the bar and the contents go on
      // top.
      Stack result = new Stack();
      if(rewards) {
         Table glowWrapper = new Table();
         glowWrapper.setFillParent(true);
         // The negative pad makes the glow reach 2.5 scaled units past the bar on every side.
         glowWrapper.add(glow).expand().fill().pad(scaleDp(-2.5F));
         result.add(glowWrapper);
      }

      result.add(bar);
      result.add(contents);
      return result;
   }

   private ScrollPane createRankList() {
      Table rankTable = new Table();
      rankTable.pad(scaleDp(10.0F));
      ScrollPane scroll = new ScrollPane(rankTable);
      // Only vertical scrolling; the list keeps the pane's width.
      scroll.setScrollingDisabled(true, false);
      rankTable.defaults().pad(scaleDp(5.0F));
      Array entries = new Array();
      if(this.quests != null || this.remoteData != null) {
         Iterator it;
         // Live quest tasks are preferred; remoteData tasks are listed only when there is no live
         // event.
         if(this.quests != null) {
            it = this.quests.getEntries().values().iterator();

            while(it.hasNext()) {
               PortalLordsTaskView task = (PortalLordsTaskView)it.next();
               MapEventInfo entry = WarStatsTracker.createQuestEntry(task);
               // Entries are gathered only once a roster is loaded; without one the quest card
               // list stays empty.
               if(this.roster != null) {
                  Iterator memberIt = this.roster.members.iterator();

                  while(memberIt.hasNext()) {
                     PlayerGuildRow member = (PlayerGuildRow)memberIt.next();
                     // The first member whose userId equals the entry's endTime gives the entry's
                     // label; if none matches, the label from createQuestEntry remains.
                     if(member.player.info.userId == entry.endTime) {
                        entry.label = member.player.info.name;
                        break;
                     }
                  }

                  // Live tasks are listed only when they have a player and their status is neither
                  // UNASSIGNED nor ON_COOLDOWN.
                  if(task.getPlayerId() > 0L && WarStatsTracker.getQuestStatus(task) != QuestStatus.UNASSIGNED && WarStatsTracker.getQuestStatus(task) != QuestStatus.ON_COOLDOWN) {
                     entries.add(entry);
                  }
               }
            }
         } else if(this.remoteData != null) {
            it = this.remoteData.tasks.iterator();

            while(it.hasNext()) {
               FactionEventTaskData task = (FactionEventTaskData)it.next();
               MapEventInfo entry = WarStatsTracker.createQuestEntryFromMessage(task);
               if(this.roster != null) {
                  Iterator memberIt = this.roster.members.iterator();

                  while(memberIt.hasNext()) {
                     PlayerGuildRow member = (PlayerGuildRow)memberIt.next();
                     if(member.player.info.userId == entry.endTime) {
                        entry.label = member.player.info.name;
                        break;
                     }
                  }

                  // Finished tasks are listed only when they have an assignee and their cooldown
                  // end time is not after the server time.
                  if(task.assignee > 0L && task.cooldownEndTime <= TimeUtil.serverNow()) {
                     entries.add(entry);
                  }
               }
            }
         }
      }

      int shown = 0;
      Iterator entryIt = entries.iterator();

      while(entryIt.hasNext()) {
         MapEventInfo entry = (MapEventInfo)entryIt.next();
         // With no current event, entries still marked ACTIVE are changed to FAILED, so they
         // appear under the failed tab and not the active one.
         if(!WarStatsTracker.hasCurrentEvent() && entry.state == TaskStatus.ACTIVE) {
            entry.state = TaskStatus.FAILED;
            entry.assignment = QuestStatus.FAILED;
         }

         boolean visible = true;
         // SwitchMaps indexes: 1 ACTIVE, 2 COMPLETED, 3 FAILED, 4 PLAYER, 5 GUILD, 6 ALL. With no
         // case for ALL, every entry stays visible there.
         switch(SwitchMaps.$SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[this.filter.ordinal()]) {
         case 1:
            if(entry.state != TaskStatus.ACTIVE) {
               visible = false;
            }
            break;
         case 2:
            if(entry.state != TaskStatus.COMPLETE) {
               visible = false;
            }
            break;
         case 3:
            if(entry.state != TaskStatus.FAILED) {
               visible = false;
            }
            break;
         case 4:
         // The player and guild tabs show no quest cards; they fill the list with rankings below.
         case 5:
            visible = false;
         }

         if(visible) {
            // Cards go two to a row: a new row starts before cards 0, 2, 4 and so on, so cards 0
            // and 1 share the first row.
            if(shown % 2 == 0) {
               rankTable.row();
            }

            rankTable.add(new QuestCard(this.skin, entry));
            ++shown;
         }
      }

      // The player ranking is shown only when the roster holds at least as many members as the
      // guild's member count.
      if(this.filter == QuestFilter.PLAYER && this.roster != null && this.roster.members.size() >= SupportUtils.game.getGuild().getMemberCount()) {
         // This sorts roster.members in place by descending points, so the roster's own order
         // changes too.
         Collections.sort(this.roster.members, this.memberComparator);

         // The loop reads topPlayerCount slots with get(slot), or as many as the roster has if it
         // is shorter.
         for(int slot = 0; slot < Math.min(SupportUtils.game.getEventConfig().topPlayerCount, this.roster.members.size()); ++slot) {
            // The slot index is passed as the row's position in the ranking, starting at 0.
            rankTable.add(new RankingMemberRow(this, this.skin, (PlayerGuildRow)this.roster.members.get(slot), slot)).width(widthPercent(100.0F)).pad(0.0F);
            rankTable.row();
         }
      }

      if(this.filter == QuestFilter.GUILD) {
         boolean hasEvent = EventSchedules.findActiveFactionEvent(SupportUtils.game.getGuild().getEventId(), SupportUtils.game.getUser().getShardId()) != null;
         ArcaneCodexEntry yourGuild = null;
         List topGuilds = null;
         // Live top guilds need an active event and guildData with a top list; otherwise the
         // finished list from remoteData is used.
         if(hasEvent && this.guildData != null && this.guildData.topGuildsInfo != null) {
            topGuilds = this.guildData.topGuildsInfo;
         } else if(this.remoteData != null) {
            // Clearing hasEvent makes the own-guild row below read from remoteData, matching the
            // list that was chosen.
            hasEvent = false;
            topGuilds = this.remoteData.topGuildsInfo;
         }

         if(topGuilds != null && !topGuilds.isEmpty()) {
            GuildFactionEventData ownGuild;
            if(hasEvent) {
               ownGuild = this.guildData.yourGuildFactionEventData;
            } else {
               ownGuild = this.remoteData.yourGuildFactionEventData;
            }

            boolean ownGuildListed = true;
            // The viewer's guild gets its own row above the list when its rank is outside the list
            // or its score is 0. For example, rank 12 with 10 listed guilds gives that row, and
            // the scroll-to step below is then skipped.
            if(ownGuild.rank > topGuilds.size() || ownGuild.score == 0) {
               yourGuild = new ArcaneCodexEntry(this.skin, 0);
               yourGuild.update(ownGuild);
               ownGuildListed = false;
               rankTable.add(WidgetFactory.headingLabelSized(UiResources.yourGuildHeading, 14)).expandX();
               rankTable.row();
               rankTable.add(yourGuild).expandX().fillX().width(widthPercent(100.0F)).pad(0.0F);
               rankTable.row();
            }

            rankTable.add(WidgetFactory.headingLabelSized(UiResources.topGuildsHeading, 14)).expandX().padTop(scaleDp(15.0F));
            rankTable.row();
            // This sorts the message's list in place; rows are numbered by their position after
            // the sort (i + 1), not by each guild's rank field.
            Collections.sort(topGuilds, this.guildRankComparator);

            for(int i = 0; i < topGuilds.size(); ++i) {
               GuildFactionEventData guild = (GuildFactionEventData)topGuilds.get(i);
               ArcaneCodexEntry next = new ArcaneCodexEntry(this.skin, i + 1);
               next.update(guild);
               rankTable.add(next).expandX().fillX().width(widthPercent(100.0F)).pad(0.0F);
               rankTable.row();
               // When the viewer's guild appears in the list, the later scroll step targets its
               // row.
               if(guild.basicGuildInfo.guildID == SupportUtils.game.getGuild().getGuildId()) {
                  yourGuild = next;
               }
            }

            if(ownGuildListed && yourGuild != null) {
               // Layout runs first so the row's y position is computed; with smooth scrolling off
               // the pane jumps straight to the row, centred vertically.
               scroll.layout();
               scroll.setSmoothScrolling(false);
               scroll.scrollTo(0.0F, yourGuild.getY(), 0.0F, 0.0F, false, true);
            }
         }
      }

      // Without rejoin permission, everything built above is replaced by a notice and a counter
      // for the guild leave time plus one day.
      if(this.quests != null && !GuildPermissions.isRejoinAllowed(SupportUtils.game.getUser(), this.quests.getOwnerId())) {
         rankTable.clearChildren();
         rankTable.add(WidgetFactory.contentLabelAligned(UiResources.noPermissionText, 12, 1)).width(widthPercent(90.0F));
         rankTable.row();
         rankTable.add(WidgetFactory.counterLabel(SupportUtils.game.getUser().getTimestamp(TimestampKey.GUILD_LEAVE_TIME) + TimeUtil.DAY_MILLIS, LabelStyleType.Content, 12, "white"));
      }

      // Keeps the list behind the tabs group, as in rebuild.
      scroll.toBack();
      return scroll;
   }

   private static LocalizedText labelFor(PowerType power) {
      // FURY, FOCUS and FINESSE get their own names; any other power gets the default name.
      switch(SwitchMaps.powerTypesToAPowerType[power.ordinal()]) {
      case 1:
         return UiResources.furyName;
      case 2:
         return UiResources.focusName;
      case 3:
         return UiResources.finesseName;
      default:
         return UiResources.defaultName;
      }
   }

   public final void setRoster(ExtendedGuildInfo roster) {
      // The roster supplies member names, the player ranking and the member-count gate, so the
      // panel rebuilds right away.
      this.roster = roster;
      this.rebuild();
   }

   // Returns {completed, assigned, points} for the tasks assigned to the given player.
   private static int[] countStats(long playerId, Collection<FactionEventTaskData> tasks) {
      int completed = 0;
      int total = 0;
      int powerTotal = 0;
      Iterator it = tasks.iterator();

      while(it.hasNext()) {
         FactionEventTaskData task = (FactionEventTaskData)it.next();
         // Every task assigned to the player counts toward the total, but only completed ones add
         // to completed and points. For example, three assigned tasks with two done give {2, 3,
         // points of those two}, and an empty collection gives {0, 0, 0}.
         if(task.assignee == playerId) {
            total++;
            if(task.isCompleted) {
               completed++;
               powerTotal += PortalLordsStats.getTaskPoints(task.taskType, task.taskData, task.extraTaskData, task.difficulty);
            }
         }
      }

      return new int[]{completed, total, powerTotal};
   }

   public final void setGuildData(AllFactionEventDataResponse guildData) {
      // Changing guildData can switch the banner and guild tab between live and finished data, so
      // the panel rebuilds right away.
      this.guildData = guildData;
      this.rebuild();
   }

   public final void setRemoteData(CompletedFactionEventData remoteData) {
      // No rebuild happens here; the new data shows only after the next rebuild, which setRoster,
      // setGuildData or a tab change triggers.
      this.remoteData = remoteData;
   }

   // Task stats of a player, taken from the live quest event or else from the finished event data.
   int[] statsFor(long playerId) {
      // With neither live quests nor remoteData, the empty list makes countStats return zeros.
      List<FactionEventTaskData> tasks = new ArrayList<>();
      PortalLordsDataImpl current = this.quests;
      if(current != null) {
         Iterator it = current.getEntries().values().iterator();

         while(it.hasNext()) {
            PortalLordsTaskView view = (PortalLordsTaskView)it.next();
            // Each live view is copied into a task message with its player, completion, type,
            // name, description and category, so countStats scores both sources the same way.
            FactionEventTaskData task = new FactionEventTaskData();
            task.assignee = view.getPlayerId();
            task.isCompleted = view.isCompleted();
            task.taskType = view.getType();
            task.taskData = view.getName();
            task.extraTaskData = view.getDescription();
            task.difficulty = view.getCategory();
            tasks.add(task);
         }
      } else {
         CompletedFactionEventData remote = this.remoteData;
         if(remote != null) {
            tasks = remote.tasks;
         }
      }

      return countStats(playerId, tasks);
   }

}
