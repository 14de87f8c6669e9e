/*
 * Parses the unit table into one map per stat, each keyed by UnitType, held by a single instance
 * built when the class initializes. applyValue relies on onSizes having created every map and
 * given each unit empty skill and tag lists. It then parses each cell with a per-stat fallback and
 * stores the result. Race, aspect, gear and rarity skills are collected into allSkills as well as
 * their own lists. Missing rows for DEFAULT, TEST_DUMMY and hidden units, and rows starting with
 * #, are not reported.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;

@SuppressWarnings("deprecation")
public class GeneralUnitStats extends VGOGeneralStats {
    /**
     * Declared before INSTANCE so it is already set when the constructor's load logs an invalid
     * tag or skill.
     */
    private static final Log log = Logs.forCaller();
    /**
     * Built while the class initializes, and its constructor reads the whole unit table at that
     * point.
     */
    private static final GeneralUnitStats INSTANCE = new GeneralUnitStats();

    protected Map<UnitType, Integer> startingStars;
    protected Map<UnitType, BattleSide> sections;
    protected Map<UnitType, HeroRole> roles;
    protected Map<UnitType, Integer> subSections;
    protected Map<UnitType, Integer> maxHp;
    protected Map<UnitType, Integer> attackDamage;
    protected Map<UnitType, Float> energyRegenPerSec;
    protected Map<UnitType, Float> attackSpeed;
    protected Map<UnitType, Float> threatThreshold;
    private Map<UnitType, Integer> startingLevels;
    protected Map<UnitType, Collection<AbilityType>> startingSkills;
    protected Map<UnitType, Race> races;
    protected Map<UnitType, Collection<AbilityType>> allSkills;
    protected Map<UnitType, Collection<AbilityType>> innateSkills;
    protected Map<UnitType, Collection<AbilityType>> raritySkills;
    protected Map<UnitType, Collection<AbilityType>> gearSkills;
    protected Map<UnitType, PowerType> aspects;
    protected Map<UnitType, Collection<AbilityType>> basicSkills;
    protected Map<UnitType, Collection<HeroRace>> tags;
    protected Map<UnitType, Boolean> combatSim;
    protected Map<UnitType, UnitKind> tiers;
    protected Map<UnitType, Boolean> magicResist;
    protected Map<UnitType, Boolean> physicalResist;
    protected Map<UnitType, Collection<AbilityType>> specialSkills;
    protected Map<UnitType, Boolean> prestigeItem;
    protected Map<UnitType, Integer> starCaps;
    protected Map<UnitType, Integer> maxLevels;
    protected Map<UnitType, Boolean> grantedAtStart;
    protected Map<UnitType, Boolean> unlockedByDefault;
    protected Map<UnitType, Boolean> hiddenFromRoster;
    protected Map<UnitType, Boolean> freeToSummon;
    protected Map<UnitType, AbilityType> primarySkills;
    protected Map<UnitType, AbilityType> altSkills;


    @Override
    protected final void applyValue(Object rawRow, Object rawKey, String value) {
        // The casts depend on the constructor keying rows by UnitType and columns by UnitStat.
        UnitType row = (UnitType) rawRow;
        UnitStat key = (UnitStat) rawKey;

        switch(key) {
        case STARTING_STARS:
            // The second argument of parseIntOr is the fallback for text that is not a number. A
            // blank cell therefore gives 1 star here, 100 for sub section, 400 max HP and 40
            // attack damage.
            startingStars.put(row, StringParser.parseIntOr(value, 1));
            break;
        case SECTION:
            // tryValueOf's last argument is what is stored when the text names no constant, so an
            // unknown section becomes FRONT and an unknown role NONE.
            sections.put(row, AdNetwork.tryValueOf(BattleSide.class, value, BattleSide.FRONT));
            break;
        case ROLE:
            roles.put(row, AdNetwork.tryValueOf(HeroRole.class, value, HeroRole.NONE));
            break;
        case SUB_SECTION:
            subSections.put(row, StringParser.parseIntOr(value, 100));
            break;
        case MAX_HP:
            maxHp.put(row, StringParser.parseIntOr(value, 400));
            break;
        case ATTACK_DAMAGE:
            attackDamage.put(row, StringParser.parseIntOr(value, 40));
            break;
        case ENERGY_REGEN_PER_SEC:
            // Float stats fall back to 0, so an unreadable cell stores zero energy regen, attack
            // speed or threat threshold.
            energyRegenPerSec.put(row, StringParser.parseFloatOr(value, 0));
            break;
        case ATTACK_SPEED:
            attackSpeed.put(row, StringParser.parseFloatOr(value, 0));
            break;
        case THREAT_THRESHOLD:
            threatThreshold.put(row, StringParser.parseFloatOr(value, 0));
            break;
        case TIER:
            tiers.put(row, AdNetwork.tryValueOf(UnitKind.class, value, UnitKind.NPC));
            break;
        case STARTING_SKILLS:
            // The regex splits on commas and absorbs the spaces around them, so "A , B" gives A
            // and B. Names that are not abilities are dropped here without a warning.
            String[] skills = value.split("\\s*,\\s*");
            Collection<AbilityType> skillSet;
            if (ModeHolder.isNotModeFour()) {
                skillSet = new ArrayList<>();
            } else {
                skillSet = new ArrayList<>();
            }
            for (String skill : skills) {
                AbilityType type = AdNetwork.tryValueOf(AbilityType.class, skill, null);
                if (type != null) {
                    skillSet.add(type);
                }
            }
            // Unlike the other list columns, this replaces the unit's list with put instead of
            // appending to a prefilled one.
            startingSkills.put(row, skillSet);
            break;
        case TAGS:
            String[] tagList = value.split("\\s*,\\s*");
            Collection<HeroRace> tags = new ArrayList<>();
            for (String t : tagList) {
                HeroRace tag = AdNetwork.tryValueOf(HeroRace.class, t, null);
                if (tag != null) {
                    tags.add(tag);
                } else if (!t.isEmpty()) {
                    // Empty pieces, such as those from a trailing comma, are skipped silently;
                    // only non-empty unknown names are logged.
                    log.warn("Invalid tag: " + t + " for unit type: " + row);
                }
            }
            // Appends to the list onSizes created for every UnitType; without that prefill, get
            // would return null here.
            this.tags.get(row).addAll(tags);
            break;
        case RACE:
            Race race = AdNetwork.tryValueOf(Race.class, value, Race.DEFAULT);
            races.put(row, race);
            // The race name is also read as an innate skill
            if (!value.isEmpty()) {
                // A race name that is not an ability still adds AbilityType.DEFAULT to both lists,
                // since DEFAULT is the fallback.
                AbilityType raceSkill = AdNetwork.tryValueOf(AbilityType.class, value, AbilityType.DEFAULT);
                innateSkills.get(row).add(raceSkill);
                allSkills.get(row).add(raceSkill);
            }
            break;
        case BASIC_SKILL:
            // A comma-separated list; names that are not valid abilities are dropped with a
            // warning.
            for (String basic : value.split("\\s*,\\s*")) {
                AbilityType basicSkill = AdNetwork.tryValueOf(AbilityType.class, basic, null);
                if (basicSkill != null) {
                    // Basic skills go only into basicSkills and are never added to allSkills.
                    basicSkills.get(row).add(basicSkill);
                } else if (!basic.isEmpty()) {
                    log.warn("Invalid skill: " + basic + " for unit type: " + row);
                }
            }
            break;
        case ASPECT:
            // Any aspect other than NONE adds the single generic ASPECT ability, not one ability
            // per aspect.
            PowerType aspect = AdNetwork.tryValueOf(PowerType.class, value, PowerType.NONE);
            aspects.put(row, aspect);
            if (aspect != PowerType.NONE) {
                innateSkills.get(row).add(AbilityType.ASPECT);
                allSkills.get(row).add(AbilityType.ASPECT);
            }
            break;
        case GEAR_SKILLS:
            String[] abilities = value.split("\\s*,\\s*");
            Collection<AbilityType> abs = new ArrayList<>();
            for(String ability : abilities) {
                AbilityType ab = AdNetwork.tryValueOf(AbilityType.class, ability, null);
                if (ab != null) {
                    abs.add(ab);
                } else if (!ability.isEmpty()) {
                    log.warn("Invalid skill: " + ability + " for unit type: " + row);
                }
            }
            // Gear skills go both to their own list and to allSkills. The lists keep duplicates,
            // so a skill named in two columns appears twice in allSkills.
            gearSkills.get(row).addAll(abs);
            allSkills.get(row).addAll(abs);
            break;
        case RARITY_SKILLS:
            // abilities and abs were declared in the GEAR_SKILLS case. All cases share one switch
            // scope, so they are reassigned here; declaring them again would not compile.
            abilities = value.split("\\s*,\\s*");
            abs = new ArrayList<>();
            for(String ability : abilities) {
                AbilityType ab = AdNetwork.tryValueOf(AbilityType.class, ability, null);
                if (ab != null) {
                    abs.add(ab);

                    // Active skills are also kept per unit type, in the order listed.
                    if (SkillStats.isActiveSkill(ab)) {
                        specialSkills.get(row).add(ab);
                    }
                } else if (!ability.isEmpty()) {
                    log.warn("Invalid skill: " + ability + " for unit type: " + row);
                }
            }
            raritySkills.get(row).addAll(abs);
            allSkills.get(row).addAll(abs);
            break;
        case COMBAT_SIM:
            // The match is exact and case-sensitive, so only TRUE sets the flag; true, True or a
            // blank cell all store false, and the same holds for the flags below.
            combatSim.put(row, value.equals("TRUE"));
            break;
        case MAGIC_RESIST:
            magicResist.put(row, value.equals("TRUE"));
            break;
        case PHYSICAL_RESIST:
            physicalResist.put(row, value.equals("TRUE"));
            break;
        case PRESTIGE_ITEM:
            prestigeItem.put(row, value.equals("TRUE"));
            break;
        case STAR_CAP:
            // Star cap and max level fall back to 1 when the cell is not a number.
            starCaps.put(row, StringParser.parseIntOr(value, 1));
            break;
        case MAX_LEVEL:
            maxLevels.put(row, StringParser.parseIntOr(value, 1));
            break;
        case GRANTED_AT_START:
            grantedAtStart.put(row, value.equals("TRUE"));
            break;
        case UNLOCKED_BY_DEFAULT:
            unlockedByDefault.put(row, value.equals("TRUE"));
            break;
        case HIDDEN_FROM_ROSTER:
            hiddenFromRoster.put(row, value.equals("TRUE"));
            break;
        case FREE_TO_SUMMON:
            freeToSummon.put(row, value.equals("TRUE"));
            break;
        case PRIMARY_SKILL:
            // Primary and alternate skills hold one ability each, DEFAULT when the name is
            // unknown.
            primarySkills.put(row, AdNetwork.tryValueOf(AbilityType.class, value, AbilityType.DEFAULT));
            break;
        case ALT_SKILL:
            altSkills.put(row, AdNetwork.tryValueOf(AbilityType.class, value, AbilityType.DEFAULT));
            break;
        }
    }

    @Override
    protected final void reportMissingRow(String filename, Object row) {
        UnitType unitType = (UnitType) row;
        // Missing rows for DEFAULT, TEST_DUMMY or units UnitStats marks as hidden are expected, so
        // only other units reach the base report.
        if (unitType != UnitType.DEFAULT && unitType != UnitType.TEST_DUMMY && !UnitStats.isHiddenUnit(unitType)) {
            super.reportMissingRow(filename, row);
        }
    }

    public static GeneralUnitStats getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private GeneralUnitStats() {
        // Rows are keyed by UnitType and columns by UnitStat. The table is loaded right here, so
        // everything applyValue touches must be ready once onSizes has run.
        super(new EnumKeyMap<>(UnitType.class), new EnumKeyMap<>(UnitStat.class));

        this.loadWithDefaultSource("unitstats.tab");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onSizes(int rowCount, int colCount) {
        // The counts are not used, because each EnumMap covers UnitType on its own. Every map is
        // recreated, so another load starts from empty maps.
        startingStars = new EnumMap<>(UnitType.class);
        sections = new EnumMap<>(UnitType.class);
        subSections = new EnumMap<>(UnitType.class);
        maxHp = new EnumMap<>(UnitType.class);
        attackDamage = new EnumMap<>(UnitType.class);
        energyRegenPerSec = new EnumMap<>(UnitType.class);
        attackSpeed = new EnumMap<>(UnitType.class);
        threatThreshold = new EnumMap<>(UnitType.class);
        roles = new EnumMap<>(UnitType.class);
        startingLevels = new EnumMap<>(UnitType.class);
        startingSkills = new EnumMap<>(UnitType.class);
        tags = new EnumMap<>(UnitType.class);
        aspects = new EnumMap<>(UnitType.class);
        basicSkills = new EnumMap<>(UnitType.class);
        races = new EnumMap<>(UnitType.class);
        innateSkills = new EnumMap<>(UnitType.class);
        raritySkills = new EnumMap<>(UnitType.class);
        gearSkills = new EnumMap<>(UnitType.class);
        allSkills = new EnumMap<>(UnitType.class);
        tiers = new EnumMap<>(UnitType.class);
        magicResist = new EnumMap<>(UnitType.class);
        physicalResist = new EnumMap<>(UnitType.class);
        specialSkills = new EnumMap<>(UnitType.class);
        prestigeItem = new EnumMap<>(UnitType.class);
        starCaps = new EnumMap<>(UnitType.class);
        maxLevels = new EnumMap<>(UnitType.class);
        grantedAtStart = new EnumMap<>(UnitType.class);
        unlockedByDefault = new EnumMap<>(UnitType.class);
        hiddenFromRoster = new EnumMap<>(UnitType.class);
        freeToSummon = new EnumMap<>(UnitType.class);
        primarySkills = new EnumMap<>(UnitType.class);
        altSkills = new EnumMap<>(UnitType.class);

        // Populate collections
        if (ModeHolder.isNotModeFour()) {
            // Every UnitType gets empty lists up front. applyValue can then call get(row).add
            // without null checks, and a unit with no such cells keeps an empty list rather than
            // none.
            for (UnitType u : UnitType.values()) {
                tags.put(u, new ArrayList<>());
                innateSkills.put(u, new ArrayList<>());
                raritySkills.put(u, new ArrayList<>());
                gearSkills.put(u, new ArrayList<>());
                allSkills.put(u, new ArrayList<>());
                basicSkills.put(u, new ArrayList<>());
                specialSkills.put(u, new ArrayList<>());
            }
        } else {
            for (UnitType u : UnitType.values()) {
                tags.put(u, new ArrayList<>());
                innateSkills.put(u, new ArrayList<>());
                raritySkills.put(u, new ArrayList<>());
                gearSkills.put(u, new ArrayList<>());
                allSkills.put(u, new ArrayList<>());
                basicSkills.put(u, new ArrayList<>());
                specialSkills.put(u, new ArrayList<>());
            }
        }

        // combatSim gets no prefill, so a unit without a COMBAT_SIM cell has no entry in it.
        combatSim = new EnumMap<>(UnitType.class);
    }

    @Override
    protected final void reportUnknownRow(String filename, String row) {
        // Rows starting with # are commented out.
        if (row.startsWith("#")) {
            return;
        }
        // Any other unknown row name goes to the base report.
        super.reportUnknownRow(filename, row);
    }

}
