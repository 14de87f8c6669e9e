/*
 * Shows a guild's war history in a scrolling screen with three tabs: regular wars, spar matches
 * and a hero grid. The constructor sends a war-summaries request, and WarHistoryReceiver and
 * WarHistoryUpdater store the reply in history and call refreshContent. Until then refreshContent
 * shows a loading label. PastWarsTabs changes tab and triggers the same rebuild. The header has a
 * queue-for-war button handled by ReloadPanelListener. On the hero tab under war version 2 it also
 * has a stamina row, whose refresh button is handled by RefreshStaminaListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.UnitGridTable;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.screens.HeaderScrollScreen;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

public final class PastWarsScreen extends HeaderScrollScreen {
   /**
    * Null until the summaries reply arrives; refreshContent treats null as still loading and sorts
    * the wars list in place.
    */
   WarSummariesMessage history;
   /**
    * Starts on regular war history; PastWarsTabs reassigns it, and sets it to null for a label it
    * does not know.
    */
   HistoryTab tab = HistoryTab.WAR_HISTORY;
   private TextProvider tabs = new PastWarsTabs(this);
   /**
    * Shared by reference with the hero grid and with RefreshStaminaListener, which both read it.
    */
   Set<UnitType> selectedHeroes;

   public PastWarsScreen(Set<UnitType> selectedHeroes) {
      super("PastWarsScren", com.prirevik.voxelgo.go_ui.resources.UiResources.pastWarsTitle);
      this.selectedHeroes = selectedHeroes;
      // The request carries the current guild's id; the handler is added before sending, and
      // WarHistoryUpdater removes it after the first reply.
      RequestWarSummaries request = new RequestWarSummaries();
      request.guildId = app.SupportUtils.game.getGuild().getGuildId();
      WarHistoryReceiver receiver = new WarHistoryReceiver(this, request);
      request.addHandler(WarSummariesMessage.class, receiver);
      app.SupportUtils.game.getNetwork().send(request);
   }

   @Override
   protected final void removeManagedListeners() {
      super.removeManagedListeners();
   }

   @Override
   protected final Table activate() {
      // The stamina header is built only on the hero tab under war version 2; every other case
      // returns an empty Table.
      if (this.tab == HistoryTab.HERO_LOG && app.SupportUtils.game.getWarVersion() == 2) {
         Table header = super.activate();
         header.padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(3.0F));
         int stamina;
         // With no current match stamina counts as 0, which grays the refresh button and makes a
         // click report missing stamina.
         if (app.SupportUtils.game.getCurrentMatch() == null) {
            stamina = 0;
         } else {
            stamina = WarStaminaUtil.getStaminaAt(app.SupportUtils.game.getCurrentMatch().getSideOneData(), this.player.getId());
         }

         CircularButtonStyle refreshStyle;
         // Green only when at least one hero is selected and stamina is positive; the listener is
         // attached either way and makes the same checks on click.
         if (this.selectedHeroes.size() > 0 && stamina > 0) {
            refreshStyle = CircularButtonStyle.GREEN;
         } else {
            refreshStyle = CircularButtonStyle.GRAY;
         }

         Button refreshButton = com.prirevik.voxelgo.go_ui.WidgetFactory.iconButton(
            this.skin, com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0F), "common/common/icon_refresh", refreshStyle
         );
         refreshButton.addListener(new RefreshStaminaListener(this, stamina));
         Stack countStack = new Stack();
         countStack.add(new Image(this.skin.getDrawable("base/retheme/resource_panel")));
         // The free count is the guild's maximum minus the heroes already selected: with a maximum
         // of 5 and 2 selected, heroCountFormat receives 3 and 5.
         String freeCount = com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact((long)(com.prirevik.voxelgo.game.data.war.WarStats.getMaxHeroesRefresh(app.SupportUtils.game.getGuild()) - this.selectedHeroes.size()));
         String maxCount = com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact((long)com.prirevik.voxelgo.game.data.war.WarStats.getMaxHeroesRefresh(app.SupportUtils.game.getGuild()));
         Object countText = com.prirevik.voxelgo.go_ui.resources.UiResources.heroCountFormat.format(freeCount, maxCount, "white");
         int fontSize = 12;
         countStack.add(new Container(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized((CharSequence)countText, fontSize)));
         Table staminaRow = new Table();
         staminaRow.add(new Image(this.skin.getDrawable("external_war/external_war/heroes_on_attack")))
            .size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0F));
         // The negative left pads pull the counter panel and the refresh button over the preceding
         // cell.
         staminaRow.add(countStack).minWidth(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(80.0F)).padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-10.0F));
         staminaRow.add(refreshButton).size(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(20.0F)).padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-10.0F));
         header.add(staminaRow).expandX();
         // Moves the counter panel to the bottom of the row's draw order, so the overlapping icon
         // and button draw over it.
         countStack.toBack();
         return header;
      } else {
         return new Table();
      }
   }

   @Override
   protected final EnumSet<ResourceType> deactivate() {
      // Reports war stamina as the only resource type to the base screen.
      return EnumSet.of(ResourceType.WAR_STAMINA);
   }

   @Override
   public final void refreshContent() {
      // Each rebuild first drops managed listeners and all overlay children, so repeated calls
      // from tab changes and the network reply do not stack content.
      super.removeManagedListeners();
      this.overlayTable.clearChildren();
      Table list = new Table();
      list.defaults().expandX().fillX();
      // Counts only rows that are actually added, so each row's index is its position within the
      // filtered list.
      int index = 0;
      if (this.tab == HistoryTab.HERO_LOG) {
         UnitGridTable heroGrid = new UnitGridTable(this.skin, BattleMode.CASTLE_WAR, this.selectedHeroes);
         this.overlayTable
            .add(heroGrid)
            .expand()
            .fill()
            .padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F));
      } else if (this.history != null) {
         // The sort changes the received list in place and runs again on every rebuild.
         Collections.sort(this.history.wars, new WarRecordComparator(this));
         // The empty check looks at the unfiltered list, so a tab whose filter matches no war
         // shows an empty list instead of this label.
         if (this.history.wars.isEmpty()) {
            this.overlayTable
               .add(
                  com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelAligned(com.prirevik.voxelgo.go_ui.resources.UiResources.noWarHistory, 14, 1)
               )
               .pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F))
               .expand()
               .fillX();
         } else {
            this.overlayTable.add(list).expand().fillX().top();
            Iterator<WarSummaryMessage> iterator = this.history.wars.iterator();

            while(iterator.hasNext()) {
               WarSummaryMessage summary = iterator.next();
               // The spar tab keeps only SPAR wars, as clickable WarRecordRow entries.
               if (this.tab == HistoryTab.SPAR_HISTORY && summary.type == WarType.SPAR) {
                  int nextIndex = index + 1;
                  list.add(new WarRecordRow(this, this.skin, index, summary));
                  index = nextIndex;
               } else {
                  // The war tab keeps every type except SPAR; any other tab value, null included,
                  // skips the record before a row break is added.
                  if (this.tab != HistoryTab.WAR_HISTORY || summary.type == WarType.SPAR) {
                     continue;
                  }

                  int nextIndex = index + 1;
                  list.add(new PastWarRow(this, this.skin, index, summary)).expand().top();
                  index = nextIndex;
               }

               list.row();
            }

            // A trailing empty cell takes the spare height so the rows stay at the top, leaving a
            // gap of at least 10 dp.
            list.add().expandY().minHeight(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F));
         }
      } else {
         // Shown until WarHistoryUpdater stores the reply and rebuilds.
         this.overlayTable
            .add(
               com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(
                  com.prirevik.voxelgo.go_ui.resources.UiResources.loading, 14
               )
            )
            .expand();
      }
   }

   @Override
   protected final TextProvider getDetailData() {
      return this.tabs;
   }

   @Override
   public final Table buildHeader() {
      WidgetGroup backButton = com.prirevik.voxelgo.go_ui.WidgetFactory.backButton(this.skin);
      Table header = new Table();
      this.titleLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.titleLabelAligned(
         this.getTitleText(), this.getTitleFontSize(), 1
      );
      Table queueButtonHolder = new Table();
      boolean queueDisabled;
      // The queue button is gray when the guild reports being queued, or when war state exists and
      // the guild war queue status is QUEUED; its click listener is attached in both cases.
      if (app.SupportUtils.game.getGuild().isQueuedForWar()
         || app.SupportUtils.game.getWarState() != null && app.SupportUtils.game.getGuildWarState().queue.status == WarQueueStatus.QUEUED) {
         queueDisabled = true;
      } else {
         queueDisabled = false;
      }

      WrappedTextButton queueButton = com.prirevik.voxelgo.go_ui.WidgetFactory.pillButtonStyled(
         this.skin,
         com.prirevik.voxelgo.go_ui.resources.UiResources.queueForWar,
         queueDisabled ? com.prirevik.voxelgo.go_ui.StandardButtonStyle.GRAY : com.prirevik.voxelgo.go_ui.StandardButtonStyle.GREEN
      );
      queueButtonHolder.add(queueButton);
      queueButton.addListener(new ReloadPanelListener(this, queueButtonHolder));
      boolean canQueue = GuildPermissions.canQueueWar(app.SupportUtils.game.getUser().getUserGuildRole());
      float rightPad;
      // The title has a 50 dp left pad. When the queue button is shown, the right pad subtracts
      // the button's preferred width so that pad and button together match the left pad. If 50 dp
      // scales to 100 px and the button prefers 160 px, rightPad is -60.
      if (canQueue) {
         rightPad = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(50.0F) - queueButton.getPrefWidth();
      } else {
         rightPad = com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(50.0F);
      }

      header.add(this.titleLabel)
         .expandX()
         .fillX()
         .pad(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0F))
         .padBottom(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(10.0F))
         .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(50.0F))
         .padRight(rightPad);
      // Only users whose guild role passes canQueueWar see the queue button.
      if (canQueue) {
         header.add(queueButtonHolder);
      }

      // The back button goes into its own row on headerStack rather than into the returned header
      // table.
      Table backRow = new Table();
      backRow.add(backButton)
         .expand()
         .fillY()
         .left()
         .padLeft(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(2.0F));
      this.headerStack.add(backRow);
      return header;
   }
}
