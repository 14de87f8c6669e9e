/*
 * A hero chooser for royal tournament battles. It tints each portrait by which of three hero lists
 * the hero belongs to and records those heroes as checked. layout sizes the content table and
 * notch, then calls updatePosition. That call must come last, because the notch height is measured
 * from where the table ends up on stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.screens.DoneCallback;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;

public final class RoyalTournamentChooser extends HeroChooserPanel2 {
   private ArrayList<UnitData> primaryHeroes;
   private ArrayList<UnitData> secondaryHeroes;
   private ArrayList<UnitData> tertiaryHeroes;

   public RoyalTournamentChooser(AtlasSkin viewContext, Array<UnitData> heroes, UnitSlotFilter slotFilter, DoneCallback callback, LineupType lineupType, boolean flag, ArrayList<UnitData> primaryHeroes, ArrayList<UnitData> secondaryHeroes, ArrayList<UnitData> tertiaryHeroes) {
      // The mode is always ROYAL_TOURNAMENT, whatever the caller's context.
      super(viewContext, heroes, slotFilter, callback, BattleMode.ROYAL_TOURNAMENT, lineupType, true);
      this.primaryHeroes = primaryHeroes;
      this.secondaryHeroes = secondaryHeroes;
      this.tertiaryHeroes = tertiaryHeroes;
   }

   @Override
   public final void layout() {
      super.layout();
      this.contentTable.setWidth(UiIconPaths.widthPercent(98.0F));
      this.contentTable.setHeight(UiIconPaths.heightPercent(48.0F));
      // Validating here fixes the table's size before updatePosition reads its stage position.
      this.contentTable.validate();
      this.notchImage.setSize(UiIconPaths.scaleDp(20.0F), UiIconPaths.scaleDp(20.0F));
      this.notchImage.validate();
      this.updatePosition();
   }

   @Override
   public final void updatePosition() {
      super.updatePosition();
      this.contentTable.setX(UiIconPaths.widthPercent(1.0F));
      // The panel sits at 1% of the width from the left and 43% of the height from the bottom, and
      // is 48% of the screen tall.
      this.contentTable.setY(UiIconPaths.heightPercent(43.0F));
      // The notch is brought to the front so the panel does not cover it.
      this.notchImage.toFront();
      // Stretch the notch up to just above the panel's bottom edge.
      this.notchImage.setHeight(this.contentTable.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y + UiIconPaths.scaleDp(5.0F) - this.notchImage.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y);
   }

   @Override
   protected final void setCellSelected(HeroPortrait portrait, boolean selected) {
      if(portrait.getHero() != null) {
         // If any of the three lists is null, no portrait is tinted. The checks run in order
         // primary, secondary, tertiary, so a hero in several lists takes the first match.
         if(this.primaryHeroes != null && this.secondaryHeroes != null && this.tertiaryHeroes != null) {
            if(this.primaryHeroes.contains(portrait.getHero())) {
               portrait.setGreenSelected(selected);
            } else if(this.secondaryHeroes.contains(portrait.getHero())) {
               portrait.setRedSelected(selected);
            } else if(this.tertiaryHeroes.contains(portrait.getHero())) {
               portrait.setOrangeSelected(true);
            }

         }
      }
   }

   @Override
   public final void setHeroChecked(UnitData hero, boolean checked, boolean animate) {
      super.setHeroChecked(hero, checked, animate);
      if(hero != null) {
         // Heroes of the DEFAULT unit type are skipped. Entries are keyed by unit type, so two
         // heroes of one type share a single entry.
         if(!hero.getUnitType().equals(UnitType.DEFAULT)) {
            // Unlike setCellSelected, the lists are not checked for null here, so they must be set
            // before a non-DEFAULT hero is checked.
            if(this.primaryHeroes.contains(hero)) {
               this.savedCheckedByHero.put(hero.getUnitType(), Boolean.valueOf(true));
            } else if(this.secondaryHeroes.contains(hero)) {
               this.savedCheckedByHero.put(hero.getUnitType(), Boolean.valueOf(true));
            } else if(this.tertiaryHeroes.contains(hero)) {
               this.savedCheckedByHero.put(hero.getUnitType(), Boolean.valueOf(true));
            }

         }
      }
   }

   /**
    * This only replaces the references; portraits already drawn are not retinted until their
    * selection is set again.
    */
   public final void setHeroLists(ArrayList<UnitData> primaryHeroes, ArrayList<UnitData> secondaryHeroes, ArrayList<UnitData> tertiaryHeroes) {
      this.primaryHeroes = primaryHeroes;
      this.secondaryHeroes = secondaryHeroes;
      this.tertiaryHeroes = tertiaryHeroes;
   }

   @Override
   protected final String getNotchDrawableName() {
      return "base/new_hero_chooser/tooltip_notch_long";
   }

   @Override
   protected final String getLongTapDrawableName() {
      return "base/new_hero_chooser/tooltip_choose_hero";
   }
}
