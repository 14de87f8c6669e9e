/*
 * Builds the spar team formation panel by turning each slot's unit into a SparTeamSlot portrait
 * styled for the screen's game mode. FormationTable's constructor reaches createSlot before the
 * subclass field is assigned, so the screen is parked in a static field during the super call and
 * read back through screen(). Empty slots and DEFAULT-type units become faded placeholders. Other
 * units get battle-mode portraits whose aspect, rank and type icons follow the hero chooser's sort
 * toggles.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;

public final class SparFormationPanel extends FormationTable {
   /**
    * The screen of the panel under construction: FormationTable's constructor calls refresh, and
    * through it createSlot, before this.screen is set.
    */
   private static SparScreen building;
   private SparScreen screen;

   public SparFormationPanel(SparScreen screen, RowLayout rowLayout, GuildEntry guildEntry) {
      // hold runs as an argument expression, so building is set before FormationTable's
      // constructor starts. It is cleared right after, once the instance field takes over.
      super(hold(screen), rowLayout, guildEntry.message.relatedQuests);
      building = null;
      this.screen = screen;
   }

   private static SparScreen hold(SparScreen screen) {
      building = screen;
      return screen;
   }

   /**
    * While this.screen is still null, during the super constructor, this returns the static screen
    * instead.
    */
   private SparScreen screen() {
      return this.screen != null ? this.screen : building;
   }

   @Override
   protected final HeroPortrait createSlot(UnitData unit) {
      SparTeamSlot slot = new SparTeamSlot(this.screen(), this.screen().skin, UnitDisplayMode.UNIT_MODE, this.extraIds);
      slot.rebuildHealthBar(false);
      if (unit != null) {
         slot.setHero(unit, this.screen().gameMode, true);
         // A unit whose stat minimum for the current mode is 0 shows no bars.
         if (unit.getStatMin(this.screen().gameMode) == 0) {
            slot.hideBars(true);
         }

         slot.rebuildHealthBar(false);
         if (unit.getUnitType() == UnitType.DEFAULT) {
            // DEFAULT units drop the portrait filled above and use a blank, 0.45-alpha
            // ability-mode slot, the same as an empty slot.
            slot = new SparTeamSlot(this.screen(), this.screen().skin, UnitDisplayMode.UNIT_MODE, this.extraIds);
            slot.hideBars(true);
            slot.setAbilityMode(true);
            slot.getColor().a = 0.45F;
            slot.setBattleMode(false);
         } else {
            slot.setBattleMode(true);
            slot.setAspectIcon(HeroChooserPanel2.isAspectSortOn(), UnitStats.getUnitGroup(unit.getUnitType()));
            boolean showBadge;
            // The rank badge is shown unless the mode is expedition or the unit is boosted.
            if (!this.screen().gameMode.equals(BattleMode.EXPEDITION) && !unit.isBoosted()) {
               showBadge = true;
            } else {
               showBadge = false;
            }

            slot.setRankBadgeDefault(HeroChooserPanel2.isRoleSortOn(), unit, showBadge, false);
            slot.setTypeIcon(HeroChooserPanel2.isResistanceSortOn(), unit.getUnitType());
            if (unit.getStatMin(this.screen().gameMode) > 0) {
               if (this.screen().gameMode.equals(BattleMode.CRYPT)) {
                  ;
               }

               if (!this.screen().gameMode.equals(BattleMode.EXPEDITION)) {
                  if (this.screen().gameMode.equals(BattleMode.CASTLE_WAR)) {
                     ;
                  }
               }
            }
         }
      } else {
         slot.hideBars(true);
         slot.setBattleMode(false);
         slot.setAbilityMode(true);
         slot.getColor().a = 0.45F;
      }

      return slot;
   }
}
