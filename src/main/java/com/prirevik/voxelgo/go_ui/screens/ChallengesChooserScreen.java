/*
 * Shows one full-screen page per challenge type in a horizontal scroll pane, with a page indicator
 * and previous and next arrows. refreshContent rebuilds all of these. The arrow listeners and
 * PagedScrollPane then read and change currentPage directly. Each page change updates the
 * indicator, sets the scroll offset to page times screen width, and shows only the arrows that
 * have a page to move to.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BulletPointIndicator;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeChooser;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

public final class ChallengesChooserScreen extends HeaderScrollScreen {

   ScrollPane scrollPane9;
   WidgetGroup previousButton;
   WidgetGroup nextButton;
   private Table pageTable;
   private Table indicatorTable;
   BulletPointIndicator pageIndicator;
   /**
    * Ranges from 0 to challengeTypes.size() minus 1. It survives refreshContent, which restores
    * the indicator, arrows and scroll position from it.
    */
   int currentPage = 0;
   /**
    * EnumSet.allOf yields the types in ordinal order, so page N holds ChallengeType.values()[N].
    */
   Set<ChallengeType> challengeTypes = EnumSet.allOf(ChallengeType.class);


   public ChallengesChooserScreen() {
      super("ChallengesChooserScreen", UiResources.CHALLENGES_TITLE);
   }

   @Override
   protected final Table buildHeader() {
      Table header = super.buildHeader();
      // The shop button appears only when the epic gear shop is enabled and unlocked for this
      // player. Its table fills the header and right-aligns the button over it.
      if(ContentHelper.getContentStats().isEpicGearShopEnabled() && UnlockableStats.isUnlocked(UnlockFeature.EPIC_GEAR_SHOP, this.player)) {
         Table shopTable = new Table();
         Button shopButton = WidgetFactory.resourceNameButton(this.skin, ResourceType.EXOTIC_TOKENS, UiResources.SHOP_BUTTON_TEXT);
         shopButton.addListener(new HonorShopListener(this));
         shopTable.add(shopButton).expand().right().padRight(UiIconPaths.scaleDp(5.0F));
         shopTable.setFillParent(true);
         header.addActor(shopTable);
      }

      return header;
   }

   @Override
   public final void refreshContent() {
      this.pinnedTable.clearChildren();
      this.pageTable = new Table();
      Iterator<ChallengeType> types = this.challengeTypes.iterator();

      while(types.hasNext()) {
         ChallengeChooser chooser = new ChallengeChooser(this.skin);
         chooser.rebuild(types.next());
         // Each page is as large as the screen, so page N starts at N times the screen width. On a
         // 1080-wide screen, page 2 sits at 2160.
         this.pageTable.add(chooser).size((float)Gdx.graphics.getWidth(), (float)Gdx.graphics.getHeight());
      }

      this.scrollPane9 = new PagedScrollPane(this, this.pageTable);
      // Clearing the pane's own input listeners stops drag scrolling, so page changes come from
      // the arrows.
      this.scrollPane9.clearListeners();
      this.scrollPane9.setOverscroll(false, false);
      this.pageIndicator = new BulletPointIndicator(this.skin, this.challengeTypes.size());
      this.pageIndicator.onPageChanged(this.currentPage);
      this.pinnedTable.add(this.scrollPane9).expand().fill();
      // The indicator table sits in mainStack, which the clearChildren call above does not touch.
      // The previous table must therefore be removed by hand.
      if(this.indicatorTable != null) {
         this.indicatorTable.remove();
      }
      Table indicatorTable = new Table();
      this.indicatorTable = indicatorTable;
      indicatorTable.add(this.pageIndicator).expand().bottom().padBottom(UiIconPaths.dp30 / 2.0F);
      this.mainStack.add(indicatorTable);
      this.nextButton = WidgetFactory.arrowButton(this.skin, false);
      this.nextButton.addListener(new NextChallengeTypeListener(this));
      this.previousButton = WidgetFactory.arrowButton(this.skin, true);
      this.previousButton.addListener(new PreviousPageListener(this));
      // With three types, page 0 shows only next, and page 2 shows only previous.
      this.nextButton.setVisible(this.currentPage < this.challengeTypes.size() - 1);
      this.previousButton.setVisible(this.currentPage > 0);
      Table arrowTable = new Table();
      arrowTable.setFillParent(true);
      arrowTable.add(this.previousButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F));
      arrowTable.add().expandX();
      arrowTable.add(this.nextButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F));
      this.pinnedTable.addActor(arrowTable);
   }

   @Override
   protected final VisibleClickListener createHeaderListener() {
      return new ChallengeInfoListener(this);
   }

   // Syncs the page indicator, scroll offset and arrow buttons with the current page.
   static void refreshPage(ChallengesChooserScreen screen) {
      screen.pageIndicator.onPageChanged(screen.currentPage);
      screen.scrollPane9.setScrollX((float)(Gdx.graphics.getWidth() * screen.currentPage));
      screen.nextButton.setVisible(screen.currentPage < screen.challengeTypes.size() - 1);
      screen.previousButton.setVisible(screen.currentPage > 0);
   }
}
