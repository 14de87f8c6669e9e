/*
 * Builds a chooser popup listing what can fill an essence slot for a given unit, hero class, tier
 * and minimum rarity. The constructor draws a header tab, then fills a fixed-height content area
 * along one of three paths. If HeroEssenceHelper returns essence options, it shows a paged
 * UnitChooserGrid. Otherwise, if the user owns any essence, it shows a vertical scroll grid of
 * matching essences followed by matching heroes. Failing both, it shows a hero-only grid, or a
 * message label when no hero matches. Essence taps open an AscendPanel; hero taps close the
 * chooser and pass the hero's unit type to the result handler.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HeroChooserPanel extends InfoWidget {

   private AtlasSkin screen;
   /**
    * Padding in dp around every essence slot and hero portrait cell, scaled through
    * UiIconPaths.scaleDp.
    */
   private static final int CHOOSER_ITEM_MARGIN_DP = 10;

   private static final float PANEL_WIDTH_WORLD_PERCENT = 75;
   private static final float WIDTH_WORLD_PERCENT = 88;
   /**
    * Passed to scaleDp as a dp value to fix the content area's height; it is not applied as a
    * percentage.
    */
   private static final float HEIGHT_WORLD_PERCENT = 120;
   /**
    * Negative pads let the header tab reach 3 dp past each side of its cell and 5.5 dp above it.
    */
   private static final float HEADER_TAB_X_TRANSLATION_DP = -3;
   private static final float HEADER_TAB_Y_TRANSLATION_DP = -5.5f;

   static {
      // The display size is queried at class load; the values are not used.
      Gdx.graphics.getWidth();
      Gdx.graphics.getHeight();
   }

   public HeroChooserPanel(AtlasSkin screen, boolean autoPosition, EssenceTier tier, Tier minRarity, HeroClass heroClass, UnitData unit, ChestResultHandler callback) {
      super(screen, autoPosition);

      this.screen = screen;

      // This table becomes chooserContents below, and each of the three fill paths adds its
      // widgets into it.
      Table container = new Table();

      // Make the header.
      Stack harmonyTab = new Stack();

      Drawable header = this.screen.getDrawable("base/new_hero_chooser/header_tab");
      harmonyTab.add(new Image(header));

      // Add the title label.
      Table nameTable = new Table();
      nameTable.padTop(UiIconPaths.scaleDp(5)).padLeft(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
      nameTable.add(WidgetFactory.titleLabel(UiResources.HERO_CHOOSER_TITLE)).padBottom(UiIconPaths.scaleDp(5));
      harmonyTab.add(nameTable);

      // A Stack draws its children in the order they were added, so the title table sits on top of
      // the tab image.
      contentTable.add(harmonyTab).growX().center().top()
            .padTop(UiIconPaths.scaleDp(HEADER_TAB_Y_TRANSLATION_DP))
            .padLeft(UiIconPaths.scaleDp(HEADER_TAB_X_TRANSLATION_DP))
            .padRight(UiIconPaths.scaleDp(HEADER_TAB_X_TRANSLATION_DP));
      contentTable.row();

      // Create the main content.
      Table chooserContents = container;
      // The height is fixed, so lists longer than the area scroll inside their panes instead of
      // growing the panel.
      contentTable.add(chooserContents).growX().center().top().height(UiIconPaths.scaleDp(HEIGHT_WORLD_PERCENT));
      contentTable.row();
      
      // Raw collection, handed unchanged to UnitChooserGrid, which casts each item to
      // SlotEntryView when it is selected.
      final Collection essenceOptions = HeroEssenceHelper.getEssenceOptions(heroClass, minRarity, unit, tier);
      if (!essenceOptions.isEmpty()) {
          UnitChooserGrid heroSelectGrid = new UnitChooserGrid(this, this.screen, essenceOptions, 3, unit, heroClass, tier, minRarity, callback);
          chooserContents.add(new RecyclerScrollPane(heroSelectGrid)).grow();
      } else {         
              // With no direct options, the layout depends on whether the user owns any essence at
              // all, matching or not.
              if (!SupportUtils.game.getUser().getAllEssences().isEmpty()){

                  Table essenceContainer = new Table();
                  final ScrollPane scrollPane = new ScrollPane(essenceContainer);
                  // Horizontal scrolling is turned off and vertical scrolling is kept, so the grid
                  // only scrolls up and down.
                  scrollPane.setScrollingDisabled(true, false);
                  chooserContents.add(scrollPane).grow();
                  String rarityString = UiResources.ESSENCE_RARITY_PROMPT.format(DisplayStringUtil.unitRarityName(HeroEssenceStats.getMinEssenceRarity(minRarity)));
                  Label raritylabel = WidgetFactory.contentLabelAligned(rarityString, 12, Align.center);
                  // colspan(3) lets the prompt span the three-column grid of slots added beneath
                  // it.
                  essenceContainer.add(raritylabel).width(UiIconPaths.widthPercent(WIDTH_WORLD_PERCENT)).expandX().center().colspan(3);
                  essenceContainer.row();
                  
                  // A single counter is shared by the essence loop and the hero loop, so both fill
                  // one row sequence. For example, with 2 matching essences the first hero becomes
                  // cell 3, and the row breaks after it.
                  int gearSlot = 0;
                  int itemsPerRow = 3;

                  Collection<SlotEntryView> availableEssence = SupportUtils.game.getUser().getAllEssences();

                  for (SlotEntryView entry : availableEssence) {
                     // The aspect and role requirement is the same for every entry. An essence is
                     // shown only if its bundle matches the aspect and its meta matches the role.
                     Pair<PowerType, HeroRole> essenceHeroAspectPair = HeroEssenceHelper.getEssenceSlotRequirements(unit, heroClass, minRarity, tier);
                     if (HeroEssenceHelper.matchesAspect(essenceHeroAspectPair.getFirst(), entry.getBundle())
                           && HeroEssenceHelper.matchesRole(essenceHeroAspectPair.getSecond(), entry.getMeta())) {
                        BounceStack slotBounce = new BounceStack();
                        ItemSlot slot = new ItemSlot(screen);

                        slot.setValue(entry);
                        slotBounce.add(slot);

                        // Each listener captures its own entry, so a tap ascends with exactly that
                        // essence.
                        slotBounce.addListener(new AscendSlotClickListener(this, unit, heroClass, entry, tier, minRarity, callback));

                        essenceContainer.add(slotBounce).size(UiIconPaths.scaleDp(75)).pad(UiIconPaths.scaleDp(HeroChooserPanel.CHOOSER_ITEM_MARGIN_DP));
                        gearSlot++;

                        if (gearSlot % itemsPerRow == 0) {
                           essenceContainer.row();
                        }
                     }
                  }

                  // Matching heroes are appended to the same table after the essences, continuing
                  // the gearSlot count.
                  List<UnitData> matchingHeros = collectMatchingUnits(unit, heroClass, tier, minRarity);

                  for (final UnitData nextUnit : matchingHeros) {
                     HeroPortrait chooserItemView = new HeroPortrait(this.screen);
                     chooserItemView.setHero(nextUnit, BattleMode.DEFAULT, false);
                     chooserItemView.setAspectIcon(true, UnitStats.getUnitGroup(nextUnit.getUnitType()));
                     chooserItemView.setRankBadgeDefault(true, nextUnit, false, false);
                     chooserItemView.setTypeIcon(true, nextUnit.getUnitType());
                     chooserItemView.setTouchable(Touchable.enabled);


                     chooserItemView.addListener(new HeroSlotClickListener(this, callback, chooserItemView));

                     Table innerTable = new Table();
                     innerTable.add(chooserItemView).size(UiIconPaths.scaleDp(80));
                     // Hero portraits get an 80 dp inner table with padding, while essence slots
                     // are 75 dp.
                     essenceContainer.add(innerTable.pad(UiIconPaths.scaleDp(HeroChooserPanel.CHOOSER_ITEM_MARGIN_DP)));

                     gearSlot++;

                     if (gearSlot % itemsPerRow == 0) {
                        essenceContainer.row();
                     }
                  }
              } else {
                  List<UnitData> matchingHeros = collectMatchingUnits(unit, heroClass, tier, minRarity);
                  // With no owned essence and no matching hero, a lone message label goes straight
                  // into the content area without a scroll pane.
                  if (matchingHeros.isEmpty()) {
                      final Label noEssenceLabel = WidgetFactory.contentLabelAligned(UiResources.NO_ESSENCE_OR_HERO_AVAILABLE, 12, Align.center);
                      chooserContents.add(noEssenceLabel).width(UiIconPaths.widthPercent(WIDTH_WORLD_PERCENT)).expandX().center();
                  } else {
                      Table essenceContainer = new Table();
                      final ScrollPane scrollPane = new ScrollPane(essenceContainer);
                      scrollPane.setScrollingDisabled(true, false);
                      chooserContents.add(scrollPane).grow();
                      final Label noEssenceLabel = WidgetFactory.contentLabelAligned(UiResources.HERO_CHOOSER_PROMPT, 12, Align.center);
                      essenceContainer.add(noEssenceLabel).width(UiIconPaths.widthPercent(WIDTH_WORLD_PERCENT)).expandX().center();
                      essenceContainer.row();
                      int gearSlot = 0;
                      int itemsPerRow = 3;
                      // Portraits go into a nested table placed in one cell, so the single-column
                      // prompt above needs no colspan.
                      Table buttonGrid = new Table();
                      // The list is collected again here rather than reusing matchingHeros; both
                      // calls use the same arguments.
                      for (final UnitData nextUnit : collectMatchingUnits(unit, heroClass, tier, minRarity)) {
                         HeroPortrait chooserItemView = new HeroPortrait(this.screen);
                         chooserItemView.setHero(nextUnit, BattleMode.DEFAULT, false);
                         chooserItemView.setAspectIcon(true, UnitStats.getUnitGroup(nextUnit.getUnitType()));
                         chooserItemView.setRankBadgeDefault(true, nextUnit, false, false);
                         chooserItemView.setTypeIcon(true, nextUnit.getUnitType());
                         chooserItemView.setTouchable(Touchable.enabled);


                         chooserItemView.addListener(new HeroSlotTouchListener(this, callback, chooserItemView));

                         Table innerTable = new Table();
                         innerTable.add(chooserItemView).size(UiIconPaths.scaleDp(80));
                         buttonGrid.add(innerTable.pad(UiIconPaths.scaleDp(HeroChooserPanel.CHOOSER_ITEM_MARGIN_DP)));
                         gearSlot++;

                         if (gearSlot % itemsPerRow == 0) {
                            buttonGrid.row();
                         }
                      }
                      essenceContainer.add(buttonGrid).expandX().fillX().center();
                 }
              }
      }

   }

   /**
    * Scans every unit the user owns and keeps those below the content's maximum rarity whose
    * aspect and role match the slot's requirement. Returns a new list in the user's unit order,
    * which is empty when nothing matches.
    */
   private static List<UnitData> collectMatchingUnits(UnitData unit, HeroClass heroClass, EssenceTier tier, Tier minRarity) {
       List<UnitData> matchingHeros = new ArrayList<UnitData>();
       for (UnitData nextUnit : SupportUtils.game.getUser().getUnits()){
           // The comparison is strict: if the maximum rarity's ordinal is 5, a unit at ordinal 5
           // is skipped and one at 4 is kept.
           if (nextUnit.getRarity().ordinal() < ContentHelper.getContentStats().getMaxRarity().ordinal()) {
               PowerType essenceAspect = HeroEssenceHelper.getEssenceSlotRequirements(unit, heroClass, minRarity, tier).getFirst();
               HeroRole essenceRole = HeroEssenceHelper.getEssenceSlotRequirements(unit, heroClass, minRarity, tier).getSecond();
               PowerType unitAspect = HeroEssenceHelper.getHeroAspect(nextUnit.getUnitType());
               HeroRole unitRole = HeroEssenceHelper.getHeroRole(nextUnit.getUnitType());
               if (HeroEssenceHelper.matchesAspect(essenceAspect, unitAspect) && HeroEssenceHelper.matchesRole(essenceRole, unitRole)) {
                   matchingHeros.add(nextUnit);
               }
           }
       }
       return matchingHeros;
   }

   @Override
   public void layout() {
      super.layout();
      // The first layout pass sizes the widget; the width is then forced to 75 percent of the
      // world width.
      contentTable.setWidth(UiIconPaths.widthPercent(PANEL_WIDTH_WORLD_PERCENT));
      contentTable.center();
      // invalidate marks the table dirty so the second super.layout recomputes its cells with the
      // new width.
      contentTable.invalidate();
      // Debug outlines are kept off on every layout pass.
      contentTable.setDebug(false);
      super.layout();
   }

}
