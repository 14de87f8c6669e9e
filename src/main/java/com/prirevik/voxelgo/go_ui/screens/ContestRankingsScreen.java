/*
 * Shows contest rankings in a recycler list fed by a ListModel that may start null, which shows
 * loading text. The model is replaced when a ContestRankings or GuildContestRankings message
 * arrives, and then refresh runs. refresh pins a header view above the list once the model reports
 * at least 7 header entries, and it relays out the list. ModeState events also trigger refresh
 * through RankingsEventListener. RankingsPageAdapter reads source on each call, so swapping source
 * and calling refresh updates the rows.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.effects.ModeState;
import com.prirevik.voxelgo.go_ui.ListAdapter;
import com.prirevik.voxelgo.go_ui.ListModel;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitListAdapter;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;

public final class ContestRankingsScreen extends HeaderScrollScreen {
   private RecyclerScrollPane list;
   private WidgetGroup content;
   private Stack contentStack;
   private Stack footerStack;
   private Container<Actor> rankingsContainer;
   /**
    * Package-visible so RankingsPageAdapter reads the current model; null means no data has
    * arrived yet.
    */
   ListModel source;

   public ContestRankingsScreen(ListModel source) {
      super("RankingsScreen", UiResources.rankingsTitle);
      this.source = source;
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.list = new RecyclerScrollPane(new RankingsPageAdapter(this));
      // The empty-view text is chosen only here, from whether a source exists when the UI is
      // built.
      this.list.setEmptyView(new Container<>(WidgetFactory.contentLabelSized(this.source == null?UiResources.loadingText:UiResources.emptyRankingsText, 16)));
      this.addManagedListener(ModeState.class, new RankingsEventListener(this));
      Table table = new Table();
      table.add().height(UiIconPaths.dpMinus2Point5 + UiIconPaths.dp30);
      this.list.setFooter(table);
      this.rankingsContainer = new Container<>();
      this.rankingsContainer.fillX();
      this.contentStack = new Stack();
      // This dereferences source, so the pinned header view is built here only when a source exists
      // at this point; otherwise it is built on the first refresh that pins the header.
      if(this.source != null) {
         // createHeaderView puts content at index 0, under the divider added on the next line.
         this.createHeaderView();
      }
      this.contentStack.add(new Container<>(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
      this.footerStack = new Stack();
      this.footerStack.add(new Container<>(WidgetFactory.horizontalDivider(this.skin)).fillX().bottom());
      table = new Table();
      table.add(this.rankingsContainer).expandX().fillX();
      table.row();
      table.add(this.list).expand().fill();
      this.pinnedTable.add(table).expand().fill();
   }

   @Override
   public final void refresh() {
      if(this.source != null) {
         // enough entries: pin the header row above the list
         if(this.source != null && this.source.getHeaderCount() >= 7) {
            // content is built once and reused, so repeated refreshes never stack extra header
            // views in contentStack.
            if(this.content == null) {
               this.createHeaderView();
            }
            this.rankingsContainer.setActor(this.contentStack);
            // The same header view is rebound each refresh, so it also follows a model swapped in
            // by handleInput.
            this.source.bindHeader(this.content);
         }

         this.list.layoutItems();
      }
   }

   private void createHeaderView() {
      this.content = this.source.createView(this.skin);
      this.content.setTouchable(Touchable.disabled);
      this.contentStack.addActorAt(0, this.content);
   }

   @Override
   public final boolean handleInput(Message message) {
      if(message instanceof ContestRankings) {
         // Single-player rankings use UnitListAdapter and guild rankings use ListAdapter; either
         // one replaces the whole model.
         this.source = new UnitListAdapter((ContestRankings)message);
         this.refresh();
         return true;
      } else if(message instanceof GuildContestRankings) {
         this.source = new ListAdapter((GuildContestRankings)message);
         this.refresh();
         return true;
      } else {
         // Other messages are left for other handlers by returning false.
         return false;
      }
   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.CONTESTS;
   }

   @Override
   protected final boolean showsFrame() {
      return false;
   }
}
