/*
 * Maps row layouts to slot counts and placement strategies, and edits players' lineups. Lineup
 * edits read a Lineup from the player, change its heroes list of unit types, where list index is
 * the slot and DEFAULT marks an empty slot, and store it back with setLineup. arrangeByLine and
 * validate work on a Formation's slot-keyed maps instead: the first reorders units so front-class
 * units come first, the second reports, without throwing, lineups whose slots disagree with unit
 * classes or whose size is out of range. Every layout's front and back counts add up to five,
 * front slots first.
 */
package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.helpshift.util.ValueFilter;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.game.combat.FormationBuilder;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupSelectionMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.CrashReason;
import app.SupportUtils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public final class FormationUtil {
    private static final Log LOG = Logs.forCaller();

    /**
     * Returned by getFormationLayout for any layout without an entry in formationLayouts, which
     * after the static block means any value other than the four front/back splits.
     */
    private static FormationLayout defaultFormationLayout = new LineLayout();

    /**
     * Filled once in the static block, each split layout mapped to a RowFormation built with its
     * front and back counts.
     */
    private static Map<RowLayout, FormationLayout> formationLayouts = new EnumMap(RowLayout.class);

    /**
     * Holds only the default layout, so callers that offer a choice see a single option.
     */
    private static final Set<RowLayout> availableLayouts;

    static {
        formationLayouts.put(RowLayout.FRONT_1_BACK_4, new RowFormation(1, 4));
        formationLayouts.put(RowLayout.FRONT_2_BACK_3, new RowFormation(2, 3));
        formationLayouts.put(RowLayout.FRONT_3_BACK_2, new RowFormation(3, 2));
        formationLayouts.put(RowLayout.FRONT_4_BACK_1, new RowFormation(4, 1));
        availableLayouts = EnumSet.of(Formation.DEFAULT_LAYOUT);
    }

    public static FormationLayout getFormationLayout(RowLayout rowLayout) {
        FormationLayout formationLayout = formationLayouts.get(rowLayout);
        return formationLayout != null ? formationLayout : defaultFormationLayout;
    }

    /**
     * Always five, since getBackSize is five minus the front size.
     */
    public static int getLineSize(RowLayout rowLayout) {
        return getFrontSize(rowLayout) + getBackSize(rowLayout);
    }

    public static Set<RowLayout> getAvailableLayouts() {
        return availableLayouts;
    }

    /**
     * Layouts not listed give 0, which makes every slot a back slot.
     */
    public static int getFrontSize(RowLayout rowLayout) {
        switch (rowLayout) {
            case FRONT_2_BACK_3:
                return 2;
            case FRONT_3_BACK_2:
                return 3;
            case FRONT_1_BACK_4:
                return 1;
            case FRONT_4_BACK_1:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * E.g. FRONT_2_BACK_3 gives 5 − 2 = 3; an unlisted layout gives 5.
     */
    public static int getBackSize(RowLayout rowLayout) {
        return 5 - getFrontSize(rowLayout);
    }

    /**
     * Slots outside 0 to 4 give null; e.g. under FRONT_2_BACK_3 slot 1 is FRONT and slot 2 is
     * BACK.
     */
    public static BattleSide getSlotSide(RowLayout rowLayout, int slot) {
        if (slot >= 5 || slot < 0) {
            return null;
        }
        if (slot >= getFrontSize(rowLayout)) {
            return BattleSide.BACK;
        }
        return BattleSide.FRONT;
    }

    // Moves front line units to the first slots and back line units after them.
    public static void arrangeByLine(Formation formation) {
        IntMap sortedUnits = new IntMap(formation.units.size);
        IntMap sortedModifiers = new IntMap(formation.unitModifiers.size);
        // Scans keys 0 through 9, twice the line size, so units stored past the five slots are
        // still found.
        int slotLimit = getLineSize(formation.layout) << 1;
        // Counts down the units found, so a scan stops early once every stored unit has been seen.
        int remaining = formation.units.size;
        int nextSlot = 0;
        int index = 0;
        // First pass packs front-class units into slots from 0 in key order, moving their
        // modifiers with them; units of type DEFAULT or of a class that is neither front nor back
        // are placed by neither pass and so leave the formation.
        while (remaining > 0 && index < slotLimit) {
            UnitData unitData = formation.units.get(index);
            if (unitData != null) {
                remaining--;
                if (unitData.getUnitType() != UnitType.DEFAULT && UnitStats.getClassInfo(unitData.getUnitType()) == BattleSide.FRONT) {
                    sortedUnits.put(nextSlot, unitData);
                    LineupSelectionMode modifier = formation.unitModifiers.get(index);
                    if (modifier != null) {
                        sortedModifiers.put(nextSlot, modifier);
                    }
                    nextSlot++;
                }
            }
            index++;
        }
        int frontSize = getFrontSize(formation.layout);
        // Back units start at the front size, or right after the last front unit when there are
        // more front units than front slots; e.g. FRONT_2_BACK_3 with three front units puts the
        // first back unit at 3.
        int backSlot = frontSize > nextSlot ? frontSize : nextSlot;
        int remainingBack = formation.units.size;
        int backIndex = 0;
        // Second pass repeats the same scan for back-class units.
        while (remainingBack > 0 && backIndex < slotLimit) {
            UnitData backUnit = formation.units.get(backIndex);
            if (backUnit != null) {
                remainingBack--;
                if (backUnit.getUnitType() != UnitType.DEFAULT && UnitStats.getClassInfo(backUnit.getUnitType()) == BattleSide.BACK) {
                    sortedUnits.put(backSlot, backUnit);
                    LineupSelectionMode backModifier = formation.unitModifiers.get(backIndex);
                    if (backModifier != null) {
                        sortedModifiers.put(backSlot, backModifier);
                    }
                    backSlot++;
                }
            }
            backIndex++;
        }
        // Runs when packing pushed a unit into slot 5, past the line; e.g. FRONT_2_BACK_3 with one
        // front unit and four back units fills 2 to 5, and a SWASHBUCKLER at 3 is written to slot
        // 1 while the slot-5 unit takes slot 3. If no SWASHBUCKLER or LADY_KNIFE_FIGHTER is in
        // slots 2 to 6, slot 5 stays filled.
        if (sortedUnits.containsKey(5)) {
            for (int slot = 2; slot < 7; slot++) {
                UnitData candidate = (UnitData) sortedUnits.get(slot);
                if (candidate != null && (candidate.getUnitType() == UnitType.SWASHBUCKLER || candidate.getUnitType() == UnitType.LADY_KNIFE_FIGHTER)) {
                    sortedUnits.put(!sortedUnits.containsKey(0) ? 0 : 1, candidate);
                    sortedUnits.put(slot, sortedUnits.get(5));
                    sortedUnits.remove(5);
                    break;
                }
            }
        }
        // Same move for slot 6, which only fills when two units overflow the line.
        if (sortedUnits.containsKey(6)) {
            for (int slot = 2; slot < 7; slot++) {
                UnitData candidate = (UnitData) sortedUnits.get(slot);
                if (candidate != null && (candidate.getUnitType() == UnitType.SWASHBUCKLER || candidate.getUnitType() == UnitType.LADY_KNIFE_FIGHTER)) {
                    sortedUnits.put(!sortedUnits.containsKey(0) ? 0 : 1, candidate);
                    sortedUnits.put(slot, sortedUnits.get(6));
                    sortedUnits.remove(6);
                    break;
                }
            }
        }
        // The maps are replaced rather than edited, so anything still holding the old maps keeps
        // the old order.
        formation.units = sortedUnits;
        formation.unitModifiers = sortedModifiers;
    }

    /**
     * Class checks run first, and only if they pass is the unit count checked, so a formation that
     * is both mismatched and oversized reports only the mismatch. The error is never thrown: it
     * goes to the platform's silent exception handler when ModeHolder.isNotModeFour is true,
     * otherwise it is logged as a warning.
     */
    public static void validate(Formation formation) {
        int frontSize = getFrontSize(formation.layout);
        int backSize = getBackSize(formation.layout);
        String str = null;
        for (IntMap.Entry<UnitData> entry : formation.units) {
            UnitType unitType = entry.value.getUnitType();
            if (unitType != UnitType.DEFAULT) {
                // Keys at or above the front size are treated as back slots, including keys beyond
                // the line.
                if (entry.key < frontSize) {
                    if (UnitStats.getClassInfo(unitType) != BattleSide.FRONT) {
                        // A later mismatch overwrites this message, so only the last one found is
                        // reported.
                        str = "Back line hero in front line slot!";
                    }
                    continue;
                }
                if (UnitStats.getClassInfo(unitType) != BattleSide.BACK) {
                    str = "Front line hero in back line slot!";
                }
            }
        }
        if (str == null) {
            // Units of type DEFAULT count toward the size here, though they skip the class checks.
            if (formation.units.size == 0) {
                str = "Lineup is empty!";
            } else if (formation.units.size > frontSize + backSize) {
                str = "Too many units in formation!";
            }
        }
        if (str != null) {
            // The message ends with the unit types in map order, e.g. "Lineup is empty! []".
            StringBuilder sb = new StringBuilder();
            sb.append(str).append(" [");
            boolean first = true;
            for (UnitData unitData : formation.units.values()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(unitData.getUnitType().name());
            }
            sb.append("]");
            IllegalStateException illegalStateException = new IllegalStateException(sb.toString());
            if (ModeHolder.isNotModeFour()) {
                SupportUtils.game.getPlatform().handleSilentException(illegalStateException, CrashReason.INVALID_COMBAT_FORMATION);
            } else {
                LOG.warn("Invalid attack formation detected!", illegalStateException);
            }
        }
    }

    /**
     * Turns FormationBuilder's slot-to-hero map, built from all the player's heroes, into a
     * five-entry list of unit types, with DEFAULT where the map has no hero. Duplicates are logged
     * but kept.
     */
    private static List<UnitType> buildDefaultLineup(Player player, RowLayout rowLayout, LineupType lineupSlotType) {
        Array heroes = new Array();
        Iterator it = player.getHeroes().iterator();
        while (it.hasNext()) {
            heroes.add((Hero) it.next());
        }
        // Handed to the builder as its empty-slot unit, typed DEFAULT.
        UnitData emptyUnit = new UnitData();
        emptyUnit.setUnitType(UnitType.DEFAULT);
        Map lineupMap = FormationBuilder.buildFormation(player, rowLayout, lineupSlotType, heroes, null, emptyUnit, null, 0);
        LinkedList lineup = new LinkedList();
        int lineSize = getLineSize(rowLayout);
        for (int i = 0; i < lineSize; i++) {
            Hero hero = (Hero) lineupMap.get(Integer.valueOf(i));
            if (hero == null) {
                lineup.add(UnitType.DEFAULT);
            } else {
                lineup.add(hero.getUnitType());
            }
        }
        // The line size is always five, so the list is never empty, which EnumSet.copyOf needs for
        // a plain collection.
        EnumSet uniqueTypes = EnumSet.copyOf(lineup);
        if (uniqueTypes.size() != lineup.size()) {
            // Each type is removed from the set when first met, so a repeat finds it gone; e.g.
            // [A, B, A, DEFAULT, DEFAULT] warns once for A, and repeated DEFAULT is ignored.
            Iterator lineupIterator = lineup.iterator();
            while (lineupIterator.hasNext()) {
                UnitType unitType = (UnitType) lineupIterator.next();
                if (!uniqueTypes.remove(unitType) && unitType != UnitType.DEFAULT) {
                    LOG.warn("Duplicate " + unitType + " in lineup for user " + player.getId());
                }
            }
        }
        return lineup;
    }

    /**
     * Each lineup is tried on its own, and a refusal from one (empty lineup, filter rejection, no
     * free slot) does not stop the others.
     */
    public static void addHeroToLineups(Player player, Hero hero) {
        addHeroToLineup(player, hero, LineupType.CAMPAIGN, null);
        addHeroToLineup(player, hero, LineupType.BATTLE_ARENA_ATTACK, null);
        addHeroToLineup(player, hero, LineupType.BATTLE_ARENA_DEFENSE, null);
        for (BattleMode battleMode : MountainStats.modeTypeList) {
            addHeroToModeLineup(player, hero, battleMode);
        }
        for (BattleMode battleMode : ChallengesStats.orderedTypes) {
            addHeroToModeLineup(player, hero, battleMode);
        }
    }

    /**
     * Every lineup type except DEFAULT is visited.
     */
    public static void removeUnitFromAllLineups(Player player, UnitType unitType) {
        for (LineupType lineupSlotType : LineupType.getValues()) {
            if (lineupSlotType != LineupType.DEFAULT) {
                removeUnitFromLineup(player, unitType, lineupSlotType);
            }
        }
    }

    /**
     * Uses the mode's network lineup type and passes the mode on so its hero filter applies.
     */
    private static boolean addHeroToModeLineup(Player player, Hero hero, BattleMode battleMode) {
        return addHeroToLineup(player, hero, GameModes.getNetworkType(battleMode), battleMode);
    }

    /**
     * Puts the hero into the first empty slot on its class's side under the default layout. An
     * empty heroes list is left untouched, so lineups never set up are not created here. Classes
     * other than FRONT take the back branch. Returns true only when a slot was taken and the
     * lineup stored.
     */
    private static boolean addHeroToLineup(Player player, Hero hero, LineupType lineupSlotType, BattleMode battleMode) {
        RowLayout layout = Formation.DEFAULT_LAYOUT;
        Lineup lineup = player.getLineup(lineupSlotType);
        if (lineup.heroes.isEmpty()) {
            return false;
        }
        ValueFilter filter = null;
        if (battleMode != null) {
            filter = GameModes.createFilter(battleMode);
        }
        if (filter != null && !filter.accepts(hero)) {
            return false;
        }
        UnitType unitType = hero.getUnitType();
        if (UnitStats.getClassInfo(unitType) == BattleSide.FRONT) {
            int frontSize = getFrontSize(layout);
            if (frontSize > 0) {
                for (int slot = 0; slot < frontSize; slot++) {
                    // A list shorter than the slot means the slot doesn't exist yet, so the type
                    // is appended; e.g. [X] with a front hero becomes [X, hero].
                    if (slot >= lineup.heroes.size()) {
                        lineup.heroes.add(unitType);
                        player.setLineup(lineupSlotType, lineup);
                        return true;
                    }
                    if (((UnitType) lineup.heroes.get(slot)) == UnitType.DEFAULT) {
                        lineup.heroes.set(slot, unitType);
                        player.setLineup(lineupSlotType, lineup);
                        return true;
                    }
                }
            }
        } else {
            int frontSize = getFrontSize(layout);
            int backSize = getBackSize(layout);
            if (backSize > 0) {
                for (int slot = frontSize; slot < frontSize + backSize; slot++) {
                    if (slot >= lineup.heroes.size()) {
                        // Pads the front slots with DEFAULT so the back hero lands at a back
                        // index; e.g. [A] becomes [A, DEFAULT, hero].
                        while (lineup.heroes.size() < frontSize) {
                            lineup.heroes.add(UnitType.DEFAULT);
                        }
                        lineup.heroes.add(unitType);
                        player.setLineup(lineupSlotType, lineup);
                        return true;
                    }
                    if (((UnitType) lineup.heroes.get(slot)) == UnitType.DEFAULT) {
                        lineup.heroes.set(slot, unitType);
                        player.setLineup(lineupSlotType, lineup);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clears only the first slot holding the type, and only when the type is not among the
     * lineup's mercenaries; nothing is stored if no slot was cleared.
     */
    public static void removeUnitFromLineup(Player player, UnitType unitType, LineupType lineupSlotType) {
        Lineup lineup = player.getLineup(lineupSlotType);
        boolean removed = false;
        for (int i = 0; i < lineup.heroes.size(); i++) {
            UnitType slotType = (UnitType) lineup.heroes.get(i);
            if (slotType == unitType && !lineup.mercenaries.contains(slotType)) {
                lineup.heroes.set(i, UnitType.DEFAULT);
                removed = true;
                break;
            }
        }
        if (removed) {
            // E.g. after clearing, [DEFAULT, DEFAULT, M] with mercenaries [M] counts one, and 1 −
            // 1 = 0 triggers the rebuild below.
            int heroCount = 0;
            for (UnitType type : lineup.heroes) {
                heroCount = type != UnitType.DEFAULT ? heroCount + 1 : heroCount;
            }
            // Only mercenaries or empty slots are left, so fill the lineup again from scratch.
            if (heroCount - lineup.mercenaries.size() <= 0) {
                lineup.heroes = buildDefaultLineup(player, Formation.DEFAULT_LAYOUT, lineupSlotType);
                lineup.mercenaries.clear();
            }
            player.setLineup(lineupSlotType, lineup);
        }
    }

    public static RowLayout getDefaultLayout() {
        return Formation.DEFAULT_LAYOUT;
    }
}
