/*
 * Validates and applies a hero drop onto a lineup slot of the tournament defense screen, editing
 * the screen's shared teamSlots and slotStates maps, the lineup adapter's check marks and the
 * dirty flag. A drop is rejected with an error when the unit's type is not allowed for the current
 * chooser type or its battle side does not fit the slot's row. An accepted drop moves, swaps,
 * removes or places the unit, clears another slot holding the same unit type, and strips the unit
 * from the other teams. It then refreshes the hero grid, plays the landing sound, recomputes the
 * power total on the fight button and refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;

final class HeroLineupHandler implements UnitSlotFilter {

   private RoyalTournamentDefenseScreen screen;


   HeroLineupHandler(RoyalTournamentDefenseScreen screen) {
      this.screen = screen;
   }

   /**
    * Returns false only for a rejected drop, after showing the matching error. Every other path
    * returns true. alreadyPlaced matters only on the placement path when the target slot is empty
    * or already holds this unit: there it stops the unit from being written into the slot again.
    */
   @Override
   public final boolean matches(HeroPortrait portrait, UnitData unit, int slot, boolean alreadyPlaced) {
      int totalPower = 0;
      // The type check runs first, so a disallowed unit gets this error even if its side would
      // also not fit the slot.
      if(!UnitStats.isAvailableFor(this.screen.getChooserType(), unit.getUnitType())) {
         this.screen.showError(UiResources.unitNotAllowed);
         return false;
      } else {
         // slots below the front row size are front slots, the rest are back slots
         if(UnitStats.getClassInfo(unit.getUnitType()) == BattleSide.FRONT) {
            // With a front size of 3, slots 0 to 2 are front slots. A FRONT unit dropped on slot 3
            // is rejected here, and a BACK unit on slot 1 is rejected below. A unit whose class is
            // neither FRONT nor BACK may go in any slot.
            if(slot >= FormationUtil.getFrontSize(this.screen.formation)) {
               this.screen.showError(UiResources.frontRowOnly);
               return false;
            }
         } else if(UnitStats.getClassInfo(unit.getUnitType()) == BattleSide.BACK && slot < FormationUtil.getFrontSize(this.screen.formation)) {
            this.screen.showError(UiResources.backRowOnly);
            return false;
         }

         // A non-favorite unit already in this team is being rearranged. It is moved to an empty
         // slot, taken out when dropped on its own slot, or swapped with the occupant. Favorite
         // units and units not yet in the team take the placement path further down.
         if(this.screen.teamSlots.containsValue(unit) && !unit.isFavorite()) {
            // Move case: the unit is written into the target first, so for a moment it sits in two
            // slots. The loop below finds the old slot by unit type and empties it.
            if(this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT)) {
               this.screen.teamSlots.put(slot, unit);
               this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
               RoyalTournamentDefenseScreen.removeFromOtherTeams(this.screen, unit);

               // clear the other slot that still holds a unit of the same type
               for(Integer key : this.screen.teamSlots.keySet()) {
                  // Skipping the target slot keeps the copy just placed there. The break stops
                  // after the first other slot with the same type.
                  if(key.intValue() != slot && this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
                     this.screen.teamSlots.put(key, new UnitData());
                     this.screen.slotStates.put(key, LineupSelectionMode.MANUAL);
                     this.screen.lineupAdapter.setHeroChecked(unit, true, true);
                     this.screen.dirty = true;
                     break;
                  }
               }
            } else {
               // Dropping a unit on the slot it already occupies takes it out of the lineup and
               // unchecks it in the adapter.
               if(this.screen.teamSlots.get(slot).equals(unit)) {
                  this.screen.teamSlots.put(slot, new UnitData());
                  this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                  this.screen.lineupAdapter.setHeroChecked(unit, false, false);
                  if(unit.isFavorite()) {
                     portrait.setChooserSelected(false);
                  }

                  RoyalTournamentDefenseScreen.removeFromOtherTeams(this.screen, unit);
               } else if(!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && this.screen.teamSlots.containsValue(unit)) {
                  if(this.screen.teamSlots.containsValue(unit)) {
                     // swap the unit with the one currently in the target slot
                     UnitData previous = this.screen.teamSlots.get(slot);

                     for(Integer key : this.screen.teamSlots.keySet()) {
                        if(this.screen.teamSlots.get(key).equals(unit)) {
                           this.screen.teamSlots.put(key, previous);
                           this.screen.teamSlots.put(slot, unit);
                           RoyalTournamentDefenseScreen.removeFromOtherTeams(this.screen, unit);
                           break;
                        }
                     }
                  } else {
                     this.screen.lineupAdapter.setHeroChecked(this.screen.teamSlots.get(Integer.valueOf(slot)), false, false);
                     this.screen.teamSlots.put(slot, unit);
                     this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                     this.screen.lineupAdapter.setHeroChecked(unit, true, true);
                     RoyalTournamentDefenseScreen.removeFromOtherTeams(this.screen, unit);

                     for(Integer key : this.screen.teamSlots.keySet()) {
                        if(key.intValue() != slot && this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
                           this.screen.lineupAdapter.setHeroChecked(unit, true, true);
                           this.screen.teamSlots.put(key, new UnitData());
                           this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                        }
                     }
                  }
               }

               this.screen.dirty = true;
            }

            // This path returns before the HERO_LINEUP_CHANGE tutorial event at the end of the
            // method, so rearranging units already in the team does not send that event.
            this.screen.heroGrid.refresh();
            SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");

            // Only non-DEFAULT slots count toward the total. For example, heroes with power 1200
            // and 800 plus two empty slots put 2000 on the fight button.
            for(UnitData placed : this.screen.teamSlots.values()) {
               if(!placed.getUnitType().equals(UnitType.DEFAULT)) {
                  totalPower += placed.getPower();
               }
            }

            this.screen.fightButton.setValue(totalPower);
            this.screen.refresh();
            return true;
         }

         // A new or favorite unit dropped on a slot holding a different unit: the occupant is
         // unchecked in the adapter and replaced.
         if(!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && !this.screen.teamSlots.get(slot).equals(unit)) {
            this.screen.lineupAdapter.setHeroChecked(this.screen.teamSlots.get(Integer.valueOf(slot)), false, false);
            this.screen.teamSlots.put(slot, unit);
            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
            this.screen.lineupAdapter.setHeroChecked(unit, true, true);
            this.screen.dirty = true;
         } else if(!alreadyPlaced) {
            this.screen.teamSlots.put(slot, unit);
            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
            this.screen.lineupAdapter.setHeroChecked(unit, true, true);
         }

         // Another slot holding the same unit type is emptied and the unit is written into the
         // target again, so the type is not left in both slots. Only the first match is cleared.
         for(Integer key : this.screen.teamSlots.keySet()) {
            if(key.intValue() == slot || !this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
               continue;
            }

            this.screen.teamSlots.put(key, new UnitData());
            this.screen.slotStates.put(key, LineupSelectionMode.MANUAL);
            this.screen.lineupAdapter.setHeroChecked(unit, true, true);
            this.screen.teamSlots.put(slot, unit);
            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
            break;
         }

         RoyalTournamentDefenseScreen.removeFromOtherTeams(this.screen, unit);
         this.screen.heroGrid.refresh();

         for(UnitData placed : this.screen.teamSlots.values()) {
            if(!placed.getUnitType().equals(UnitType.DEFAULT)) {
               totalPower += placed.getPower();
            }
         }

         this.screen.fightButton.setValue(totalPower);
         SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
         // Only this path sends the lineup-change tutorial event, after the power total has been
         // set.
         EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));
         this.screen.refresh();
         return true;
      }
   }
}
