package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.UnitTextureType;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.gear.HeroGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Unit stat lookups: categories, skills, level curves, promotion and star scalars, power and costs.
 */
public class UnitStats {

    /**
     * Fallback style source, and the active one whenever ModeHolder.isNotModeFour() is false.
     */
    private static StyleSource defaultStatsSource = new FinesseStyleSource();
    /**
     * Chosen once at class load, so a later mode change does not swap the source used by
     * getUnitGroup.
     */
    private static StyleSource activeStatsSource = (ModeHolder.isNotModeFour() ? new DefaultStyleSource() : defaultStatsSource);

    static final Log log = Logs.forCaller();

    /**
     * Never filled in this class, so isHiddenUnit always returns false.
     */
    private static final Set<UnitType> hiddenUnits = EnumSet.noneOf(UnitType.class);
    private static Set<UnitType> specialUnits = EnumSet.noneOf(UnitType.class);

    private static final List<UnitType> playableUnits;
    private static final List<UnitType> nonPlayableUnits;

    static {
        // Every listed type goes into specialUnits. getUnitsByGroup only returns types in this
        // set, so a hero left off the list never shows up in any group.
        for (UnitType unitKind : UnitType.getValues()) {
            switch (unitKind) {
                case EGGSECUTIONER:
                case HOLLOW_KING:
                case MAGPIE_MAGE:
                case LUMINESSA:
                case NYX:
                case SPROUT:
                case ROCKTESSA:
                case GAIL_FORCE:
                case PLUNGER_BOI:
                case ELECTRESSA:
                case HYDRESSA:
                case VENOM_FIST:
                case BRIMSTONE:
                case GRANNY_GARDENER:
                case SABER_TOOTH:
                case INFERNESSA:
                case CYBER_STRIKE:
                case LIL_SQUID:
                case FIERCE_PHARAOH:
                case SOUL_COLLECTOR:
                case FACELESS_ONE:
                case BEEP_BORP:
                case BROOM_GUARD:
                case AUTOMA_TOM:
                case BEEATRICE:
                case DAISY_JONES:
                case HAIL_WHALE:
                case LOUD_LARRY:
                case BULL_DOZER:
                case TINKER_TOT:
                case MISCHIEVOUS_MUSE:
                case SLOW_MOE:
                case HIPSTER_HEXER:
                case CARL_NIVORE:
                case AQUAMANCER:
                case GATE_KEEPER:
                case GANDER_RAMSAY:
                case SNAIL:
                case SPARKY:
                case MARVELOUS_MAGNUS:
                case GRIMELDA_REAPER:
                case BROGUE_ROWMAN:
                case HAPPYPOTAMUS:
                case BONE_BARRON:
                case FATHER_FOREST:
                case SASSY_SLASHER:
                case TABBIGAIL:
                case FROST_BITER:
                case BAA_ZOOKA:
                case SHORT_STACK:
                case QUEEN_BRUJA:
                case MACABRE_MEDIC:
                case BOUNCING_BASHER:
                case GREEN_BANDIT:
                case FLINT_LOCK:
                case VALKYRIE:
                case CATAPULT_DWARF:
                case DRAMA_LLAMA:
                case TUBBY_TRAVELLER:
                case PRIZE_FIGHTER:
                case EXILED_EMPRESS:
                case SOUL_PHOENIX:
                case KAIJU_BUDDY:
                case CRIMSON_CULTIST:
                case SHINY_SPINY:
                case KAIJU_DUMMY:
                case CRYSTAL_CLERIC:
                case HARE_RAISER:
                case SPROUT_PHOENIX:
                case SHINING_GUARDIAN:
                case FURMILIAR:
                case MARROW_KING:
                case PESKY_PIXIE:
                case JELLY_CUBE:
                case SILVER_SABER:
                case BRUTAL_AXE:
                case OLD_ALCHEMIST:
                case STEAM_STROLLER:
                case BRASS_MONK:
                case ANCIENT_SIREN:
                case WANDERING_SWORD:
                case SPARK_PHOENIX:
                case KATNISS:
                case MAGIC_KNIGHT:
                case SIZZLE_PHOENIX:
                case NPC_TENTACLE_RANGED:
                case NPC_TENTACLE_MELEE:
                case SPLASH_PHOENIX:
                case FORGOTTEN_CHAMPION:
                case DRAGOON:
                case TEMPEST:
                case PANTHER_STALKER:
                case SERPENT_KING:
                case LION_KNIGHT:
                case DRAGON_HEIR:
                case OWLBEAR:
                case BOSS_DRAGON_HEIR:
                case WARP_MAGE:
                case TWIN_TRACKERS:
                case ICE_BERG:
                case WRAITH:
                case UNICORN:
                case DARK_MAGICAL_GIRL:
                case PROFESSOR_MCGONAGALL:
                case PALADIN:
                case GRUG:
                case PRINCESS_BUTTERCUP:
                case NECROMANCER:
                case MOTHER_NATURE:
                case HULK:
                case CHOSEN_ONE:
                case REBEL:
                case HOUSE:
                case VETERAN_CAPTAIN:
                case WILE_E_COYOTE:
                case THE_BEAST:
                case MASS_DESTRUCTION:
                case MAGIC_SHREK:
                case STOICK:
                case DRAGON_LADY:
                case GIRL_BACK_HOME:
                case ANTIHERO:
                case SWASHBUCKLER:
                case DUMBLEDORE:
                case ENGINEER:
                case BLUE_MAGE:
                case YODA:
                case HIGHWAYMAN:
                case NPC_SLAPPY_MINION:
                case NPC_CLUB_MINION:
                case NPC_BOW_MINION:
                case NPC_RED_ACOLYTE:
                case NPC_YELLOW_ACOLYTE:
                case NPC_GREEN_ACOLYTE:
                case NPC_BLUE_ACOLYTE:
                case NPC_PURPLE_ACOLYTE:
                case NPC_DRED_ACOLYTE:
                case TEST_DUMMY:
                case NPC_RESIST_FINESSE:
                case NPC_RESIST_FOCUS:
                case NPC_RESIST_FURY:
                case NOOB_HERO:
                case SCARRED_BRAWLER:
                case WORGEN:
                case VIKING_SHIELDMAIDEN:
                case WATER_ELEMENTAL:
                case THE_GRIZZ:
                case HARDENED_MERC:
                case LADY_KNIFE_FIGHTER:
                case BOSS_POISON_MAGE:
                case NPC_TURTLE_MINION:
                case BOSS_WRAITH:
                case POISON_MAGE:
                case PUMBAA:
                case WISP: {
                    specialUnits.add(unitKind);
                    break;
                }
                default:
                    break;
            }
        }
        // These loops call getCategory, which reads GeneralUnitStats. That table must be loaded
        // before UnitStats is initialized.
        playableUnits = new ArrayList<>();
        for (final UnitType unitType : UnitType.getValues()) {
            // A DEBUG build puts every type in both lists, so the two lists overlap there.
            if (GameConfig.buildType == BuildType.DEVELOPER || getCategory(unitType).hero) {
                playableUnits.add(unitType);
            }
        }
        nonPlayableUnits = new ArrayList<>();
        for (final UnitType unitType : UnitType.getValues()) {
            if (GameConfig.buildType == BuildType.DEVELOPER || !getCategory(unitType).hero) {
                nonPlayableUnits.add(unitType);
            }
        }
    }

    /**
     * These loaders read their tables during static init, in field order. They load after the unit
     * lists above are built.
     */
    private static UnitStats$PromotionStats promotionStats = new UnitStats$PromotionStats();

    // Hero Progression Stats begin here

    private static UnitStats$LevelStats levelStats = new UnitStats$LevelStats();

    private static UnitStats$StarStats starStats = new UnitStats$StarStats();

    // Hero Stats

    private static UnitStats$CoreStats coreStats = new UnitStats$CoreStats();

    private static UnitStats$PowerStats powerStats = new UnitStats$PowerStats();

    private static UnitStats$HeroStoneStats heroStoneStats = new UnitStats$HeroStoneStats();

    private static UnitStats$HeroEXPStats heroEXPStats = new UnitStats$HeroEXPStats();

    private static UnitStats$NpcScalingStats npcScalingStats = new UnitStats$NpcScalingStats();

    /**
     * The order matches the field order above. Every element must be non-null when the list is
     * built, so keep these fields declared before it.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays
            .asList(promotionStats, levelStats, starStats, coreStats, powerStats, heroStoneStats, heroEXPStats, npcScalingStats);

    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return allStats;
    }
    
    /**
     * A type with no tier row counts as NPC, so isPlayable is false for it and isNpc is true.
     */
    public static UnitKind getCategory(UnitType type) {
        UnitKind val = GeneralUnitStats.getInstance().tiers.get(type);
        return val == null ? UnitKind.NPC : val;
    }

    public static boolean isPlayable(UnitType unitData) {
        return getCategory(unitData).hero;
    }

    public static boolean isBoss(UnitType unitType) {
        return getCategory(unitType) == UnitKind.BOSS;
    }

    public static boolean isSpecial(UnitType unitType) {
        return getCategory(unitType) == UnitKind.SPECIAL;
    }

    /**
     * Matched by enum position, not by name. Inserting or reordering UnitType constants changes
     * which units count as special enemies.
     */
    public static boolean isSpecialEnemy(UnitType unitType) {
        // matched by the position of the unit in UnitType
        switch (unitType.ordinal()) {
            case 95:
            case 83:
            case 84:
            case 85: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * @param unitType the unit to get the star cap for
     * @return the stars the unit starts with (STARTING_STARS), or 1 if none is set
     */
    public static int getStarCap(UnitType unitType) {
        Integer starCap = GeneralUnitStats.getInstance().startingStars.get(unitType);
        return starCap == null ? 1 : starCap.intValue();
    }

    /**
     * @param unitType the unit to get the starting stars for
     * @return the stars the unit is unlocked with, or 1 if none is set
     */
    public static int getStartingStars(UnitType unitType) {
        Integer stars = GeneralUnitStats.getInstance().startingStars.get(unitType);
        return stars == null ? 1 : stars.intValue();
    }

    /**
     * @param unitType the unit to get the class info for
     * @return the class info of the unit type
     */
    /**
     * A unit is featured while its hero belongs to the content's current release.
     */
    public static boolean isFeatured(UnitData unit) {
        return ContentHelper.getContentStats().getHeroRelease(unit.getUnitType()) == ContentHelper.getContentStats().getCurrentRelease();
    }

    /**
     * The text a task names a unit type by: the constant's name.
     */
    public static String getTypeString(UnitType unitType) {
        return unitType.name();
    }

    /**
     * The skill an ascended hero gains at the RED rarity: its skill of the RED skill rarity.
     */
    public static AbilityType getAscendedSkill(UnitType unitType) {
        return SkillStats.getSkillByRarity(unitType, ItemRarity.RARITY_RED);
    }

    public static BattleSide getClassInfo(UnitType unitType) {
        // Returns null when no class info is set for the type.
        return GeneralUnitStats.getInstance().sections.get(unitType);
    }

    /**
     * @param unitType the unit to get the passive for
     * @return the passive of the unit type, or {@link HeroRole#NONE} if none is set
     */
    public static HeroRole getPassive(UnitType unitType) {
        HeroRole role = GeneralUnitStats.getInstance().roles.get(unitType);
        return role == null ? HeroRole.NONE : role;
    }

    /**
     * @param unitKind for a given {@link UnitType}
     * @return the unit type's sub-section (SUB_SECTION) within its section, or 1 if none is set
     */
    public static int getMaxLevel(final UnitType unitKind) {
        Integer maxLevel = GeneralUnitStats.getInstance().subSections.get(unitKind);
        return (maxLevel == null) ? 1 : maxLevel.intValue();
    }

    /**
     * A missing entry gives 1 rather than 0, which keeps multiplied stats from becoming zero.
     */
    private static int getBaseMaxHp(UnitType unitType) {
        Integer baseMaxHp = GeneralUnitStats.getInstance().maxHp.get(unitType);
        return (baseMaxHp == null) ? 1 : baseMaxHp.intValue();
    }

    private static int getBaseAttackDamage(UnitType unitType) {
        Integer baseAttack = GeneralUnitStats.getInstance().attackDamage.get(unitType);
        return (baseAttack == null) ? 1 : baseAttack.intValue();
    }

    /**
     * @return the skills of the unit type
     */
    public static Array<AbilityType> getSkills(UnitType unitType) {
        // With assertions off, a mode-four call still runs.
        assert ModeHolder.isNotModeFour();
        return Array.with(GeneralUnitStats.getInstance().allSkills.get(unitType).toArray(new AbilityType[0]));
    }

    /**
     * @return TRUE if the unit resists magic (MAGIC_RESIST)
     */
    public static boolean isGrantedAtStart(UnitType unitType) {
        // Boolean lookup where a missing entry means false. The same pattern appears in the next
        // three methods.
        if (GeneralUnitStats.getInstance().magicResist.get(unitType) == null) {
            return false;
        }
        return GeneralUnitStats.getInstance().magicResist.get(unitType);
    }

    /**
     * @return TRUE if the unit resists physical damage (PHYSICAL_RESIST)
     */
    public static boolean isUnlockedByDefault(UnitType unitType) {
        if (GeneralUnitStats.getInstance().physicalResist.get(unitType) == null) {
            return false;
        }
        return GeneralUnitStats.getInstance().physicalResist.get(unitType);
    }

    /**
     * @return TRUE if the unit has prestige items (PRESTIGE_ITEM)
     */
    public static boolean isHiddenFromRoster(UnitType unitType) {
        if (GeneralUnitStats.getInstance().prestigeItem.get(unitType) == null) {
            return false;
        }
        return GeneralUnitStats.getInstance().prestigeItem.get(unitType);
    }

    /**
     * @return TRUE if the unit is listed in the combat sim (COMBAT_SIM)
     */
    public static boolean isFreeToSummon(UnitType unitType) {
        if (GeneralUnitStats.getInstance().combatSim.get(unitType) == null) {
            return false;
        }
        return GeneralUnitStats.getInstance().combatSim.get(unitType);
    }

    public static boolean isSpecialUnit(UnitType unitType) {
        return specialUnits.contains(unitType);
    }

    public static boolean isHiddenUnit(UnitType unitType) {
        return hiddenUnits.contains(unitType);
    }

    /**
     * Only ATTACK_DAMAGE and MAX_HP scale; every other stat returns 1. Example: a scale of 10 at
     * level 20 gives 1 + 10*20/100 = 3.0.
     */
    public static float getNpcScalingMultiplier(UnitType unitType, int level, ItemStat stat) {
        Float scalar = null;
        switch (stat) {
            case ATTACK_DAMAGE:
                scalar = npcScalingStats.attackScales.get(unitType);
                break;
            case MAX_HP:
                scalar = npcScalingStats.hpScales.get(unitType);
                break;
            default:
                // No-op;
                break;
        }
        if (scalar == null) {
            return 1.0f;
        }
        return 1.0f + (scalar * level) / 100.0f;
    }

    /**
     * Unlisted stats have a base of 0. HP and attack default to 1 when unset, and the float stats
     * listed here also default to 1.
     */
    static float getBaseStat(final UnitType unitType, final ItemStat statType) {
        switch (statType) {
            case MAX_HP:
                return getBaseMaxHp(unitType);
            case ATTACK_DAMAGE:
                return getBaseAttackDamage(unitType);
            case ENERGY_REGEN_PER_SEC: {
                final Float val = GeneralUnitStats.getInstance().energyRegenPerSec.get(unitType);
                return val != null ? val.floatValue() : 1.0f;
            }
            case ATTACK_SPEED: {
                final Float val = GeneralUnitStats.getInstance().attackSpeed.get(unitType);
                return val != null ? val.floatValue() : 1.0f;
            }
            case THREAT_THRESHOLD: {
                final Float val = GeneralUnitStats.getInstance().threatThreshold.get(unitType);
                return val != null ? val.floatValue() : 1.0f;
            }
            default:
                break;
        }

        return 0.0f;
    }

    /**
     * An unset bound is -Float.MAX_VALUE, so clamping against it has no effect.
     */
    public static float getMinValue(final ItemStat stat) {
        if (coreStats.minValues.containsKey(stat)) {
            return coreStats.minValues.get(stat).floatValue();
        } else {
            return -Float.MAX_VALUE;
        }
    }

    public static float getMaxValue(final ItemStat stat) {
        if (coreStats.maxValues.containsKey(stat)) {
            return coreStats.maxValues.get(stat).floatValue();
        } else {
            return Float.MAX_VALUE;
        }
    }

    public static LootItemKind getGearStat(final UnitType unitKind, final RarityTier rarity, final SlotNumber slot) {
        return HeroGearStats.getInstance().getGearStat(unitKind, rarity, slot);
    }

    public static Iterable<Map.Entry<SlotNumber, LootItemKind>> getStatEntries(final UnitType unitKind, final RarityTier rarity) {
        return HeroGearStats.getInstance().getStatEntries(unitKind, rarity);
    }

    /**
     * @return the level scalar for the given level, or 1 if none is set
     */
    static float getLevelScalar(final int level) {
        // Levels missing from the table scale by 1, leaving stats unchanged.
        if (!levelStats.levelScalars.containsKey(level)) {
            return 1.0f;
        }
        return levelStats.levelScalars.get(level);
    }

    /**
     * @param level the "raw" level
     * @return the level shown for the raw level, or the raw level itself if none is set
     */
    public static int getDisplayLevel(final int level) {
        if (!levelStats.displayLevels.containsKey(level)) {
            return level;
        }
        return levelStats.displayLevels.get(level);
    }

    /**
     * @param rarity to get the promotion cost for
     * @return the cost to promote a hero of a given rarity
     */
    public static int getPromoteCost(final RarityTier rarity) {
        // A missing rarity logs an error with a stack trace and returns 0, which makes the
        // promotion free.
        if (promotionStats.promoteCosts.containsKey(rarity)) {
            return promotionStats.promoteCosts.get(rarity);
        }
        Gdx.app.error("UnitStats", "ERROR: Could not load promotionScalar for rarity: " + rarity, new Throwable());
        return 0;
    }

    /**
     * @param rarity to get the promotion scalar for
     * @return the scalar to apply for a given rarity
     */
    static float getPromotionScalar(final RarityTier rarity) {
        // Returns 0 when the rarity is missing, so anything multiplied by this scalar becomes 0.
        if (promotionStats.promotionScalars.containsKey(rarity)) {
            return promotionStats.promotionScalars.get(rarity);
        }
        // The same text as the cost lookup, so the log message cannot tell the two lookups apart.
        Gdx.app.error("UnitStats", "ERROR: Could not load promotionScalar for rarity: " + rarity, new Throwable());
        return 0;
    }

    /**
     * @param numStars the number of stars the hero has
     * @return the multiplier to apply to a hero's base stats based on how many stars it has
     */
    public static float getStarScalar(final int numStars, int myAscension) {
        // Any nonzero ascension ignores numStars completely and takes its scalar from
        // AscensionStats.
        if (myAscension != 0) {
            return AscensionStats.getStarScalar(myAscension);
        }
        final Float scalar = starStats.starScalars.get(numStars);
        return scalar == null ? 1.0f : scalar.floatValue();
    }

    /**
     * @param stat to get the value of
     * @return the value to apply for a given {@link ItemStat}
     */
    public static float getStatValue(final ItemStat stat) {
        final Float val = coreStats.statValues.get(stat);
        return val == null ? 0.0f : val;
    }

    /**
     * Get the sum of the power for each UnitType in the list.
     */
    public static int sumPowerForTypes(Player player, Collection<UnitType> heroTypes) {
        int sum = 0;
        for (UnitType type : heroTypes) {
            Hero hero = player.getHero(type);
            if (hero != null) {
                sum += getHeroPower(hero);
            }
        }
        return sum;
    }

    public static int sumPower(Iterable<? extends Hero> heroes) {
        int sum = 0;
        for (Hero hero : heroes) {
            sum += getHeroPower(hero);
        }
        return sum;
    }

    /**
     * @return the power value for the given hero data.
     */
    public static int getHeroPower(Hero heroData) {

        // DEFAULT is a placeholder type and has no power.
        if (heroData.getUnitType() == UnitType.DEFAULT) {
            return 0;
        }
        return getSkillPower(heroData) + getStatPower(heroData);
    }

    /**
     * @return the power from the hero's skills plus the power of the given stats.
     */
    public static int getPowerWithStats(Hero heroData, ObjectFloatMap<ItemStat> statMap) {
        int powerFromSkills = getSkillPower(heroData);

        float powerFromStats = 0.0f;
        for (Map.Entry<ItemStat, Float> pairs : powerStats.powerValues.entrySet()) {
            // Stats missing from statMap count as 0. Stats without a power weight are ignored.
            powerFromStats += pairs.getValue().floatValue() * statMap.get(pairs.getKey(), 0f);
        }
        // Skip rounding until the very end.
        return powerFromSkills + Math.round(powerFromStats);
    }

    /**
     * @return the power value for the given hero data, based only on skills.
     */
    private static int getSkillPower(Hero heroData) {

        int powerFromSkills = 0;
        // getBasicSkills is called twice. It must return a non-null collection for the hero's
        // type.
        AbilityType[] abilityTypes = new AbilityType[getBasicSkills(heroData.getUnitType()).size()];
        AbilityType[] abilityTypeArray = getBasicSkills(heroData.getUnitType()).toArray(abilityTypes);
        for (int i = 0; i < abilityTypeArray.length; i++) {
            AbilityType type = abilityTypeArray[i];
            int skillLevel = 0;
            ItemRarity rarityReq = SkillStats.getRarityForSkill(type, heroData);
            // A skill with no rarity requirement tracks the hero level, and the rest track the
            // level unlocked at that rarity. Level 0 adds no power.
            if (rarityReq == ItemRarity.NONE) {
                skillLevel = heroData.getLevelScaled(false);
            } else {
                skillLevel = heroData.getUpgradeLevel(rarityReq);
            }
            if (skillLevel > 0) {
                powerFromSkills += SkillStats.getPowerForLevel(skillLevel);
            }
        }
        return powerFromSkills;
    }

    /**
     * @return the power value for the given hero data, based only on stats
     */
    private static int getStatPower(Hero heroData) {

        // The pooled map is returned below. If populateStatMap throws, the map is never freed.
        ObjectFloatMap<ItemStat> statMap = GdxPools.obtainFloatMap();
        UnitStatCalculator.populateStatMap(heroData, statMap, UnitStatCalculator.defaultScale);

        float powerFromStats = 0.0f;
        for (Map.Entry<ItemStat, Float> pairs : powerStats.powerValues.entrySet()) {
            powerFromStats += pairs.getValue().floatValue() * statMap.get(pairs.getKey(), 0f);
        }
        // Skip rounding until the very end.
        int power = Math.round(powerFromStats);
        GdxPools.freeFloatMap(statMap);
        return power;
    }

    /**
     * @return the total amount of stones needed to reach the unit's star cap
     */
    public static int getHeroStoneTotal(final UnitType unitKind) {
        // Sums stone counts for stars 1 through the cap. Index 0 is skipped, so with a cap of 3
        // the total is stoneCounts[1]+[2]+[3].
        final int level = getStarCap(unitKind);
        int stones = 0;

        for (int check = 1; check <= level; check++) {
            // A star cap above the table's row count throws ArrayIndexOutOfBoundsException.
            stones += heroStoneStats.stoneCounts[check];
        }

        return stones;
    }

    /**
     * @return the amount of stones required for the next level, or -1 past the last one
     */
    public static int getNextStoneCost(final int level) {
        // The arrays have rows+1 entries, so the last valid index is length-1. At or past that
        // index, -1 means there is no next star.
        if (level >= heroStoneStats.stoneCounts.length - 1) {
            return -1;
        }
        // Returns the cost of reaching level+1, not the cost of the current level.
        return heroStoneStats.stoneCounts[level + 1];
    }

    private static final Map<UnitType, LootItemKind> stoneCosts = new EnumMap<>(UnitType.class);
    private static final Map<UnitType, LootItemKind> shardCosts = new EnumMap<>(UnitType.class);
    private static final Map<UnitType, LootItemKind> heroCosts = new EnumMap<>(UnitType.class);
    static {
        for (final UnitType unitKind : UnitType.getValues()) {
            final String name = unitKind.name();
            // Cost items are found by naming convention, such as STONE_<type>. A type without a
            // matching LootItemKind gets EMPTY.
            stoneCosts.put(unitKind, EnumParser.lookupOrDefault(LootItemKind.class, "STONE_" + name, LootItemKind.DEFAULT));
        }
        for (final UnitType unitKind : UnitType.getValues()) {
            final String name = unitKind.name();
            shardCosts.put(unitKind, EnumParser.lookupOrDefault(LootItemKind.class, "ASCENSION_SHARD_" + name, LootItemKind.DEFAULT));
        }
        for (final UnitType unitKind : UnitType.getValues()) {
            final String name = unitKind.name();
            heroCosts.put(unitKind, EnumParser.lookupOrDefault(LootItemKind.class, "HERO_" + name, LootItemKind.DEFAULT));
        }
    }

    /**
     * @return the item to require to level the hero
     */
    public static LootItemKind getStoneCost(UnitType unitKind) {
        final LootItemKind retVal = stoneCosts.get(unitKind);
        return retVal != null ? retVal : LootItemKind.DEFAULT;
    }

    /**
     * @return the item to require to ascend the hero
     */
    public static LootItemKind getShardCost(UnitType unitKind) {
        final LootItemKind retVal = shardCosts.get(unitKind);
        return retVal != null ? retVal : LootItemKind.DEFAULT;
    }

    /**
     * @return the item to require to unlock the hero
     */
    public static LootItemKind getHeroCost(UnitType unitKind) {
        final LootItemKind retVal = heroCosts.get(unitKind);
        return retVal != null ? retVal : LootItemKind.DEFAULT;
    }

    /**
     * @return the evolve cost at the level, or -1 past the last one
     */
    public static int getEvolveCost(final int level) {
        // Indexes the current level itself, unlike getNextStoneCost. The last row is never
        // returned.
        if (level >= heroStoneStats.evolveCosts.length - 1) {
            return -1;
        }
        return heroStoneStats.evolveCosts[level];
    }

    /**
     * @return the unlock cost at the level
     */
    public static int getUnlockCost(final int level) {
        // Not bounds-checked, so a level outside 0..rows throws.
        return heroStoneStats.unlockCosts[level];
    }

    /**
     * @return the exp a hero needs to go from the given level to the next
     */
    public static int getExpForLevel(final int level) {
        return getExpForLevel(level, 0);
    }

    /**
     * @return the exp a hero needs to go from the given level to the next, for its ascension
     */
    public static int getExpForLevel(final int level, int ascension) {
        if (ascension == 0) {
            // Indexes expTable by level. It must be within 0..maxLevel.
            return heroEXPStats.expTable[level];
        }
        // with an ascension, the level cost comes from the ascension stats, as getStarScalar does
        return AscensionStats.getHeroLevelCost(level);
    }

    /**
     * @return the hero level cap, limited by the content's level cap
     */
    public static int getGlobalMaxLevel() {
        // A content cap lower than the table's max level limits this value; getHeroLevelCap
        // ignores the content cap.
        return Math.min(heroEXPStats.maxLevel, ContentHelper.getContentStats().getMaxTL());
    }

    /**
     * @return the max level that a hero can achieve at any time
     */
    public static int getHeroLevelCap() {
        return heroEXPStats.maxLevel;
    }

    /**
     * @return <code>true</code> if the hero has acquired at least one magical damage skill
     */
    public static boolean hasMagicalSkill(Hero hero) {
        return hasDamageType(hero, DamageType.MAGICAL);
    }

    /**
     * @return <code>true</code> if the hero has acquired at least one physical damage skill
     */
    public static boolean hasPhysicalSkill(Hero hero) {
        return hasDamageType(hero, DamageType.PHYSICAL);
    }

    /**
     * @return <code>true</code> if the unit's general stats mark it magic resistant (a unit with
     * no entry is not)
     */
    public static boolean hasMagicResistance(UnitType unitType) {
        return Boolean.TRUE.equals(GeneralUnitStats.getInstance().magicResist.get(unitType));
    }

    /**
     * @return <code>true</code> if the unit's general stats mark it physical resistant (a unit with
     * no entry is not)
     */
    public static boolean hasPhysicalResistance(UnitType unitType) {
        return Boolean.TRUE.equals(GeneralUnitStats.getInstance().physicalResist.get(unitType));
    }

    private static boolean hasDamageType(Hero hero, DamageType type) {
        // Heroes at RED or above always report false, whatever their skills.
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
            return false;
        }
        for (final Map.Entry<ItemRarity, Integer> rarity : hero.getUpgradeLevels()) {
            if (rarity.getValue().intValue() > 0) {
                DamageType rarityType = SkillStats.getEffectRule(SkillStats.getSkillByRarity(hero.getUnitType(), rarity.getKey()));
                // A TRUE-damage skill counts as both magical and physical.
                if (type == rarityType || rarityType == DamageType.TRUE) {
                    return true;
                }
            }
        }
        return false;
    }

    public static PowerType getUnitGroup(final UnitType unitKind) {
        // units with the fluid aspect take their group from the active style source
        if (getAspects(unitKind).contains(HeroRace.ASPECT_FLUID)) {
            return activeStatsSource.getStyle();
        }

        PowerType val = GeneralUnitStats.getInstance().aspects.get(unitKind);
        return val == null ? PowerType.NONE : val;
    }

    /**
     * @return the unit's aspect as the {@link HeroRace} of the same name (FINESSE, FOCUS, FURY), or
     *         NONE for a unit without one
     */
    public static HeroRace getUnitAspect(final UnitType unitKind) {
        return HeroRace.valueOf(getUnitGroup(unitKind).name());
    }

    /**
     * @return the {@link AbilityType} skill type for a given {@link UnitType}
     */
    public static AbilityType getSkillType(final UnitType unitKind) {
        // A type with no race gives DEFAULT. Otherwise the race name is reused as an AbilityType
        // name, again falling back to DEFAULT.
        if (getVariantData(unitKind) == null) {
            return AbilityType.DEFAULT;
        }
        String oldName = getVariantData(unitKind).name();
        AbilityType rt = AdNetwork.tryValueOf(AbilityType.class, oldName, AbilityType.DEFAULT);
        return rt;
    }

    /**
     * @return the {@link Race} for a given {@link UnitType}
     */
    private static Race getVariantData(final UnitType unitKind) {
        return GeneralUnitStats.getInstance().races.get(unitKind);
    }

    /**
     * @return the {@link HeroRace}s for a given {@link UnitType}
     */
    public static Collection<HeroRace> getAspects(UnitType type) {
        return GeneralUnitStats.getInstance().tags.get(type);
    }

    /**
     * @return every skill type of a {@link UnitType}: innate, aspect, gear and rarity skills
     */
    public static Collection<AbilityType> getAbilities(UnitType type) {
        return GeneralUnitStats.getInstance().allSkills.get(type);
    }

    /**
     * @return the basic skill types for a {@link UnitType}
     */
    public static Collection<AbilityType> getBasicSkills(UnitType type) {
        return GeneralUnitStats.getInstance().basicSkills.get(type);
    }

    /**
     * @return the special skill types for a {@link UnitType}
     */
    public static Collection<AbilityType> getSpecialSkills(UnitType type) {
        return GeneralUnitStats.getInstance().specialSkills.get(type);
    }

    /**
     * @return the ultimate skill types for a {@link UnitType}: its rarity skills but the active
     * ones, which {@link #getSpecialSkills} gives
     */
    public static Collection<AbilityType> getUltimateSkills(UnitType type) {
        Collection<AbilityType> ultimates = new ArrayList<>(GeneralUnitStats.getInstance().raritySkills.get(type));
        ultimates.removeAll(getSpecialSkills(type));
        return ultimates;
    }

    /**
     * @return the passive skill types for a {@link UnitType}
     */
    public static Collection<AbilityType> getPassiveSkills(UnitType type) {
        return GeneralUnitStats.getInstance().gearSkills.get(type);

    }

    /**
     * @return the secondary aspect of a unit type (can be null)
     */
    public static HeroRace getSecondaryAspect(UnitType type) {
        // Index 1 is read only when there are at least two aspects.
        Array<HeroRace> aspects = Array.with(getAspects(type).toArray(new HeroRace[0]));
        if (aspects.size > 1) {
            return aspects.get(1);
        }
        return null;
    }

    /**
     * @return the basic skill types for a {@link UnitType}
     */
    public static Array<AbilityType> getBasicSkillArray(UnitType type) {
        assert ModeHolder.isNotModeFour();
        return Array.with(GeneralUnitStats.getInstance().basicSkills.get(type).toArray(new AbilityType[0]));
    }

    /**
     * @return the ultimate skill types for a {@link UnitType}
     */
    public static Array<AbilityType> getUltimateSkillArray(UnitType type) {
        assert ModeHolder.isNotModeFour();
        return Array.with(GeneralUnitStats.getInstance().raritySkills.get(type).toArray(new AbilityType[0]));
    }

    /**
     * @return the passive skill types for a {@link UnitType}
     */
    public static Array<AbilityType> getPassiveSkillArray(UnitType type) {
        assert ModeHolder.isNotModeFour();
        return Array.with(GeneralUnitStats.getInstance().gearSkills.get(type).toArray(new AbilityType[0]));

    }

    public static ArrayList<AbilityType> getUltimateSkillList(UnitType type) {
        assert ModeHolder.isModeFour();
        return (ArrayList<AbilityType>) GeneralUnitStats.getInstance().raritySkills.get(type);
    }

    public static ArrayList<AbilityType> getPassiveSkillList(UnitType type) {
        assert ModeHolder.isModeFour();
        return (ArrayList<AbilityType>) GeneralUnitStats.getInstance().gearSkills.get(type);

    }

    public static AbilityType getPrimarySkill(UnitType type) {
        return GeneralUnitStats.getInstance().primarySkills.get(type);

    }
    
    public static AbilityType getAltSkill(UnitType type) {
        return GeneralUnitStats.getInstance().altSkills.get(type);

    }


    /**
     * @return the {@link RarityTier} cap to display
     */
    public static RarityTier getCappedRarity(RarityTier rarity) {
        // Tiers are compared by ordinal, so this depends on RarityTier declaring the tiers in
        // ascending order. Tiers between two named ones round down.
        if (rarity.ordinal() >= RarityTier.GOLD.ordinal()) {
            return RarityTier.GOLD;
        } else if (rarity.ordinal() >= RarityTier.RED.ordinal()) {
            return RarityTier.RED;
        } else if (rarity.ordinal() >= RarityTier.ORANGE.ordinal()) {
            return RarityTier.ORANGE;
        } else if (rarity.ordinal() >= RarityTier.PURPLE.ordinal()) {
            return RarityTier.PURPLE;
        } else if (rarity.ordinal() >= RarityTier.BLUE.ordinal()) {
            return RarityTier.BLUE;
        } else if (rarity.ordinal() >= RarityTier.GREEN.ordinal()) {
            return RarityTier.GREEN;
        } else {
            return RarityTier.WHITE;
        }
    }

    /**
     * Returns the base attack damage of the unit type.
     */
    public static double getAttackDamageAsDouble(final UnitType type) {
        return Double.valueOf(getBaseAttackDamage(type));
    }

    /**
     * Returns the base max hp of the unit type.
     */
    public static double getMaxHpAsDouble(final UnitType type) {
        return Double.valueOf(getBaseMaxHp(type));
    }

    /**
     * Given a {@link PowerType}, return a {@link List} of {@link UnitType}s belonging to that {@link PowerType}
     */
    public static List<UnitType> getUnitsByGroup(final PowerType powerType) {
        final List<UnitType> toReturn = new ArrayList<>();
        
        for (UnitType type : UnitType.getValues()) {         
            // Skips non-heroes, disabled units, units outside specialUnits and units without
            // display data, in that order.
            if (!getCategory(type).hero || !ContentHelper.getContentStats().isHeroAvailable(type)) {
                continue;
            }
            if (!UnitStats.isSpecialUnit(type)) {
                continue;
            }            

            final String unitName = type.name();
            if (DisplayDataUtil.getDisplayData(unitName).equals(DisplayDataUtil.NULL_DATA)) {
                continue;
            }
            if (getUnitGroup(type).equals(powerType)) {
                toReturn.add(type);
            }
            
        }
        return toReturn;
    }

    /**
     * Is this unit data of the given type
     */
    public static boolean isUnitOfType(GameEntity entity, UnitType unitType) {
        if (entity instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) entity;
            return unit.getUnitInfo().getUnitType() == unitType;
        }
        return false;
    }

    
    public static boolean isBossWraith(UnitType type){
        switch (type) {
            case BOSS_WRAITH:
                return true;
            default:
                return false;
        }
    }
    
    public static UnitType getBossVariant(UnitType unitKind) { 
        final String name = unitKind.name();
        // Returns null when no BOSS_<name> constant exists.
        return AdNetwork.tryValueOf(UnitType.class, "BOSS_" + name, null);
    }
    
    public static UnitType getNonBossVariant(UnitType unitKind) { 
        if(!isBoss(unitKind)) {
            return null;
        }
        // removes "BOSS_"
        final String name = unitKind.name().substring(5); 
        return AdNetwork.tryValueOf(UnitType.class, name, null);
    }

    private static EnumMap<UnitType, Array<UnitType>> summonedMinions = new EnumMap<>(UnitType.class);
    static {
        Array<UnitType> wraiths = new Array<>();
        wraiths.add(UnitType.NPC_WRAITH_ACOLYTE);
        wraiths.add(UnitType.NPC_WRAITH_MINION);
        summonedMinions.put(UnitType.WRAITH, wraiths);

        Array<UnitType> mages = new Array<>();
        mages.add(UnitType.SPECIAL_WARP_MAGE_SHADOW);
        summonedMinions.put(UnitType.WARP_MAGE, mages);

        Array<UnitType> siren = new Array<>();
        siren.add(UnitType.SPECIAL_TENTACLE);
        summonedMinions.put(UnitType.ANCIENT_SIREN, siren);
    }

    /**
     * Returns null for units that summon nothing.
     */
    public static Array<UnitType> getSummonedMinions(UnitData unit) {
        return summonedMinions.get(unit.getUnitType());
    }
    
    /**
     * A unit flies when its display puts it above the ground (see DisplayDataUtil.getFlyingHeight).
     */
    public static boolean isFlying(UnitType type) {
        return DisplayDataUtil.getFlyingHeight(type) > 0f;
    }

    /**
     * A unit is enabled when the content makes it available (the check getUnitsByGroup skips
     * disabled units with).
     */
    public static boolean isEnabled(UnitType type) {
        return ContentHelper.getContentStats().isHeroAvailable(type);
    }

    public static boolean isNpc(UnitType type) {
        return getCategory(type) == UnitKind.NPC;
    }

    /**
     * Public and mutable; callers can add entries at runtime.
     */
    public static Map<UnitType, UnitType> twinBlades = new EnumMap<>(UnitType.class);
 
    static {
        twinBlades.put(UnitType.TWIN_TRACKERS, UnitType.SPECIAL_TT_BLADE);
    }
    
    public static UnitType getTwinBlade(UnitType type) {
        UnitType ret = twinBlades.get(type);
        return ret == null ? UnitType.DEFAULT : ret;
    }
    
    public static boolean isWraith(UnitType type) {    
        switch (type) {
            case WRAITH:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Returns the texture to use for this unit type, or null if it has none of its own
     */
    public static UnitTextureType getTextureType(UnitType unitType) {
        // There is no default branch, so every other type falls through and returns null.
        switch (unitType) {
            case SHINING_GUARDIAN:
                return UnitTextureType.DEFAULT;
            case NPC_TENTACLE_MELEE:
            case NPC_TENTACLE_RANGED:
                return UnitTextureType.EVIL;
        }
        return null;
    }
    
    /**
     * @return false if the unit may not be used in the given lineup slot type
     */
    public static boolean isAvailableFor(LineupType lineupSlotType, UnitType unitType) {
        // SHINING_GUARDIAN is allowed only in the listed dungeon slots. Every other unit is
        // allowed everywhere.
        switch (unitType) {
            case SHINING_GUARDIAN:
                if (lineupSlotType != LineupType.DUNGEON_ENDLESS && lineupSlotType != LineupType.DUNGEON_EPIC
                        && lineupSlotType != LineupType.DRAGON_HEIR_BOSS_DUNGEON && lineupSlotType != LineupType.POISON_MAGE_BOSS_DUNGEON
                        && lineupSlotType != LineupType.WRAITH_BOSS_DUNGEON) {
                    return false;
                }
        }
        
        return true;
    }
    
    /**
     * @return false if the unit may not be used in the given battle mode
     */
    public static boolean isAvailableForMode(BattleMode mode, UnitType unitType) {
        switch (unitType) {
            case SHINING_GUARDIAN:
                if (mode != BattleMode.DUNGEON_ENDLESS && mode != BattleMode.DUNGEON_EPIC && mode != BattleMode.DUNGEON_BOSS) {
                    return false;
                }
        }
        
        return true;
    }

    public static boolean usesGenericSkills(UnitType unitKind) {
        return KaijuSkillHelper.isKaijuEnabled(unitKind);
    }
}
