/*
 * Checks and applies the placement of a hero into a numbered lineup slot on the shared
 * RoyalTournamentScreen, editing its teamSlots and slotStates maps in step. A placement is
 * refused, with an error, only when a front-line unit targets a back-row slot or a back-line unit
 * targets a front-row slot. Otherwise the slot is filled, cleared or swapped, and other slots
 * holding the same unit type are emptied. The unit also goes through removeFromOtherTeams, and the
 * fight button's power total is recomputed before the screen refreshes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;

final class LineupSlotHandler implements UnitSlotFilter {
    private RoyalTournamentScreen screen;
    LineupSlotHandler(RoyalTournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean matches(HeroPortrait portrait, UnitData unit, int slot, boolean init) {
        // Front liners must stay in the front row slots and back liners in the back row slots
        if (UnitStats.getClassInfo(unit.getUnitType()) == BattleSide.FRONT) {
            // The front row is the slots below getFrontSize: with a front size of 3, a FRONT unit
            // may use slots 0 to 2 and a BACK unit only slot 3 upward, while units of any other
            // side skip this check.
            if (slot >= FormationUtil.getFrontSize(this.screen.formation)) {
                this.screen.showError(UiResources.frontLineupMessage);
                return false;
            }
        }
        else if (UnitStats.getClassInfo((unit.getUnitType())) == BattleSide.BACK && slot < FormationUtil
                                                                                            .getFrontSize(this.screen.formation)) {
            this.screen.showError(UiResources.backLineupMessage);
            return false;
        }

        // The unit is already in the lineup and is not a favorite
        if (this.screen.teamSlots.containsValue(unit) && !unit.isFavorite()) {

            // A slot counts as empty when its unit type is DEFAULT; here the already placed hero
            // moves into an empty slot and the loop below clears the first other slot holding the
            // same unit type.
            if(this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT)) {
                this.screen.teamSlots.put(slot, unit);
                this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                RoyalTournamentScreen.removeFromOtherTeams(this.screen, unit);
                for (Integer key : this.screen.teamSlots.keySet()) {
                    if (key != slot && this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
                        //remove dupe from old slot
                        this.screen.teamSlots.put(key, new UnitData());
                        this.screen.slotStates.put(key, LineupSelectionMode.MANUAL);
                        this.screen.heroPanel.setHeroChecked(unit, true, true);
                        break;
                    }
                }
            } else if (this.screen.teamSlots.get(slot).equals(unit)) {
                this.screen.teamSlots.put(slot, new UnitData());
                this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                this.screen.heroPanel.setHeroChecked(unit, false, false);
                if (unit.isFavorite()) {
                    portrait.setChooserSelected(false);
                }
                RoyalTournamentScreen.removeFromOtherTeams(this.screen, unit);


            } else if(!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && this.screen.teamSlots.containsValue(unit)) {
                UnitData heroToSwapInto;
                if (this.screen.teamSlots.containsValue(unit)) {
                    // Actually swapping two active heroes
                    heroToSwapInto = this.screen.teamSlots.get(slot);
                    for (Integer key : this.screen.teamSlots.keySet()) {
                        if (this.screen.teamSlots.get(key).equals(unit)) {
                            this.screen.teamSlots.put(key, heroToSwapInto);
                            this.screen.teamSlots.put(slot, unit);
                            RoyalTournamentScreen.removeFromOtherTeams(this.screen, unit);
                            break;
                        }
                    }
                } else {

                    //deactivate the replaced hero in the hero panel
                    this.screen.heroPanel.setHeroChecked(this.screen.teamSlots.get(slot), false, false);
                    this.screen.teamSlots.put(slot, unit);
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                    this.screen.heroPanel.setHeroChecked(unit, true, true);
                    RoyalTournamentScreen.removeFromOtherTeams(this.screen, unit);
                    for (Integer key : this.screen.teamSlots.keySet()) {
                        if (key != slot && this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
                            this.screen.heroPanel.setHeroChecked(unit, true, true);
                            //remove dupe from old slot
                            this.screen.teamSlots.put(key, new UnitData());
                            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                        }
                    }
                }

            }
            this.screen.heroGrid.refresh();
            SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");

            // Power sums only non-DEFAULT slots, so heroes of power 120 and 80 plus one empty slot
            // give 200 on the fight button.
            int power = 0;
            for (UnitData heroAtSh : this.screen.teamSlots.values()) {
                if (!heroAtSh.getUnitType().equals(UnitType.DEFAULT))
                    power += heroAtSh.getPower();
            }
            this.screen.fightButton.setValue(power);
            this.screen.refreshContent();
            return true;
        }
        // Replace the hero occupying the slot
        else if (!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && !this.screen.teamSlots.get(slot).equals(unit)) {
            this.screen.heroPanel.setHeroChecked(this.screen.teamSlots.get(slot), false, false);
            this.screen.teamSlots.put(slot, unit);
            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
            this.screen.heroPanel.setHeroChecked(unit, true, true);
        } // Place the unit into the slot
        else if(!init){
            this.screen.teamSlots.put(slot, unit);
            this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
            this.screen.heroPanel.setHeroChecked(unit, true, true);
        }
        // removes dupes from teams
        for (Integer key : this.screen.teamSlots.keySet()) {
            if (key != slot && this.screen.teamSlots.get(key).getUnitType().equals(unit.getUnitType())) {
                //remove dupe from old slot
                this.screen.teamSlots.put(key, new UnitData());
                this.screen.slotStates.put(key, LineupSelectionMode.MANUAL);
                this.screen.heroPanel.setHeroChecked(unit, true, true);
                this.screen.teamSlots.put(slot, unit);
                this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                break;
            }
        }
        RoyalTournamentScreen.removeFromOtherTeams(this.screen, unit);
        int power2 = 0;
        for (UnitData heroAtSlot : this.screen.teamSlots.values()) {
            if (!heroAtSlot.getUnitType().equals(UnitType.DEFAULT))
                power2 += heroAtSlot.getPower();
        }
        this.screen.fightButton.setValue(power2);
        SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
        // The tutorial system is told of a lineup change only on this path; the earlier branch for
        // heroes already in the lineup returns before reaching it.
        EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));
        this.screen.refreshContent();
        return true;
    }
}
