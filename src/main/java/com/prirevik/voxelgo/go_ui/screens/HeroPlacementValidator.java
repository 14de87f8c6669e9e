/*
 * Decides whether a hero may go into a given lineup slot of the hero chooser and, when it may,
 * performs the placement directly on the chooser's shared state: teamSlots (slot index to unit,
 * where a unit of DEFAULT type marks an empty slot), slotStates, the heroSlots check marks, the
 * hero grid and the fight button's power total. matches first runs mode and formation checks, each
 * of which rejects by returning false. In a castle-war defense lineup it may instead open a
 * conflict dialog whose ConflictChoiceListener calls matches again later. Past the checks it
 * moves, removes, swaps or adds the hero, then refreshes the screen, plays a landing sound and
 * returns true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import app.SupportUtils;

import java.util.Iterator;

/**
 *  Provides a set of validation rules on a hero to determine whether it can be placed in {@link HeroChooser} or not
 */
final class HeroPlacementValidator implements UnitSlotFilter {
    /**
     * The chooser whose fields this validator reads and changes; ConflictChoiceListener also
     * reaches the player through it.
     */
    final HeroChooser screen;

    HeroPlacementValidator(HeroChooser chooser) {
        this.screen = chooser;
    }


    @Override
    public final boolean matches(HeroPortrait portrait, UnitData hero, int slot, boolean replace) {
        // Heroes not available in the current mode are refused without any message, unlike the
        // later checks, which show an error or a dialog.
        if (!UnitStats.isAvailableForMode(this.screen.gameMode, hero.getUnitType())) {
            return false;
        } else {
            // Slot numbers below the formation's front size are front slots: with a front size of
            // 2, a FRONT hero is refused at slot 2 or higher and a BACK hero at slot 0 or 1, while
            // heroes of any other side pass both tests.
            if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.FRONT) {
                if (slot >= FormationUtil.getFrontSize(this.screen.formation)) {
                    this.screen.showError(UiResources.FRONT_HERO_BACK_SLOT);
                    return false;
                }
            } else if (UnitStats.getClassInfo(hero.getUnitType()) == BattleSide.BACK && slot < FormationUtil.getFrontSize(this.screen.formation)) {
                this.screen.showError(UiResources.BACK_HERO_FRONT_SLOT);
                return false;
            }

            // In expeditions a hero below level 20 cannot be added, but a replace call skips this
            // check, so a level-15 hero is refused only when replace is false.
            if (this.screen.gameMode == BattleMode.EXPEDITION && hero.getLevel() < 20 && !replace) {
                this.screen.showError(ActionError.EXPEDITION_HERO_TOO_LOW);
                return false;
            }

            // A zero getStatMin for the current mode refuses the hero in any mode listed in
            // HeroChooser.dungeons; because this runs first, a crypt hero reaches the timed crypt
            // message below only when CRYPT is not in that list.
            if (HeroChooser.dungeons.contains(this.screen.gameMode) && hero.getStatMin(this.screen.gameMode) == 0) {
                this.screen.showError(ActionError.EXPEDITION_HERO_DEAD);
                return false;
            }

            // The crypt refusal shows a timed message naming the hero, with a duration argument of
            // 4.
            if(this.screen.gameMode == BattleMode.CRYPT && hero.getStatMin(this.screen.gameMode) == 0) {
                this.screen.showTimedError(UiResources.CRYPT_HERO_DEFEATED.format(DisplayStringUtil.unitName(hero.getUnitType())), 4f);
                return false;
            }

            // In a normal castle war, a hero already recorded as equipment on the current user's
            // unit in side one of the current match is refused; the null check on the current
            // match stops the chain when no match is loaded.
            if(this.screen.gameMode == BattleMode.CASTLE_WAR  && SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getKind() == WarType.NORMAL && SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).hasEquipment(hero.getUnitType())) {
                this.screen.showTimedError(UiResources.WAR_HERO_ALREADY_USED.format(DisplayStringUtil.unitName(hero.getUnitType())), 4f);
                return false;
            }

            // forceReady is set before the conflict scan, so it stays set even when this call ends
            // in the conflict dialog and returns false.
            this.screen.forceReady = true;
            LineupType conflictingType;
            // Only when the lineup being edited is itself a castle defense type: scan the user's
            // other defense lineups for this hero's type and stop at the first one that holds it.
            if(this.screen.gameMode == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseTypes().contains(this.screen.chooserType)) {
                conflictingType = null;
                Iterator lineupTypes = WarStats.getCastleDefenseTypes().iterator();

                while(lineupTypes.hasNext()) {
                    LineupType lineupType = (LineupType)lineupTypes.next();
                    if(lineupType != this.screen.chooserType) {
                        Lineup lineup = SupportUtils.game.getUser().getLineup(lineupType);
                        if(lineup != null && lineup.heroes.contains(hero.getUnitType())) {
                            conflictingType = lineupType;
                            break;
                        }
                    }
                }

                // A hero found in another defense lineup is not placed now; the dialog's callback
                // removes it there and repeats this call with the same portrait, slot and replace
                // flag.
                if(conflictingType != null) {
                    ChoiceDialog dialog = new ChoiceDialog();
                    dialog.setTitle(UiResources.LINEUP_CONFLICT_TITLE);
                    dialog.setMessage(UiResources.LINEUP_CONFLICT_MESSAGE);
                    dialog.setFirstText(UiResources.LINEUP_CONFLICT_FIRST_OPTION);
                    dialog.setSecondText(UiResources.LINEUP_CONFLICT_SECOND_OPTION);
                    dialog.setCallback(new ConflictChoiceListener(this, conflictingType, hero, portrait, slot, replace));
                    dialog.confirm();
                    // The result of that repeated call is not returned to this caller, which only
                    // sees false.
                    return false;
                }
            }


            // Set when the replace branch fills an empty slot, so the move/swap branch below is
            // skipped and the add branch runs with the hero already in place.
            boolean placedByReplace = false;
            if (replace) {
                // teamSlots must hold an entry for slot, since get is dereferenced directly here
                // and in the branches below.
                if (this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT)) {
                    this.screen.teamSlots.put(slot,hero);
                    placedByReplace = true;
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                    this.screen.heroSlots.setHeroChecked(hero, true, true);
                    // Also checks the user's own record for this unit type, which may be a
                    // different object from hero, and marks it as checked too.
                    if (SupportUtils.game.getUser().getUnitData(hero.getUnitType()) != null) {
                        this.screen.allHeroes.indexOf(SupportUtils.game.getUser().getUnitData(hero.getUnitType()), false);
                        this.screen.heroSlots.setHeroChecked(SupportUtils.game.getUser().getUnitData(hero.getUnitType()), true, false);
                    }
                } else if (((UnitData)this.screen.teamSlots.get(slot)).equals((Object)hero)) {
                    // Replace on a slot already holding this same hero clears it to a fresh empty
                    // unit, unchecks the hero and deselects its portrait; placedByReplace stays
                    // false, so the code below still runs.
                    this.screen.teamSlots.put(slot, new UnitData());
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                    this.screen.heroSlots.setHeroChecked(hero, false, false);
                    portrait.setChooserSelected(false);
                }
            }


            // The hero is already somewhere in the team and is not the hired mercenary: move, remove or swap it
            // instead of adding a copy.
            if (!placedByReplace && this.screen.teamSlots.containsValue(hero) && !hero.isMercenary()) {
                // The move/swap branch sends the tutorial lineup-change event before changing
                // anything; the add branch sends it at the end.
                EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));

                // Labelled block so the slot scans below can leave the whole if/else chain with
                // break placement and go straight to the shared refresh code.
                placement:
                if (this.screen.teamSlots.get(slot).getUnitType() == UnitType.DEFAULT) {
                    this.screen.teamSlots.put(slot, hero);
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);

                    // Moving into an empty slot: after placing the hero, find the first other slot
                    // in key order with the same unit type and empty it; if none exists, break
                    // placement skips that step.
                    Iterator slotKeys = this.screen.teamSlots.keySet().iterator();
                    Integer otherSlot;
                    do {
                        if (!slotKeys.hasNext()) {
                            break placement;
                        }
                        otherSlot = (Integer)slotKeys.next();
                    } while(otherSlot == slot || !((UnitData)this.screen.teamSlots.get(otherSlot)).getUnitType().equals(hero.getUnitType()));
                    this.screen.teamSlots.put(otherSlot, new UnitData());
                    this.screen.slotStates.put(otherSlot, LineupSelectionMode.MANUAL);
                    this.screen.heroSlots.setHeroChecked(hero, true, true);

                } else if (this.screen.teamSlots.get(slot).equals(hero)) {
                   // Choosing the slot that already holds this hero takes it out of the team; the
                   // portrait is deselected only for a locked hero.
                   this.screen.teamSlots.put(slot, new UnitData());
                   this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                   this.screen.heroSlots.setHeroChecked(hero, false, false);
                   if (hero.isLocked()) {
                       portrait.setChooserSelected(false);
                   }
                } else if (!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && this.screen.teamSlots.containsValue(hero)) {
                    // Target slot holds a different hero: find the slot holding this hero by
                    // equals, then swap when both are on the same side, otherwise empty the hero's
                    // old slot and uncheck the displaced occupant.
                    if (this.screen.teamSlots.containsValue(hero)) {
                        UnitData occupant = this.screen.teamSlots.get(slot);
                        // For example, hero A in slot 3 dropped on slot 1 holding B: same side
                        // gives slot 1 = A and slot 3 = B; different sides give slot 1 = A and
                        // slot 3 empty.
                        boolean sameSide = UnitStats.getClassInfo(hero.getUnitType()) == UnitStats.getClassInfo(occupant.getUnitType());

                        Integer heroSlot;
                        Iterator heroSlotKeys = this.screen.teamSlots.keySet().iterator();
                        do {
                            if (!heroSlotKeys.hasNext()) {
                                break placement;
                            }
                            heroSlot = (Integer)heroSlotKeys.next();
                        } while(!this.screen.teamSlots.get(heroSlot).equals(hero));

                        if (sameSide) {
                            this.screen.teamSlots.put(heroSlot, occupant);
                        } else {
                            this.screen.teamSlots.put(heroSlot,new UnitData());
                            this.screen.heroSlots.setHeroChecked(occupant, false, false);
                        }

                        this.screen.teamSlots.put(slot, hero);
                    } else {
                        this.screen.heroSlots.setHeroChecked(this.screen.teamSlots.get(slot), false, false);
                        this.screen.teamSlots.put(slot,hero);
                        this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                        this.screen.heroSlots.setHeroChecked(hero, true, true);
                        Iterator otherSlotKeys = this.screen.teamSlots.keySet().iterator();

                        while(otherSlotKeys.hasNext()) {
                            Integer otherSlot = (Integer)otherSlotKeys.next();
                            if (otherSlot != slot && this.screen.teamSlots.get(otherSlot).getUnitType().equals(hero.getUnitType())) {
                                this.screen.heroSlots.setHeroChecked(hero, true, true);
                                this.screen.teamSlots.put(otherSlot, new UnitData());
                                this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                            }
                        }
                    }
                }

                // Shared finish for the move, remove and swap paths, including the break placement
                // exits.
                this.screen.forceReady = true;
                this.screen.heroGrid.refresh();
                this.screen.onHeroPlaced();
                SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
                // The fight button shows the sum of getPower over non-empty slots; units of power
                // 500 and 700 plus one empty slot give 1200.
                Iterator units = this.screen.teamSlots.values().iterator();

                int totalPower = 0;
                while (units.hasNext()) {
                    UnitData unit = (UnitData) units.next();
                    if (!unit.getUnitType().equals(UnitType.DEFAULT)) {
                        totalPower += unit.getPower();
                    }
                }

                this.screen.fightButton.setValue(totalPower);
                this.screen.refreshContent();
                return true;
            } else {
                // The hero is not yet in the team, or was just placed by replace: an occupied slot
                // with another hero is overwritten and that hero marked as out of the lineup.
                if (!this.screen.teamSlots.get(slot).getUnitType().equals(UnitType.DEFAULT) && !((UnitData)this.screen.teamSlots.get(slot)).equals(hero)) {
                    // Overwriting another hero: that hero is unchecked first, then the new one is
                    // placed and checked.
                    this.screen.heroSlots.setHeroChecked(this.screen.teamSlots.get(slot), false, false);
                    this.screen.teamSlots.put(slot, hero);
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                    this.screen.heroSlots.setHeroChecked(hero, true, true);

                } else if (!replace) {
                    // An empty slot is filled here only for a non-replace call; a replace call has
                    // already filled it above or left it empty after clearing the hero.
                    this.screen.teamSlots.put(slot, hero);
                    this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                    this.screen.heroSlots.setHeroChecked(hero, true, true);
                }

                // Clears another slot holding the same unit type, compared by type rather than by
                // object, and stops at the first match, so at most one duplicate is cleared per
                // call.
                Iterator slotKeys = this.screen.teamSlots.keySet().iterator();

                while(slotKeys.hasNext()) {
                    Integer otherSlot = (Integer)slotKeys.next();
                    if (otherSlot != slot && this.screen.teamSlots.get(otherSlot).getUnitType().equals(hero.getUnitType())) {
                        this.screen.teamSlots.put(otherSlot,  new UnitData());
                        this.screen.slotStates.put(otherSlot, LineupSelectionMode.MANUAL);
                        this.screen.heroSlots.setHeroChecked(hero, true, true);
                        //set item in slot
                        this.screen.teamSlots.put(slot, hero);
                        this.screen.slotStates.put(slot, LineupSelectionMode.MANUAL);
                        break;
                    }
                }

                // Power is recomputed the same way as in the move branch, summing getPower over
                // slots whose type is not DEFAULT.
                this.screen.heroGrid.refresh();
                Iterator units = this.screen.teamSlots.values().iterator();

                int totalPower = 0;
                while (units.hasNext()) {
                    UnitData unit = (UnitData) units.next();
                    if (!unit.getUnitType().equals(UnitType.DEFAULT)) {
                        totalPower += unit.getPower();
                    }
                }

                this.screen.fightButton.setValue(totalPower);
                SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
                EventBus.send(EffectFactory.createTutorialEvent(this.screen.gameContext.getUser(), TutorialEventType.HERO_LINEUP_CHANGE));

                // refreshContent runs last so the screen redraws from the fully updated slots.
                this.screen.refreshContent();
                return true;
            }
        }
    }

}
