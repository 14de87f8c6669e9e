/*
 * Decides whether a hero may be placed in a team-screen lineup slot and, if so, writes it into the
 * screen's slot map. The hero's class is checked against the row, then against the rules of the
 * current battle mode; a rejection logs a message and returns false. In castle-war defense stages,
 * a hero already standing in another defense lineup opens a confirmation dialog, whose callback
 * clears it there and calls matches again. An accepted hero is placed, removed, moved or swapped,
 * its slot is marked MANUAL and the chooser checkmarks are updated. The lineup view, power total,
 * sound and tutorial event then follow.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.Iterator;

final class HeroLineupListener implements UnitSlotFilter {
    /**
     * Team screen whose slot maps, mode, stage and widgets this filter reads and changes; the swap
     * callback also reaches playerData through it.
     */
    final TeamSelectScreen lineup;

    HeroLineupListener(TeamSelectScreen lineup) {
        this.lineup = lineup;
    }

    @Override // com.prirevik.voxelgo.go_ui.screens.UnitSlotFilter
    public final boolean matches(final HeroPortrait proxy, final UnitData data, final int index, final boolean replace) {
        // Row rule: with a front size of 2, a FRONT unit is refused at index 2 and above, and a
        // BACK unit is refused at index 0 or 1; a class that is neither skips this check.
        if (UnitStats.getClassInfo(data.getUnitType()) == BattleSide.FRONT) {
            if (index >= FormationUtil.getFrontSize(this.lineup.slotLayout)) {
                TeamSelectScreen.logMessage(UiResources.frontUnitInBackRow);
                return false;
            }
        } else if (UnitStats.getClassInfo(data.getUnitType()) == BattleSide.BACK && index < FormationUtil.getFrontSize(this.lineup.slotLayout)) {
            TeamSelectScreen.logMessage(UiResources.backUnitInFrontRow);
            return false;
        }
        // Expedition needs level 20 or more unless replace is set, so a level 19 hero can't be
        // added fresh but can still be tapped out.
        if (this.lineup.mode == BattleMode.EXPEDITION && data.getLevel() < 20 && !replace) {
            TeamSelectScreen.logErrorEvent(ActionError.EXPEDITION_HERO_TOO_LOW);
            return false;
        } else if (TeamSelectScreen.expeditionModes.contains(this.lineup.mode) && data.getStatMin(this.lineup.mode) == 0) {
            TeamSelectScreen.logErrorEvent(ActionError.EXPEDITION_HERO_DEAD);
            return false;
        } else if (this.lineup.mode == BattleMode.CRYPT && data.getStatMin(this.lineup.mode) == 0) {
            TeamSelectScreen.logFormatError(UiResources.cryptHeroDefeated.format(DisplayStringUtil.unitName(data.getUnitType())), 4.0f);
            return false;
        } else if (this.lineup.mode == BattleMode.CASTLE_WAR && SupportUtils.game.getCurrentMatch() != null && SupportUtils.game.getCurrentMatch().getSideOneData().findUnit(SupportUtils.game.getUser().getId()).hasEquipment(data.getUnitType())) {
            TeamSelectScreen.logFormatError(UiResources.warHeroAlreadyUsed.format(DisplayStringUtil.unitName(data.getUnitType())), 4.0f);
            return false;
        } else {
            // Set before any slot changes, and also on the path that only opens the confirmation
            // dialog.
            this.lineup.locked = true;
            if (this.lineup.mode == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseTypes().contains(this.lineup.stageType)) {
                // A hero that already stands in another war lineup has to be taken out of it first
                LineupType conflictSlot = null;
                // Scans the other defense lineup types in set order; the first one holding this
                // unit type is the one the dialog offers to clear.
                Iterator<LineupType> it = WarStats.getCastleDefenseTypes().iterator();
                while (it.hasNext()) {
                    LineupType slotType = it.next();
                    if (slotType == this.lineup.stageType) {
                        continue;
                    }
                    Lineup otherLineup = SupportUtils.game.getUser().getLineup(slotType);
                    if (otherLineup != null && otherLineup.heroes.contains(data.getUnitType())) {
                        conflictSlot = slotType;
                        break;
                    }
                }
                // Nothing is placed yet: the callback submits the other lineup without this hero
                // and then repeats this call with the same arguments, which finds no conflict.
                if (conflictSlot != null) {
                    ChoiceDialog confirm = new ChoiceDialog();
                    confirm.setTitle(UiResources.heroSwapTitle);
                    confirm.setMessage(UiResources.heroSwapMessage);
                    confirm.setFirstText(UiResources.confirmLabel);
                    confirm.setSecondText(UiResources.cancelLabel);
                    confirm.setCallback(new HeroSwapConfirmCallback(this, conflictSlot, data, proxy, index, replace));
                    confirm.confirm();
                    return false;
                }
            }
            // Must be read before the replace branch fills the slot; otherwise the block below
            // would see the just-placed hero as already in the lineup and treat it as a move.
            boolean filledEmpty = replace && this.lineup.slotHeroes.get(index).getUnitType().equals(UnitType.DEFAULT);
            if (replace) {
                // Replace on an empty slot fills it, and replace on a slot holding this hero
                // empties it with a new UnitData; a slot holding a different hero is left alone
                // here.
                if (this.lineup.slotHeroes.get(index).getUnitType().equals(UnitType.DEFAULT)) {
                    this.lineup.slotHeroes.put(index, data);
                    this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                    this.lineup.teamChooser.setHeroChecked(data, true, true);
                    // Also checks the user's own entry for this unit type in the chooser, in case
                    // data is a different object with the same type.
                    if (SupportUtils.game.getUser().getUnitData(data.getUnitType()) != null) {
                        this.lineup.availableHeroes.indexOf(SupportUtils.game.getUser().getUnitData(data.getUnitType()), false);
                        this.lineup.teamChooser.setHeroChecked(SupportUtils.game.getUser().getUnitData(data.getUnitType()), true, false);
                    }
                } else {
                    if (this.lineup.slotHeroes.get(index).equals(data)) {
                        this.lineup.slotHeroes.put(index, new UnitData());
                        this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                        this.lineup.teamChooser.setHeroChecked(data, false, false);
                        proxy.setChooserSelected(false);
                    }
                }
            }
            // Moving a hero that already sits in some slot; favorite heroes and a slot filled just
            // above skip this block.
            if (!filledEmpty && this.lineup.slotHeroes.containsValue(data) && !data.isFavorite()) {
                EventBus.send(EffectFactory.createTutorialEvent(this.lineup.playerData, TutorialEventType.HERO_LINEUP_CHANGE));
                // Empty target, so this is a move: a hero in slot 3 dropped on empty slot 0 goes
                // to slot 0, and slot 3, the first other slot with its type, is emptied.
                if (this.lineup.slotHeroes.get(index).getUnitType().equals(UnitType.DEFAULT)) {
                    this.lineup.slotHeroes.put(index, data);
                    this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                    Iterator<Integer> it3 = this.lineup.slotHeroes.keySet().iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            Integer num = it3.next();
                            if (num.intValue() != index && this.lineup.slotHeroes.get(num).getUnitType().equals(data.getUnitType())) {
                                this.lineup.slotHeroes.put(num, new UnitData());
                                this.lineup.slotStates.put(num, LineupSelectionMode.MANUAL);
                                this.lineup.teamChooser.setHeroChecked(data, true, true);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Dropping a hero on its own slot takes it out of the lineup.
                    if (this.lineup.slotHeroes.get(index).equals(data)) {
                        this.lineup.slotHeroes.put(index, new UnitData());
                        this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                        this.lineup.teamChooser.setHeroChecked(data, false, false);
                        if (data.isFavorite()) {
                            proxy.setChooserSelected(false);
                        }
                    } else {
                        if (!this.lineup.slotHeroes.get(index).getUnitType().equals(UnitType.DEFAULT) && this.lineup.slotHeroes.containsValue(data)) {
                            if (this.lineup.slotHeroes.containsValue(data)) {
                                // Swap: with A in slot 1 and B in slot 4, dropping B on slot 1
                                // puts A in slot 4 and B in slot 1.
                                UnitData unitData = this.lineup.slotHeroes.get(index);
                                Iterator<Integer> it4 = this.lineup.slotHeroes.keySet().iterator();
                                while (true) {
                                    if (it4.hasNext()) {
                                        Integer num2 = it4.next();
                                        if (this.lineup.slotHeroes.get(num2).equals(data)) {
                                            this.lineup.slotHeroes.put(num2, unitData);
                                            this.lineup.slotHeroes.put(index, data);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                this.lineup.teamChooser.setHeroChecked(this.lineup.slotHeroes.get(Integer.valueOf(index)), false, false);
                                this.lineup.slotHeroes.put(index, data);
                                this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                                this.lineup.teamChooser.setHeroChecked(data, true, true);
                                Iterator<Integer> it5 = this.lineup.slotHeroes.keySet().iterator();
                                while (it5.hasNext()) {
                                    Integer num3 = it5.next();
                                    if (num3.intValue() != index && this.lineup.slotHeroes.get(num3).getUnitType().equals(data.getUnitType())) {
                                        this.lineup.teamChooser.setHeroChecked(data, true, true);
                                        this.lineup.slotHeroes.put(num3, new UnitData());
                                        this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                                    }
                                }
                            }
                        }
                    }
                }
                this.lineup.locked = true;
                // Power shown on the fight button is the sum over non-empty slots: heroes of 1200
                // and 800 power with three empty slots give 2000.
                this.lineup.lineupView.refresh();
                this.lineup.refreshTutorialHighlights();
                SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
                int i2 = 0;
                Iterator<UnitData> it6 = this.lineup.slotHeroes.values().iterator();
                while (it6.hasNext()) {
                    UnitData next = it6.next();
                    i2 += next.getUnitType().equals(UnitType.DEFAULT) ? 0 : next.getPower();
                }
                this.lineup.fightButton.setValue(i2);
                this.lineup.refreshLineup();
                return true;
            } else if (!this.lineup.slotHeroes.get(index).getUnitType().equals(UnitType.DEFAULT) && !this.lineup.slotHeroes.get(index).equals(data)) {
                this.lineup.teamChooser.setHeroChecked(this.lineup.slotHeroes.get(Integer.valueOf(index)), false, false);
                this.lineup.slotHeroes.put(index, data);
                this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                this.lineup.teamChooser.setHeroChecked(data, true, true);
            } else if (!replace) {
                this.lineup.slotHeroes.put(index, data);
                this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                this.lineup.teamChooser.setHeroChecked(data, true, true);
            }
            // Keeps a unit type in one slot only: the first other slot with this type is emptied
            // and the hero is put at index again.
            Iterator<Integer> it7 = this.lineup.slotHeroes.keySet().iterator();
            while (true) {
                if (it7.hasNext()) {
                    Integer num4 = it7.next();
                    if (num4.intValue() != index && this.lineup.slotHeroes.get(num4).getUnitType().equals(data.getUnitType())) {
                        this.lineup.slotHeroes.put(num4, new UnitData());
                        this.lineup.slotStates.put(num4, LineupSelectionMode.MANUAL);
                        this.lineup.teamChooser.setHeroChecked(data, true, true);
                        this.lineup.slotHeroes.put(index, data);
                        this.lineup.slotStates.put(index, LineupSelectionMode.MANUAL);
                        break;
                    }
                } else {
                    break;
                }
            }
            this.lineup.lineupView.refresh();
            // Same power total as the move path; here the tutorial event is sent after the view
            // refresh, whereas the move path sends it first.
            int i3 = 0;
            Iterator<UnitData> it8 = this.lineup.slotHeroes.values().iterator();
            while (it8.hasNext()) {
                UnitData next2 = it8.next();
                i3 += next2.getUnitType().equals(UnitType.DEFAULT) ? 0 : next2.getPower();
            }
            this.lineup.fightButton.setValue(i3);
            SupportUtils.game.getSoundManager().playRandomVariant("hero_landing");
            EventBus.send(EffectFactory.createTutorialEvent(this.lineup.playerData, TutorialEventType.HERO_LINEUP_CHANGE));
            this.lineup.refreshLineup();
            return true;
        }
    }
}
