/*
 * Turns game enums, ids and numbers into localized text for the UI by building resource keys and
 * passing them, each with a fallback, to resolveString. That lookup goes through the
 * AssetStringLoader installed by registerProviders, or straight to ResourceBundles from
 * BundleLoader while none is installed. Most methods use the shared static current locale set by
 * setLocale, while the Localized variants take a locale as an argument; number and date formats
 * are cached per thread and per locale. Looked-up patterns are then filled with String.format or
 * the SkillTextFormatter classes, and several wrappers catch format failures and fall back to the
 * raw arguments instead of throwing.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.i18n.BundleLoader;
import com.prirevik.common.i18n.LocalizationListener;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.game.logic.DungeonStatus;
import com.prirevik.voxelgo.network.messages.SkillType;
import com.prirevik.common.i18n.Localizer;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rewards.ContestTask;
import com.prirevik.common.specialevent.rewards.EventChestData;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.DungeonFeatureType;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ExpeditionLabel;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.chest.EventChestStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.ContestStrings;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatFlagReason;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.FactionEventDifficulty;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildJoinType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRace;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.Race;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import app.SupportUtils;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

/**
 * Holds only static state and static methods; the public constructor creates an instance with no
 * state of its own.
 */
public final class DisplayStringUtil {

    /**
     * Logger used by the format and quote fallbacks and by logMissing and logBadFormat to report
     * bad patterns and missing keys.
     */
    static final Log log = Logs.forCaller();

    /**
     * Null until registerProviders runs; while it is null, resolveString reads ResourceBundles
     * directly through BundleLoader instead of going through the loader.
     */
    private static AssetStringLoader provider;

    private static Locale fallbackLocale = new Locale("en");
    /**
     * Starts out as the English fallback, so any lookup made before setLocale is answered in
     * English. It is a plain static shared by all threads, unlike the format cache below.
     */
    private static Locale currentLocale = fallbackLocale;

    /**
     * One map per thread from locale to its LocaleFormats, filled lazily by getFormatsFor. The
     * formatting methods change the rounding mode of the cached formats on every call, so each
     * thread keeps its own instances and one thread's setting cannot change another thread's
     * output mid-format.
     */
    private static final ThreadLocal<Map<Locale, LocaleFormats>> formatCache = new HashMapThreadLocal<>();

    /**
     * Holds each single symbol and each subtractive pair such as 900 and 4; TreeMap keeps the keys
     * sorted, so floorKey finds the largest value not above a number and romanNumeral needs no
     * subtraction rule of its own.
     */
    private static final TreeMap<Integer,String> romanNumerals = new TreeMap<>();
    static {
        romanNumerals.put(1000, "M");
        romanNumerals.put(900, "CM");
        romanNumerals.put(500, "D");
        romanNumerals.put(400, "CD");
        romanNumerals.put(100, "C");
        romanNumerals.put(90, "XC");
        romanNumerals.put(50, "L");
        romanNumerals.put(40, "XL");
        romanNumerals.put(10, "X");
        romanNumerals.put(9, "IX");
        romanNumerals.put(5, "V");
        romanNumerals.put(4, "IV");
        romanNumerals.put(1, "I");
    }

    /**
     * Handed to Localizer by registerProviders together with the loader.
     */
    private static LocalizationListener resourceListener = new LocaleLogAdapter();

    public DisplayStringUtil() {
    }

    /**
     * Installs a new AssetStringLoader both as this class's provider and as the Localizer hook,
     * and sets the log listener. Lookups made before this call read ResourceBundles directly.
     * Calling it again replaces the loader with a fresh one.
     */
    public static void registerProviders() {
        provider = new AssetStringLoader();
        Localizer.setHook(provider);
        Localizer.setListener(resourceListener);
    }

    /**
     * Builds and caches a LocaleFormats the first time a locale is seen on the current thread.
     * Later calls on that thread return the same object, so settings such as the rounding mode
     * persist until the next caller sets them again. The thread's map comes from
     * HashMapThreadLocal and is used without a null check.
     */
    private static LocaleFormats getFormatsFor(Locale locale) {
        Map<Locale, LocaleFormats> cache = formatCache.get();
        LocaleFormats formats = cache.get(locale);
        if (formats != null)
            return formats;
        formats = new LocaleFormats(locale);
        cache.put(locale, formats);
        return formats;
    }

    /**
     * Uses the shared current locale; formatIntLocalized takes an explicit one.
     */
    public static String formatInt(int value) {
        return formatIntLocalized(value, currentLocale);
    }

    /**
     * Values from one million up are divided and shown through a suffix pattern; smaller values,
     * zero and every negative value are formatted whole. For 2,500,000 the format receives 2.5 and
     * millionSuffix wraps it; for 3,000,000,000 it receives 3.0 and billionSuffix is used. The int
     * is widened to float only for the comparisons and the division.
     */
    public static String formatIntLocalized(int value, Locale under) {
        LocaleFormats data = getFormatsFor(under);
        // Must be set on every call because formatFloatLocalized leaves the same cached format
        // rounding half up. Rounding down keeps a shown figure from ever being larger than the
        // true amount, so 1,999,999 never displays as 2 million.
        data.numberFormat.setRoundingMode(RoundingMode.DOWN);
        float amount = value;
        if (amount >= 1_000_000_000f) {
            float b = (amount / 1_000_000_000f);
            return UiResources.billionSuffix.format(under, data.numberFormat.format(b));
        }
        if (amount >= 1_000_000f) {
            float m = (amount / 1_000_000f);
            return UiResources.millionSuffix.format(under, data.numberFormat.format(m));
        }
        return data.numberFormat.format(value);
    }

    public static String formatFloat(float value) {
        return formatFloatLocalized(value, currentLocale);
    }

    /**
     * Same thresholds and suffix patterns as formatIntLocalized, but with half-up rounding, so a
     * fraction can round up to the next shown digit.
     */
    public static String formatFloatLocalized(float value, Locale under) {
        LocaleFormats data = getFormatsFor(under);
        // Reset on every call because formatIntLocalized leaves the same cached format rounding
        // down.
        data.numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        if (value >= 1_000_000_000f) {
            float b = (value / 1_000_000_000f);
            return UiResources.billionSuffix.format(under, data.numberFormat.format(b));
        }
        if (value >= 1_000_000f) {
            float m = (value / 1_000_000f);
            return UiResources.millionSuffix.format(under, data.numberFormat.format(m));
        }
        return data.numberFormat.format(value);
    }

    /**
     * Like formatInt in the current locale, but through signedNumberFormat with half-up rounding;
     * only values from one million up get a suffix.
     */
    public static String formatIntCompact(int value) {
        Locale under = currentLocale;
        LocaleFormats data = getFormatsFor(under);
        data.signedNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        float amount = value;
        if (amount >= 1_000_000_000f) {
            float b = (amount / 1_000_000_000f);
            return UiResources.billionSuffix.format(under, data.signedNumberFormat.format(b));
        }
        if (amount >= 1_000_000f) {
            float m = (amount / 1_000_000f);
            return UiResources.millionSuffix.format(under, data.signedNumberFormat.format(m));
        }
        return data.signedNumberFormat.format(value);
    }

    /**
     * The key doubles as the fallback, so a missing entry shows the raw key.
     */
    public static String lookupGenericString(String key, Locale under) {
        return resolveString("strings.generic", key, under, key);
    }

    /**
     * Looks the key up in the generic strings and fills it with String.format. If the pattern and
     * the arguments do not match, a warning is logged and only the arguments are shown, so
     * formatLocalized("X", locale, 5) with a bad pattern yields "[5]".
     */
    public static String formatLocalized(String key, Locale under, Object... args) {
        try {
            return String.format(lookupGenericString(key, under), args);
        } catch (Exception e) {
            log.warn("Bad format string: Key: " + key + " locale: " + under + " args: " + Arrays.toString(args), e);
            return Arrays.toString(args);
        }
    }

    /**
     * Used for patterns that have already been looked up. A failing format returns the pattern and
     * the arguments joined by a colon, for example "%d items:[abc]", so the screen still shows
     * something readable.
     */
    public static String formatArgs(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            log.warn("Bad format string: " + format + " args: " + Arrays.toString(args), e);
            return format + ":" + Arrays.toString(args);
        }
    }

    /**
     * A null value yields an empty string without any lookup. The key uses name() while the
     * fallback uses toString().
     */
    public static String skillDescription(HeroRace skill) {
        return skill == null ? "" : resolveString("strings.skills", skill.name() + "_DESCRIPTION", currentLocale, skill.toString() + "_DESCRIPTION");
    }

    /**
     * Same lookup as skillDescription without the suffix; a null value gives an empty string.
     */
    public static String skillName(HeroRace skill) {
        return skill == null ? "" : resolveString("strings.skills", skill.name(), currentLocale, skill.toString());
    }

    /**
     * The skill's name under its constant name, as skillName; a null skill gives an empty string.
     */
    public static String getSkillName(SkillType skill) {
        return skill == null ? "" : resolveString("strings.skills", skill.name(), currentLocale, skill.toString());
    }

    /**
     * A dungeon status shows three texts, each keyed by the status name in dungeoneffects: the
     * title HL_NAME, the description HL_NAME_DESC and the tooltip HL_NAME_DURATION.
     */
    public static String getStatusTitle(DungeonStatus status) {
        return resolveString("strings.dungeoneffects", "HL_" + status.name(), currentLocale, "");
    }

    public static String getStatusDescription(DungeonStatus status) {
        return resolveString("strings.dungeoneffects", "HL_" + status.name() + "_DESC", currentLocale, "");
    }

    public static String getStatusTooltip(DungeonStatus status) {
        return resolveString("strings.dungeoneffects", "HL_" + status.name() + "_DURATION", currentLocale, "");
    }

    /**
     * The fallback is the constant's toString, so a missing entry shows that text.
     */
    public static String aspectName(AbilityType aspect) {
        return resolveString("strings.skills", aspect.name(), currentLocale, aspect.toString());
    }

    /**
     * Looks up the description pattern and lets SkillTextFormatter2.format fill it from the hero's
     * data for this aspect. A missing pattern is replaced by the key-like fallback before
     * formatting.
     */
    public static String aspectDescription(UnitData hero, AbilityType aspect) {
        String desc = resolveString("strings.skills", aspect.name() + "_DESCRIPTION", currentLocale, aspect.toString() + "_DESCRIPTION");
        return SkillTextFormatter2.format(desc, hero, aspect);
    }

    /**
     * A missing extra string gives an empty pattern, which is still passed to
     * SkillTextFormatter2.formatSkill.
     */
    public static String aspectExtra(UnitData hero, AbilityType aspect, Locale language) {
        String desc = resolveString("strings.skills", aspect.name() + "_EXTRA", language, "");
        return SkillTextFormatter2.formatSkill(desc, hero, aspect);
    }

    /**
     * Returns the raw pattern without formatting; the caller fills it in.
     */
    public static String aspectDelta(AbilityType aspect) {
        return resolveString("strings.skills", aspect.name() + "_DELTA", currentLocale, aspect.name() + "_DELTA");
    }

    /**
     * The boost pattern comes from the legendary bundle rather than the skills bundle and is
     * filled by SkillTextFormatter2.formatDescription.
     */
    public static String aspectBoost(UnitData hero, AbilityType aspect) {
        String desc = resolveString("strings.legendary", aspect.name() + "_SKILL_BOOST", currentLocale, aspect.toString() + "_SKILL_BOOST");
        return SkillTextFormatter2.formatDescription(desc, hero, aspect);
    }

    /*
     * Does name lookups for items taking localization rules into account.
     * Reels and shards are named after the item they belong to.
     */
    public static String itemName(LootItemKind item) {
        // After the swap the underlying item is named through itemNameLocalized, so itemName of a
        // reel gives the plain item's name while itemNamePlain of the same reel gives the scroll
        // pattern. The reel and shard branches of itemNameLocalized call back into this method to
        // get that plain name.
        switch (ItemStats.getCategory(item)) {
            case REEL:
                item = ItemStats.getItemForReel(item);
                break;
            case SHARD:
                item = ItemStats.getItemForShard(item);
                break;
        }

        return itemNameLocalized(item, currentLocale);

    }

    /**
     * The key is built from the category's toString rather than its name().
     */
    public static String itemCategoryName(ItemCategory category) {
        return lookupGenericString("ITEM_CATEGORY_" + category, currentLocale);
    }

    public static String itemNamePlain(LootItemKind item) {
        return itemNameLocalized(item, currentLocale);
    }
    
    /**
     * The key has the form unit_GEAR_n_EPIC, where the unit comes from EpicGearStats for the given
     * tier and n is fixed by BaseIndex.ONE's ordinal plus one, so only the unit part varies with
     * gearType. A missing key falls back to gearType's text.
     */
    public static String epicGearName(HeroType gearType) {
        return resolveString("strings.legendary", EpicGearStats.getUnitForTier(gearType).name() + "_GEAR_" + (BaseIndex.ONE.ordinal() + 1) + "_EPIC", currentLocale, gearType.toString());
    }
    
    /**
     * Same key as epicGearName with _DESCRIPTION appended.
     */
    public static String epicGearDescription(HeroType gearType) {
        return resolveString("strings.legendary", EpicGearStats.getUnitForTier(gearType).name() + "_GEAR_" + (BaseIndex.ONE.ordinal() + 1) + "_EPIC_DESCRIPTION", currentLocale, gearType.toString());
    }

    public static String wingsName(PrestigeItemType wings) {
        return resolveString("strings.wings", wings.name(), currentLocale, wings.name());
    }

    /**
     * Chooses a pattern by item category and fills its single argument with a name: heroes return
     * the unit's name directly, reels and shards wrap the underlying item's name from itemName,
     * stones, skins and ascension shards wrap the hero unit's name, and essences give a faction
     * and role label. Each pattern falls back to the item's mapped key from itemKey.
     */
    public static String itemNameLocalized(LootItemKind item, Locale under) {
        ItemCategory category;
        category = ItemStats.getCategory(item);
        if (category == ItemCategory.HERO) {
            UnitType unitType;
            unitType = ItemStats.getUnitForItem(item);
            return unitNameLocalized(unitType, under);
        } else if (category == ItemCategory.REEL) {
            return String.format(resolveString("strings.items", "GENERIC_SCROLL_FORMAT", under, itemKey(item)), itemName(item));
        } else if (category == ItemCategory.SHARD) {
            // Shard keys are told apart by prefix; the longer SHARD_REEL_ prefix has to be tested
            // first because it also starts with SHARD_. A shard matching neither prefix falls
            // through to the plain lookup at the end.
            if (item.getItemKey().startsWith("SHARD_REEL_")) {
                return String.format(resolveString("strings.items", "GENERIC_FRAGMENT_SCROLL_FORMAT", under, itemKey(item)), itemName(item));
            } else if (item.getItemKey().startsWith("SHARD_")) {
                return String.format(resolveString("strings.items", "GENERIC_FRAGMENT_FORMAT", under, itemKey(item)), itemName(item));
            }
        } else if (category == ItemCategory.STONE) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            return String.format(resolveString("strings.items", "GENERIC_SHARD_FORMAT", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
        } else if (category == ItemCategory.HERO_ESSENCE) {
            return roleDescription(HeroEssenceHelper.getEssenceAspect(item), HeroEssenceHelper.getEssenceRole(item));
        } else if (category == ItemCategory.HERO_SKIN) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            // Skins are told apart by key suffix; a suffix not listed here falls through to the
            // plain lookup by mapped key.
            if (item.getItemKey().endsWith("_HOLLOW")) {
                return String.format(resolveString("strings.items", "GENERIC_HOLLOW_SKIN", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
            } else if (item.getItemKey().endsWith("_BASE")) {
                return String.format(resolveString("strings.items", "GENERIC_CLASSIC_SKIN", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
            } else if (item.getItemKey().endsWith("_GOLDEN")) {
                return String.format(resolveString("strings.items", "GENERIC_GOLDEN_SKIN", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
            } else if (item.getItemKey().endsWith("_DIAMOND")) {
                return String.format(resolveString("strings.items", "GENERIC_DIAMOND_SKIN", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
            }
        } else if (category == ItemCategory.ASCENSION_SHARD) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            return String.format(resolveString("strings.items", "GENERIC_ASCENSION_SHARD_FORMAT", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
        }
        // Catch-all for categories without a pattern and for shards or skins that matched no
        // prefix or suffix; a missing entry shows the item's toString.
        return resolveString("strings.items", itemKey(item), under, item.toString());
    }

    /**
     * Items that give experience take priority over their category: any item with a positive
     * EXP_GIVEN stat gets the experience text with the amount, truncated to an int. Other items
     * pick a description pattern by category much as itemNameLocalized does, and the rest look up
     * the mapped key plus _DESCRIPTION.
     */
    public static String itemDescription(LootItemKind item) {
        ItemCategory category;
        Locale under;
        int expGiven;
        under = currentLocale;
        expGiven = (int) ItemStats.getStat(item, ItemStat.EXP_GIVEN);
        if (expGiven > 0) {
            return formatLocalized("EXP_ITEM_DESCRIPTION", under, expGiven);
        }
        category = ItemStats.getCategory(item);
        if (category == ItemCategory.REEL) {
            return String.format(resolveString("strings.items", "GENERIC_SCROLL_DESCRIPTION_FORMAT", under, itemKey(item) + "_DESCRIPTION"), itemName(item));
        } else if (category == ItemCategory.SHARD) {
            if (item.getItemKey().startsWith("SHARD_REEL_")) {
                return String.format(resolveString("strings.items", "GENERIC_FRAGMENT_SCROLL_DESCRIPTION_FORMAT", under, itemKey(item) + "_DESCRIPTION"), itemName(item));
            } else if (item.getItemKey().startsWith("SHARD_")) {
                return String.format(resolveString("strings.items", "GENERIC_FRAGMENT_DESCRIPTION_FORMAT", under, itemKey(item) + "_DESCRIPTION"), itemName(item));
            }
        } else if (category == ItemCategory.STONE) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            return String.format(resolveString("strings.items", "GENERIC_SHARD_DESCRIPTION_FORMAT", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
        } else if (category == ItemCategory.STAMP) {
            // Stamps fill the pattern with the stamp's chat code from ChatStampStats instead of a
            // name.
            return String.format(resolveString("strings.items", "GENERIC_STAMP_DESCRIPTION_FORMAT", under, itemKey(item)), ChatStampStats.getStampCode(item));
        } else if (category == ItemCategory.HERO_ESSENCE) {
            // The essence description is the essence name for its role and rarity, with no
            // profession index.
            return essenceName(HeroEssenceHelper.getEssenceRole(item), HeroEssenceHelper.getEssenceRarity(item), 0);
        } else if (category == ItemCategory.HERO_SKIN) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            // Only the base skin has its own description pattern; other skins use the plain lookup
            // below.
            if (item.getItemKey().endsWith("_BASE")) {
                return String.format(resolveString("strings.items", "GENERIC_BASE_SKIN_DESCRIPTION", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
            }
        } else if (category == ItemCategory.ASCENSION_SHARD) {
            UnitType unitType = ItemStats.getUnitForItem(item);
            return String.format(resolveString("strings.items", "GENERIC_ASCENSION_SHARD_DESCRIPTION_FORMAT", under, itemKey(item)), unitNameLocalized(unitType, currentLocale));
        }
        return resolveString("strings.items", itemKey(item) + "_DESCRIPTION", under, itemKey(item) + "_DESCRIPTION");
    }

    /**
     * Maps an item's key to the key used in the item bundle: REEL_ becomes SCROLL_, SHARD_REEL_
     * becomes FRAGMENT_SCROLL_, any other SHARD_ becomes FRAGMENT_, STONE_ becomes SHARD_, and an
     * epic gear shard's SHARD_ becomes FRAGMENT_. Other categories keep the key unchanged.
     */
    private static String itemKey(LootItemKind item) {
        ItemCategory category;
        String key;
        category = ItemStats.getCategory(item);
        key = item.getItemKey();
        if (category == ItemCategory.REEL) {
            // replaceFirst takes a regular expression and changes the first match anywhere in the
            // key, not only at the start; these patterns hold no special characters, so they match
            // literally.
            key = item.getItemKey().replaceFirst("REEL_", "SCROLL_");
        } else if (category == ItemCategory.SHARD) {
            // The SHARD_REEL_ replacement runs first, so that prefix is already FRAGMENT_SCROLL_
            // when the second step runs and is not matched by it. For SHARD_ABC only the second
            // step applies and gives FRAGMENT_ABC.
            key = item.getItemKey().replaceFirst("SHARD_REEL_", "FRAGMENT_SCROLL_").replaceFirst("SHARD_", "FRAGMENT_");
        } else if (category == ItemCategory.STONE) {
            key = item.getItemKey().replaceFirst("STONE_", "SHARD_");
        } else if (category == ItemCategory.EPIC_GEAR_SHARD) {
            key = item.getItemKey().replaceFirst("SHARD_", "FRAGMENT_");
        }
        return key;
    }

    /*
     * Does name lookups for item stats taking localization rules into account.
     */
    public static String statName(ItemStat stat) {
        // A missing name shows the stat's toString.
        return resolveString("strings.generic", "STAT_" + stat.name() + "_NAME", currentLocale, stat.toString());
    }

    /*
     * Does description lookups for item stats taking localization rules into account.
     */
    public static CharSequence statDescription(ItemStat stat) {
        // A missing description is an empty string, not the key.
        return resolveString("strings.generic", "STAT_" + stat.name() + "_DESC", currentLocale, "");
    }

    /*
     * Does name lookups for units taking localization rules into account.
     */
    public static String unitName(UnitType unitType) {
        return unitNameLocalized(unitType, currentLocale);
    }

    /*
     * Does name lookups for units taking localization rules into account.
     */
    public static String unitNameLocalized(UnitType unitType, Locale under) {
        // Every unit name lookup in this class ends here; the fallback is the unit's toString.
        return resolveString("strings.units", unitType.name(), under, unitType.toString());
    }

    /*
     * Does description lookups for units taking localization rules into account.
     * Descriptions with several '|'-separated variants pick one by day of week.
     */
    public static String unitDescription(UnitType unitType) {
        Locale under = currentLocale;
        String desc = resolveString("strings.units", unitType.name() + "_DESCRIPTION", under, unitType + " description");
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7, and the remainder wraps it into the
        // variant count: with three variants, Tuesday (3) picks the first and Wednesday (4) the
        // second. The choice follows the device's default calendar and time zone.
        if (desc.indexOf('|') != -1) {
            String[] variants = desc.split("\\|");
            Calendar calendar = Calendar.getInstance();
            return variants[calendar.get(Calendar.DAY_OF_WEEK) % variants.length];
        }
        // Reached only for a text without '|'; because the fallback is never empty, an empty value
        // here means the bundle holds an empty entry.
        if (desc.length() == 0) {
            return "Description missing for " + unitType;
        }
        return desc;
    }

    /**
     * Callers pass a zero-based rank and the label shows it one-based, so 0 becomes 1.
     */
    public static String rankLabel(int rank0based) {
        return UiResources.rankTitle.format(rank0based + 1);
    }

    public static String rankLabelAlt(int rank0based) {
        return UiResources.rankAltTitle.format(rank0based + 1);
    }

    /*
     * Does name lookups for campaign chapters taking localization rules into account.
     */
    public static String chapterName(int chapterNr) {
        // The chapter number goes into the key unchanged; a missing chapter gives an empty string.
        return resolveString("strings.campaign", "CHAPTER_" + chapterNr, currentLocale, "");
    }

    /*
     * Does name lookups for campaign levels taking localization rules into account.
     */
    public static String campaignName(BattleMode mode, int chapterNr, int stageNr) {
        return campaignNameLocalized(chapterNr, stageNr, currentLocale);
    }

    /*
     * Does name lookups for campaign levels taking localization rules into account.
     */
    private static String campaignNameLocalized(int chapterNr, int stageNr, Locale under) {
        // The level key is always built for CAMPAIGN_BASIC, and a missing entry shows the key
        // itself.
        String base = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_BASIC, chapterNr, stageNr);

        return resolveString("strings.campaign", base, under, base);
    }

    /*
     * Does description lookups for campaign levels taking localization rules into account.
     */
    public static String campaignDescription(BattleMode mode, int chapterNr, int stageNr) {
        Locale under;
        String descKey;

        under = currentLocale;
        // When the description is missing, the level's name is shown in its place.
        descKey = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_BASIC, chapterNr, stageNr) + "_DESCRIPTION";
        return resolveString("strings.campaign", descKey, under, campaignNameLocalized(chapterNr, stageNr, under));
    }

    /*
     * Does name lookups for campaign chapters taking localization rules into account.
     */
    public static String chapterTitle(BattleMode mode, int chapterNr) {
        // The key is the mode's name plus _CHAPTER_NAME, and the zero-based chapter is passed
        // one-based, so chapter 0 prints as 1.
        return formatLocalized(mode.name() + "_CHAPTER_NAME", currentLocale, chapterNr + 1);
    }

    public static String questText(String index) {
            return questTextLocalized(index, currentLocale);
        }

    /**
     * Campaign quest ids carry chapter and stage after the mode: CAMPAIGN_ELITE_3_5 splits into
     * CAMPAIGN, ELITE, 3 and 5 and names chapter 3, stage 5. Elite and basic ids resolve to the
     * same basic-mode level name. A non-numeric part throws NumberFormatException; any other id is
     * looked up in the quest bundle with itself as fallback.
     */
    private static String questTextLocalized(String index, Locale under) {
            if (index.startsWith("CAMPAIGN_ELITE_")) {
                String[] bits = index.split("_");
                String chapterName = campaignNameLocalized(Integer.parseInt(bits[2]), Integer.parseInt(bits[3]), under);
                return chapterName;
            }
            if (index.startsWith("CAMPAIGN_BASIC_")) {
                String[] bits = index.split("_");
                String chapterName = campaignNameLocalized(Integer.parseInt(bits[2]), Integer.parseInt(bits[3]), under);
                return chapterName;
            }
            return resolveString("strings.quests", index, under, index);
        }

    public static String questDescription(String index, int bonusAmount) {
        return questDescriptionLocalized(index, bonusAmount, currentLocale);
    }

    /**
     * Campaign quests wrap the level name in a generic pattern per mode; other quests fill their
     * own _DESC pattern with the bonus amount. Any exception, whether a bad number in a campaign
     * id or a pattern that does not fit, is logged, and the unformatted _DESC text is returned
     * instead.
     */
    private static String questDescriptionLocalized(String index, int bonusAmount, Locale under) {
        try {
            if (index.startsWith("CAMPAIGN_ELITE_")) { return String.format(resolveString("strings.quests", "CAMPAIGN_ELITE_DESC_GENERIC", under, index), questTextLocalized(index, under));
            }

            if (index.startsWith("CAMPAIGN_BASIC_")) {
                return String.format(resolveString("strings.quests", "CAMPAIGN_BASIC_DESC_GENERIC", under, index), questTextLocalized(index, under));
            }

            return String.format(resolveString("strings.quests", index + "_DESC", under, index), bonusAmount);
        } catch (Exception e) {
            log.warn("Bad quest description: Key: " + index + " locale: " + under + " args: " + bonusAmount, e);
            return resolveString("strings.quests",index + "_DESC", under, index);
        }
    }

    /*
     * Translate 1 quest button text taking localization rules into account.
     */
    public static String questButton(String index) {
        Locale under;
        String button;

        under = currentLocale;
        // The underscore marks a missing entry, letting the method fall back to the shared default
        // button text and, failing that, to Go.
        button = resolveString("strings.quests", index + "_BUTTON", under, "_");
        if (button.equals("_")) {
            button = resolveString("strings.quests", "DEFAULT_BUTTON", under, "Go");
        }
        return button;
    }

    /**
     * Only a missing key inside a loaded bundle falls back to def; the bundle load sits outside
     * the try, so a failure there propagates to the caller. Strings read from ResourceBundles are
     * interned, so equal texts share one instance; the provider path passes null as the last
     * argument to localize.
     */
    public static String resolveString(String category, String key, Locale language, String def) {
        if (provider != null) {
            return provider.localize(category, key, language, def, null);
        } else {
            ResourceBundle bundle = BundleLoader.load(category, language);
            try {
                return bundle.getString(key).intern();
            } catch (MissingResourceException e) {
                return def;
            }
        }
    }

    /**
     * The Language's text is used as the locale's language code.
     */
    public static Locale localeOf(Language language) {
        return new Locale(language.getText());
    }

    /**
     * Maps back through the locale's language code alone, so a locale that also has a country
     * still yields its language.
     */
    public static Language currentLanguageCode() {
        return Language.fromCode(currentLocale.getLanguage());
    }

    /**
     * Changes the locale for every later lookup that uses the current locale, on all threads; the
     * cached formats are kept per locale and need no reset.
     */
    public static void setLocale(Locale locale) {
        currentLocale = locale;
    }

    public static Locale getLocale() {
        return currentLocale;
    }

    /**
     * Allows up to four units, enough for days, hours, minutes and seconds together.
     */
    public static String durationText(long millis) {
        return durationTextLimited(millis, 4);
    }

    /*
     * Visual helper for countdowns
     * Shows at most maxPositions units
     */
    public static String durationTextLimited(long millis, int maxPositions) {
        return durationTextLocalized(millis, maxPositions, null, currentLocale);
    }

    public static String durationTextWithFallback(long millis, int maxPositions, CharSequence zeroFallback) {
        return durationTextLocalized(millis, maxPositions, zeroFallback, currentLocale);
    }

    /**
     * Counts only non-zero units; the limit is checked after days, after hours and after minutes,
     * and remaining seconds are appended without adding to the count. Example: 90,061,000 ms is
     * 90,061 s, which gives 1 day leaving 3,661 s, then 1 hour leaving 61 s, then 1 minute and 1
     * second; with maxPositions 2 the text stops after the hour. With maxPositions 0 or below,
     * only the day part, if any, is shown.
     */
    private static String durationTextLocalized(long millis, int maxPositions, CharSequence zeroFallback, Locale under) {
        StringBuilder str = new StringBuilder();
        // Milliseconds are rounded to whole seconds first, so 1,500 ms counts as 2 s and 499 ms as
        // 0, which takes the zero branch below.
        int remaining = Math.round(millis / 1000f), processed = 0;

        if (remaining > 0) {
            // Check days
            long days = TimeUnit.DAYS.convert(remaining, TimeUnit.SECONDS);
            if (days > 0) {
                processed++;
                str.append(timeUnitText(TimeUnitType.DAYS, under, days)).append(' ');
                remaining -= TimeUnit.SECONDS.convert(days, TimeUnit.DAYS);
            }
            if (processed >= maxPositions) {
                return str.toString().trim();
            }

            // Check hours
            long hours = TimeUnit.HOURS.convert(remaining, TimeUnit.SECONDS);
            if (hours > 0) {
                processed++;
                str.append(timeUnitText(TimeUnitType.HOURS, under, hours)).append(' ');
                remaining -= TimeUnit.SECONDS.convert(hours, TimeUnit.HOURS);
            }

            if (processed >= maxPositions) {
                return str.toString().trim();
            }

            // Check minutes
            long minutes = TimeUnit.MINUTES.convert(remaining, TimeUnit.SECONDS);
            if (minutes > 0) {
                processed++;
                str.append(timeUnitText(TimeUnitType.MINUTES, under, minutes)).append(' ');
                remaining -= TimeUnit.SECONDS.convert(minutes, TimeUnit.MINUTES);
            }

            if (processed >= maxPositions) {
                return str.toString().trim();
            }

            // Check seconds
            if (remaining > 0) {
                str.append(timeUnitText(TimeUnitType.SECONDS, under, remaining));
            }
        } else if (zeroFallback != null) {
            str.append(zeroFallback);
        } else {
            str.append(timeUnitText(TimeUnitType.SECONDS, under, 0));
        }

        // The trim removes the space left after the last unit when no seconds are written.
        return str.toString().trim();
    }

    /*
     * Does name lookups for time units in the given language, taking localization rules into account.
     */
    private static String timeUnitText(TimeUnitType unit, Locale under, Object... args) {
        // Each unit's pattern is keyed by the unit's text in the time bundle and filled with the
        // count; a pattern that does not fit the count is reduced to the count in brackets, such
        // as [3].
        try {
            return String.format(resolveString("strings.time", unit.toString(), under, unit.toString()), args);
        } catch (Exception e) {
            return Arrays.toString(args);
        }
    }

    /**
     * Writes a signed hours:minutes offset. Whole HOUR_MILLIS units become hours and whole
     * MINUTE_MILLIS units of the rest become minutes; anything under a minute is dropped. Minutes
     * under ten get a leading zero, so minus one hour and five minutes prints -1:05 and zero
     * prints +0:00.
     */
    public static String clockText(long timeMillis) {
        StringBuilder sb = new StringBuilder();
        if (timeMillis < 0) {
            // The sign is written first and the value flipped, so the divisions below work on a
            // positive amount.
            sb.append('-');
            timeMillis = -timeMillis;
        } else {
            sb.append('+');
        }

        long hours = timeMillis / TimeUtil.HOUR_MILLIS;
        timeMillis -= TimeUtil.HOUR_MILLIS * hours;
        long minutes = timeMillis / TimeUtil.MINUTE_MILLIS;

        sb.append(hours);
        sb.append(':');
        if (minutes < 10) {
            sb.append('0');
        }
        sb.append(minutes);
        return sb.toString();
    }

    /**
     * Adds English suffixes only when the current language is English or empty; other languages
     * get the bare number. Numbers whose last two digits are 10 to 19 take th, so 112 gives 112th,
     * while 21 gives 21st and 23 gives 23rd. Java's remainder keeps the sign, so negative numbers
     * fall to the default and get th.
     */
    public static String ordinalSuffix(int value) {
        Locale under = currentLocale;
        if (!under.getLanguage().equals("en") && !under.getLanguage().isEmpty())
            return String.valueOf(value);
        int conjecture = value % 100;
        if (conjecture >= 10 && conjecture <= 19)
            return value + "th";
        int part = conjecture % 10;
        switch (part) {
            case 1:
                return value + "st";
            case 2:
                return value + "nd";
            case 3:
                return value + "rd";
            default:
                return value + "th";
        }
    }

    /**
     * Greedily takes the largest table value not above the number and recurses on the rest: 1994
     * gives M, then 994 gives CM, 94 gives XC and 4 gives IV, making MCMXCIV. Zero ends the
     * recursion with an empty string; a negative number has no floor key, and unboxing the null
     * result throws.
     */
    private static String romanNumeral(int number) {
        if (number == 0)
            return "";
        int floor = romanNumerals.floorKey(number);
        if (number == floor)
            return romanNumerals.get(number);
        return romanNumerals.get(floor) + romanNumeral(number - floor);
    }

    /**
     * A missing product shows its id.
     */
    public static String productName(String productId) {
        return resolveString("strings.products", productId, currentLocale, productId);
    }

    /**
     * A missing or empty entry gives an empty string, which randomName treats as a miss.
     */
    private static String nameByIndex(int index, Locale under) {
        return resolveString("strings.names", "name" + index, under, "");
    }

    /*
     * Builds a random name from an optional prefix and a name, at most 16 characters long.
     */
    public static String randomName(boolean comma) {
        // Each of up to 100 tries builds a candidate. The first 50 begin with a prefix, starting
        // from one index chosen before the loop and redrawing from 0 to 61 only while entries are
        // empty; then a name is drawn from 0 to 45 in the same way. A candidate longer than 16
        // characters is discarded and the next try starts over. If every try fails, name1 is
        // returned.
        Locale under = currentLocale;
        String res = "";
        int index, subtries, tries;
        Random rand;
        String name;

        rand = RandomUtil.getSharedRandom();
        // Chosen once, so every prefixed try begins with the same prefix whenever that entry
        // exists; variety comes from the name and, after try 50, from dropping the prefix.
        int firstPrefixIndex = rand.nextInt(62);
        for (tries = 0; tries < 100; tries++) {
            if (tries < 50) {
                index = firstPrefixIndex;
                for (subtries = 0; subtries < 100; subtries++) {
                    name = resolveString("strings.names", "prefix" + index, under, "");
                    if (name.length() > 0) {
                        res += name + " ";
                        break;
                    }
                    index = rand.nextInt(62);
                }
            }
            index = rand.nextInt(46);
            for (subtries = 0; subtries < 100; subtries++) {
                name = nameByIndex(index, under);
                if (name.length() > 0) {
                    res += name;
                    break;
                }
                index = rand.nextInt(46);
            }
            // A try that found a prefix but no name also ends here, with only the prefix and its
            // trailing space.
            if (res.length() <= 16) {
                break;
            }
            res = "";
        }

        if (res.isEmpty())
            return nameByIndex(1, under);
        else
            return res;
    }

    /**
     * The key is the merchant type's name followed by _TRADER.
     */
    public static String traderName(MerchantType merchantType) {
        return lookupGenericString(merchantType.name() + "_TRADER", currentLocale);
    }

    /**
     * The pattern is filled with the multiplier through formatLocalized, so a pattern that does
     * not fit shows only the argument; vipDailyText works the same way.
     */
    public static String vipFeatureText(BonusType bonusType, int multiplier) {
        return formatLocalized("VIP_FEATURE_" + bonusType.name(), currentLocale, multiplier);
    }

    public static String vipDailyText(BonusType bonusType, int multiplier) {
        return formatLocalized("VIP_DAILY_" + bonusType.name(), currentLocale, multiplier);
    }

    /*
     * Does name lookups for resources taking localization rules into account.
     */
    public static String resourceName(ResourceType resource) {
        return resourceNameLocalized(resource, currentLocale);
    }

    /*
     * Does name lookups for resources taking localization rules into account.
     */
    public static String resourceNameLocalized(ResourceType resource, Locale under) {
        return lookupGenericString("RESOURCE_" + resource.name(), under);
    }

    /*
     * Does description lookups for resources taking localization rules into account.
     */
    public static String resourceDescription(ResourceType resource) {
        return lookupGenericString("RESOURCE_DESC_" + resource.name(), currentLocale);
    }

    /*
     * Does name lookups for emberShard types taking localization rules into account.
     */
    public static String emberShardName(EmberShardType emberShard) {
        return emberShardNameLocalized(emberShard, currentLocale);
    }

    /*
     * Does name lookups for emberShard types taking localization rules into account.
     */
    private static String emberShardNameLocalized(EmberShardType type, Locale under) {
        // A missing entry shows the key itself, as in emberShardDescription.
        return resolveString("strings.embershards", "EMBER_SHARD_" + type.name(), under, "EMBER_SHARD_" + type.name());
    }

    /*
     * Does description lookups for emberShard types taking localization rules into account.
     */
    public static String emberShardDescription(EmberShardType emberShard) {
        Locale under = currentLocale;
        return resolveString("strings.embershards", "EMBER_SHARD_DESC_" + emberShard.name(), under, "EMBER_SHARD_DESC_" + emberShard.name());
    }

    /*
     * Does name lookups for tutorial texts taking localization rules into account.
     */
    public static String tutorialText(TutorialType tutorial, int step, String key) {
        // The step number is put in the locale's country slot so that lookups keyed by locale can
        // tell steps apart; step 2 in English becomes the locale en_2. A missing text is an empty
        // string.
        Locale locales = new Locale(currentLocale.getLanguage(), Integer.toString(step));
        String tutorialText = resolveString("strings.tutorial." + tutorialFolder(tutorial), key, locales, "");
        return tutorialText;
    }

    /*
     * Does name lookups for tutorial data texts taking localization rules into account.
     */
    public static String tutorialDataText(TutorialType tutorial, int step, String key) {
        Locale locales = new Locale(currentLocale.getLanguage(), Integer.toString(step));
        // Steps after the first read from a numbered bundle: step 1 uses folder plus data, and
        // step 3 uses folder plus data-3.
        String tutorialText = resolveString("strings.tutorial." + tutorialFolder(tutorial) + "data"
                + (step > 1 ? "-" + step : ""), key, locales, "");
        return tutorialText;
    }

    /**
     * Unlike the two methods above, this one uses the plain language locale and picks the bundle
     * by step, adding -step from step 2 on. A missing text shows a key built from the tutorial,
     * the step and the key.
     */
    public static String tutorialStepText(TutorialType tutorialType, int step, String key) {

        Locale locale = new Locale(currentLocale.getLanguage());

        String tutorialText = resolveString("strings.tutorial." + tutorialFolder(tutorialType) + (step > 1 ? "-" + step : ""), key, locale, tutorialType + "_" + step + "_STEP_" + key);

        // <x> and <y> are replaced with store prices
        if (tutorialText.contains("<x>")) {
            // The placeholder falls back to a fixed price text when no product matches; when
            // several product ids contain the marker, the last one in the list wins because the
            // loop does not stop early. The <y> placeholder below is handled the same way.
            String d4Dollars = "$50";
             for (IapProduct prod : SupportUtils.game.getIapProducts().products) {
                 if (prod.productId.contains("diamonds4")) {
                     d4Dollars = SupportUtils.game.getPurchaser().getProductCost(prod.productId);
                 }
             }

            tutorialText = tutorialText.replace("<x>", d4Dollars);
        }

        if (tutorialText.contains("<y>")) {
            String dailyDollars = "$50";
            for (IapProduct prod : SupportUtils.game.getIapProducts().products) {
                if (prod.productId.contains("daily_30")) {
                    dailyDollars = SupportUtils.game.getPurchaser().getProductCost(prod.productId);
                }
            }

            tutorialText = tutorialText.replace("<y>", dailyDollars);
        }
        return tutorialText;
    }

    /**
     * Maps a tutorial to its bundle folder: COSMETICS and the listed new-feature tutorials use
     * fixed folders, and every other tutorial uses its lower-case name without underscores, so a
     * constant named DAILY_QUESTS would read from dailyquests.
     */
    private static String tutorialFolder(TutorialType cat) {
        switch (cat) {
            case COSMETICS:
                return "cosmeticstatstutorial";
            case NEW_FEATURE_RANKINGS:
            case NEW_FEATURE_CHALLENGES:
            case NEW_FEATURE_PEDDLER:
            case NEW_FEATURE_BLACK_MARKET:
            case NEW_FEATURE_GUILDS:
            case NEW_FEATURE_MOUNTAIN:
            case NEW_FEATURE_ALCHEMY:
            case NEW_FEATURE_EXPEDITION:
                return "newfeature";
            default:
                // Locale.US keeps the lower-casing independent of the device language.
                return cat.name().toLowerCase(Locale.US).replace("_", "");
        }
    }

    /*
     * Translate 1 unlockable string taking localization rules into account.
     */
    public static String unlockableName(UnlockFeature unlockableCategory) {
        return lookupGenericString("UNLOCKABLE_" + unlockableCategory.name(), currentLocale);
    }

    /*
     * Translate 1 game mode string taking localization rules into account.
     */
    public static String gameModeName(BattleMode battleMode) {
        // The mode's name serves as both key and fallback, as in gameModeNameLocalized.
        return resolveString("strings.game_modes", battleMode.name(), currentLocale, battleMode.name());
    }

    /*
     * Translate 1 game mode string taking localization rules into account.
     */
    public static String gameModeNameLocalized(BattleMode battleMode, Locale locale) {
        return resolveString("strings.game_modes", battleMode.name(), locale, battleMode.name());
    }

    /*
     * Translate 1 game mode description string taking localization rules into account.
     */
    public static String gameModeDescription(BattleMode battleMode) {
        // A missing description shows the key itself.
        return resolveString("strings.game_modes", battleMode.name() + "_DESC", currentLocale, battleMode.name() + "_DESC");
    }

    /*
     * Translate 1 guild role taking localization rules into account.
     */
    public static String guildName(GuildRole guildRole) {
        return lookupGenericString("GUILD_" + guildRole.name(), currentLocale);
    }

    /*
     * Translate 1 rarity taking localization rules into account.
     */
    public static String unitRarityName(RarityTier rarityTier) {
        // Names the capped rarity colour and adds how many steps the tier lies above that cap: a
        // tier two steps past its capped colour shows the colour prefix followed by +2, while a
        // tier equal to its cap shows the prefix alone. A tier that caps to none of the listed
        // colours gives an empty string.
        switch (UnitStats.getCappedRarity(rarityTier)) {
            case WHITE:
                return UiResources.whiteRarityPrefix + rarityBonusText(rarityTier);
            case BLUE:
                return UiResources.blueRarityPrefix + rarityBonusText(rarityTier);
            case GREEN:
                return UiResources.greenRarityPrefix + rarityBonusText(rarityTier);
            case PURPLE:
                return UiResources.purpleRarityPrefix + rarityBonusText(rarityTier);
            case ORANGE:
                return UiResources.orangeRarityPrefix + rarityBonusText(rarityTier);
            case RED:
                return UiResources.redRarityPrefix + rarityBonusText(rarityTier);
            case GOLD:
                return UiResources.goldRarityPrefix + rarityBonusText(rarityTier);
            default:
                return "";
        }
    }

    private static String rarityBonusText(RarityTier rarity) {
        int bonus = rarityBonusValue(rarity);
        return bonus == 0 ? "" : "+" + bonus;
    }

    /**
     * Difference of ordinals between the tier and its capped tier; zero means no bonus text is
     * shown.
     */
    private static int rarityBonusValue(RarityTier rarity) {
        return rarity.ordinal() - UnitStats.getCappedRarity(rarity).ordinal();
    }

    /**
     * Channels without a label of their own share the default label.
     */
    public static String chatChannelName(ChatChannel chatChannel) {
        switch (chatChannel) {
            case GUILD:
                return UiResources.guildChannelLabel.toString();
            case VIP:
                return UiResources.vipChannelLabel.toString();
            case GUILD_WALL:
                return UiResources.guildWallLabel.toString();
            case GUILD_WAR:
                return UiResources.guildWarLabel.toString();
            case GUILD_LEADER:
                return UiResources.guildLeaderLabel.toString();
            case RECRUITING:
                return UiResources.recruitingLabel.toString();
            case PERSONAL_MESSAGE:
                return UiResources.personalMessageLabel.toString();
            case PORTAL_LORDS:
                return UiResources.portalLordsLabel.toString();
            default:
                return UiResources.defaultChannelLabel.toString();
        }
    }

    /*
     * Translate 1 language taking localization rules into account.
     */
    public static String languageName(Language language) {
        return resolveString("strings.languages", language.name(), currentLocale, language.name());
    }

    /**
     * The amount itself is the key in the shard bundle, so amount 5 looks up 5; a missing entry
     * uses the unknown label. The format then receives both the number and that short text.
     */
    public static String shardCountText(int amount) {
        String shortText = resolveString("strings.shards", Integer.toString(amount), currentLocale,
                UiResources.unknownShardLabel.toString());
        String translated = UiResources.shardCountFormat.format(amount, shortText);
        return translated;
    }

    /**
     * Gold and silver sources have fixed labels. An event source uses the title of the event
     * manager's first reward and falls back to a fixed label when there is no manager or no
     * reward. Any other source shows its enum name.
     */
    public static CharSequence rewardLabel(RewardSource rewardSource, EventBonusManager eventBonusManager) {
        switch (rewardSource) {
            case GOLD:
                return UiResources.goldChestLabel;
            case SILVER:
                return UiResources.silverLabel;
            case EVENT:
                EventChestData<ResourceType, RewardDrop, EventChestStats> pointsSource = eventBonusManager == null ? null : eventBonusManager.getFirstReward();
                if (pointsSource != null) {
                    return pointsSource.getSelectionCardTitle();
                }
                return UiResources.eventRewardFallback;
            default:
                return rewardSource.name();
        }
    }

    /**
     * Formats a millisecond timestamp with this thread's cached time format for the current
     * locale.
     */
    public static String formatDate(long date) {
        return getFormatsFor(currentLocale).timeFormat.format(new Date(date));
    }

    public static CharSequence guildJoinModeText(GuildJoinType guildJoinType) {
        switch (guildJoinType) {
            case APPLICATION_ONLY:
                return UiResources.applicationOnlyLabel;
            case OPEN:
                return UiResources.openJoinLabel;
            case PRIVATE:
                return UiResources.privateJoinLabel;
            default:
                return "";
        }
    }

    /**
     * A guild row's league is the arena tier by its ordinal, as the tier is sent; an ordinal out
     * of range reads as DEFAULT, which shows no text.
     */
    public static CharSequence leagueText(int league) {
        ArenaTier tier = league >= 0 && league < ArenaTier.getTiers().length ? ArenaTier.getTiers()[league] : ArenaTier.DEFAULT;
        return guildLeagueText(tier, 0);
    }

    /**
     * Maps a tier to its label and adds a Roman numeral for positive ranks except on CHALLENGER,
     * so GOLD with rank 3 gives the gold label followed by III. Tiers without a case, such as
     * DEFAULT, start from an empty label, and a rank of 0 or below adds nothing.
     */
    public static CharSequence guildLeagueText(ArenaTier arenaTier, int rank) {
        String label = "";

        switch (arenaTier) {
            case BRONZE:
                label = UiResources.bronzeTierLabel.toString();
                break;
            case COPPER:
                label = UiResources.copperTierLabel.toString();
                break;
            case SILVER:
                label = UiResources.silverTierLabel.toString();
                break;
            case GOLD:
                label = UiResources.goldTierLabel.toString();
                break;
            case PLATINUM:
                label = UiResources.platinumTierLabel.toString();
                break;
            case CHALLENGER:
                label = UiResources.challengerTierLabel.toString();
                break;
        }

        if (rank > 0 && arenaTier != ArenaTier.CHALLENGER) {
            label += " " + romanNumeral(rank);
        }

        return label;
    }

    /**
     * FINESSE, FURY and FOCUS have fixed labels; any other power is tried as a Race of the same
     * name and looked up as RACE_ plus that name, and when no such race exists the power's name is
     * shown.
     */
    public static CharSequence raceText(PowerType power) {
        if (power == PowerType.FINESSE) {
            return UiResources.finesseRaceLabel;
        } else if (power == PowerType.FURY) {
            return UiResources.furyRaceLabel;
        } else if (power == PowerType.FOCUS) {
            return UiResources.focusRaceLabel;
        }

        Race race = AdNetwork.tryValueOf(Race.class, power.name(), null);
        if (race != null) {
            return resolveString("strings.generic", "RACE_" + race.name(), currentLocale, "RACE_" + race.name());
        }

        return power.name();
    }

    /**
     * Keys are prefixed by kind and the key itself is the fallback, as in aboutText and prefName
     * below.
     */
    public static String difficultyName(ModeDifficulty difficulty) {
        return resolveString("strings.generic", "DIFFICULTY_" + difficulty.name(), currentLocale, "DIFFICULTY_" + difficulty.name());
    }

    public static String aboutText(BattleMode mode) {
        return resolveString("strings.generic", "ABOUT_" + mode.name(), currentLocale, "ABOUT_" + mode.name());
    }

    public static String prefName(UserPreference pref) {
        return resolveString("strings.generic", "PREF_" + pref.name(), currentLocale, "PREF_" + pref.name());
    }

    /**
     * Routes a war buff to its text: tower and secondary buffs go to the three-argument overload,
     * which takes no level, while suppression, fortification and mitigation buffs map one to one
     * onto a GuildPerk and use its description at the given level. Any other buff gives an empty
     * string.
     */
    public static String guildPerkInfo(WarBuffType buff, int variation, int level, PowerType faction) {
        switch (buff) {
        case MIDDLE_TOWER_HP_BUFF:
        case MIDDLE_TOWER_ATTACK_BUFF:
        case WAR_CRIT:
        case WAR_CURSED_TOUCH:
        case WAR_TENACIOUS:
        case WAR_VIGOR_MORTIS:
        case WAR_BLEED:
        case WAR_AVENGER:
        case WAR_PREPARED:
        case WAR_FLAWLESS:
        case WAR_EXPLOSIVE_STRIKE:
        case WAR_ASPECT_DAMAGE:
            return guildPerkInfo(buff, variation, faction);
        case SUPPRESSION_STAMINA:
            return guildPerkDescription(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA, variation, level);
        case SUPPRESSION_HP:
            return guildPerkDescription(GuildPerk.WAR_BONUS_SUPPRESSION_HP, variation, level);
        case SUPPRESSION_ENERGY:
            return guildPerkDescription(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY, variation, level);
        case FORTIFICATION_ENERGY:
            return guildPerkDescription(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY, variation, level);
        case FORTIFICATION_DAMAGE:
            return guildPerkDescription(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE, variation, level);
        case FORTIFICATION_REGEN:
            return guildPerkDescription(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN, variation, level);
        case MITIGATION_FINESSE:
            return guildPerkDescription(GuildPerk.WAR_BONUS_MITIGATION_FINESSE, variation, level);
        case MITIGATION_FURY:
            return guildPerkDescription(GuildPerk.WAR_BONUS_MITIGATION_FURY, variation, level);
        case MITIGATION_FOCUS:
            return guildPerkDescription(GuildPerk.WAR_BONUS_MITIGATION_FOCUS, variation, level);
        default:
            return "";
        }
    }

    /**
     * Looks up the buff's _INFO text first. Middle tower buffs fill it through formatTowerBonus,
     * and the secondary buffs replace it with a shared pattern. Any other buff goes to
     * guildPerkDescription with the perk from WarStats.
     */
    public static String guildPerkInfo(WarBuffType buff, int variation, PowerType faction) {
        String descKey = buff.name() + "_INFO";
        String info = resolveString("strings.guildperks", descKey, currentLocale, descKey);
        switch (buff) {
        case MIDDLE_TOWER_HP_BUFF:
            // Fall through to attack buff
        case MIDDLE_TOWER_ATTACK_BUFF:
            info = SkillTextFormatter.formatTowerBonus(info, buff, variation, faction);
            break;
        case WAR_CRIT:
            // Fall through to rest of secondary buffs
        case WAR_CURSED_TOUCH:
            // Fall through to rest of secondary buffs
        case WAR_TENACIOUS:
            // Fall through to rest of secondary buffs
        case WAR_VIGOR_MORTIS:
            // Fall through to rest of secondary buffs
        case WAR_BLEED:
            // Fall through to rest of secondary buffs
        case WAR_AVENGER:
            // Fall through to rest of secondary buffs
        case WAR_PREPARED:
            // Fall through to rest of secondary buffs
        case WAR_FLAWLESS:
            // Fall through to rest of secondary buffs
        case WAR_EXPLOSIVE_STRIKE:
            // Fall through to rest of secondary buffs
        case WAR_ASPECT_DAMAGE:
            // All secondary buffs share one text pattern and are told apart only by
            // SkillTextFormatter. The buff's own "_INFO" key serves only as the fallback.
            info = resolveString("strings.guildperks", "WAR_SECONDARY_BONUS_INFO", currentLocale, descKey);
            info = SkillTextFormatter.formatTowerBonus(info, buff, variation, faction);
            break;
        default:
            // The game's war version takes the place of the level, so guildPerkDescription's
            // level-2 texts are chosen when that version is 2.
            info = guildPerkDescription(WarStats.getWarBonusKey(buff), variation, SupportUtils.game.getWarVersion());
            break;
        }

        return info;
    }

    /**
     * Starts from the perk's _INFO text; four perks instead use a text per variation, such as
     * GUILD_LEVEL_INFO_3 for variation 3. Tower level perks then share one visual upgrade text,
     * the ember shard perk names its shard type, and several war perks switch to another text at
     * level 2. The result is filled by SkillTextFormatter.formatStat with the perk, variation and
     * level.
     */
    public static String guildPerkDescription(GuildPerk perk, int variation, int level) {
        String descKey = perk.name() + "_INFO";
        String info = resolveString("strings.guildperks", descKey, currentLocale, "");

        if (perk == GuildPerk.GUILD_LEVEL || perk == GuildPerk.IMPROVED_GOLD_CHEST ||
                perk == GuildPerk.EPIC_GEAR_SHOP_SLOTS || perk == GuildPerk.NO_RAID_TICKET_COST) {
            descKey = perk.name() + "_INFO_" + variation;
            info = resolveString("strings.guildperks", descKey, currentLocale, "");
        }
        switch (perk) {
        case BOTTOM_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_2_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_3_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case KEEP_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case MIDDLE_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case MIDDLE_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_2_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_3_TOWER_LEVEL:
            info = resolveString("strings.guildperks", "VISUAL_TOWER_UPGRADE", currentLocale, "");
            break;
        case IMPROVED_EMBERSHARD_REWARD:
            // The variation selects the ember shard type whose localized name fills the pattern.
            EmberShardType eType = SupportUtils.getEmberShardType(variation);
            String eName = emberShardNameLocalized(eType, currentLocale).toString();
            info = String.format(resolveString("strings.generic", "EDIT_GUILD_IMPROVED_EMBERSHARD_REWARD", currentLocale, ""), eName);
            break;
        // At level 2 this perk lists every middle-tower buff, each as a label, its info text and a
        // blank line. It returns early, so this text skips SkillTextFormatter.formatStat.
        case WAR_MIDDLE_TOWER_BONUS:
            if (level == 2) {
                info = "";
                for (WarBuffType midBuff : WarStats.getMiddleTowerPrimaryBonuses()) {
                    String line = UiIconPaths.getWarAspectLabel(midBuff) +
                            "\n" + guildPerkInfo(midBuff, variation, PowerType.NONE) + "\n\n";
                    info += line;
                }
                info = info.trim();
                return info;
            }
            break;
        case WAR_STARTING_STAMINA:
            if (level == 2) {
                info = resolveString("strings.guildperks", "WAR_STARTING_ATTACK_POINTS", currentLocale, "");
            }
            break;
        case WAR_STAMINA_GENERATION_INTERVAL:
            if (level == 2) {
                info = resolveString("strings.guildperks", "WAR_BANK_STARTING_BALANCE", currentLocale, "");
            }
            break;
        case WAR_MAX_DONATED_STAMINA:
            if (level == 2) {
                info = resolveString("strings.guildperks", "HEROES_PER_REFRESH_INFO", currentLocale, "");
            }
            break;
        case WAR_BONUS_SUPPRESSION_STAMINA:
            if (level == 2) {
                info = resolveString("strings.guildperks", "WAR_BONUS_SUPPRESSION_POISON_INFO", currentLocale, "");
            }
            break;
        case WAR_BONUS_SUPPRESSION_HP:
            if (level == 2) {
                info = resolveString("strings.guildperks", "WAR_BONUS_SUPPRESSION_DEFENSELESS_INFO", currentLocale, "");
            }
            break;
        case WAR_BONUS_FORTIFICATION_ENERGY:
            if (level == 2) {
                info = resolveString("strings.guildperks", "WAR_BONUS_FORTIFICATION_ATTACK_SPEED_INFO", currentLocale, "");
            }
            break;
        default:
            break;

        }
        return SkillTextFormatter.formatStat(info, perk, variation, level);
    }

    /**
     * Same selection scheme as guildPerkDescription, but with EDIT_GUILD_ keys in the generic
     * bundle, and only three perks use a key per variation here. Tower perks fill their pattern
     * with the tooltip of the node the perk belongs to at the given level; the result is then
     * passed through SkillTextFormatter.formatStat.
     */
    public static String editGuildPerkText(GuildPerk perk, int variation, int level) {
        String info = resolveString("strings.generic", "EDIT_GUILD_" + perk.name(), currentLocale, "");
        if (perk == GuildPerk.GUILD_LEVEL || perk == GuildPerk.IMPROVED_GOLD_CHEST || perk == GuildPerk.EPIC_GEAR_SHOP_SLOTS) {
            String descKey = "EDIT_GUILD_" + perk.name() + "_" + variation;
            info = resolveString("strings.generic", descKey, currentLocale, "");
        }
        if (level == 2) {
            switch (perk) {
            case WAR_STARTING_STAMINA:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_STARTING_ATTACK_POINTS", currentLocale, "");
                break;
            case WAR_STAMINA_GENERATION_INTERVAL:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_STARTING_BANK_BALANCE", currentLocale, "");
                break;
            case WAR_MAX_DONATED_STAMINA:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_HERO_REFRESH", currentLocale, "");
                break;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_BONUS_SUPPRESSION_POISON", currentLocale, "");
                break;
            case WAR_BONUS_SUPPRESSION_HP:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_BONUS_SUPPRESSION_DEFENSELESS", currentLocale, "");
                break;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                info = resolveString("strings.generic", "EDIT_GUILD_WAR_BONUS_FORTIFICATION_ATTACK_SPEED", currentLocale, "");
                break;
            default:
                break;

            }
        }
        switch (perk) {
        case BOTTOM_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_2_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case BOTTOM_TIER_3_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case KEEP_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case MIDDLE_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case MIDDLE_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_MAGE_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_1_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_2_TOWER_LEVEL:
            // Fall through to rest of tower levels
        case TOP_TIER_3_TOWER_LEVEL:
            info = String.format(resolveString("strings.generic", "EDIT_TOWER_VISUAL_PERK",
                    currentLocale, ""), UiIconPaths.getTowerTooltip(WarStats.getNodeFromTowerLevel(perk), level).toString());
            break;
        case IMPROVED_EMBERSHARD_REWARD:
            EmberShardType eType = SupportUtils.getEmberShardType(variation);
            String eName = emberShardNameLocalized(eType, currentLocale).toString();
            info = String.format(resolveString("strings.generic", "EDIT_GUILD_IMPROVED_EMBERSHARD_REWARD", currentLocale, ""), eName);
            break;
        default:
            break;
        }

        return SkillTextFormatter.formatStat(info, perk, variation, level);
    }

    /**
     * The label kind turns the index into a generic key, which is looked up with the key as its
     * own fallback.
     */
    public static String getKeyForIndex(int index, ExpeditionLabel expeditionLabel) {
        String key = expeditionLabel.getKeyForIndex(index);
        return lookupGenericString(key, currentLocale);
    }

    /**
     * Builds the key the same way and fills its pattern with the arguments through
     * formatLocalized.
     */
    public static String formatByKind(int expeditionNumber, ExpeditionLabel kindOfString, Object... args) {
        String key = kindOfString.getKeyForIndex(expeditionNumber);
        return formatLocalized(key, currentLocale, args);
    }

    /**
     * Finds the active faction event for the task's cost and event id to learn which portal lord
     * applies; with no active event the lord is UNKNOWN. A found event is expected to carry a
     * FactionEvent component.
     */
    public static String portalLordsTaskText(PortalLordsTaskView task, int factionEventId) {
        SpecialEvent factionEvent = EventSchedules.findActiveFactionEvent(task.getCost(), factionEventId);
        FactionBossType faction;
        if (factionEvent == null) {
            faction = FactionBossType.UNKNOWN;
        } else {
            FactionEvent fe = (FactionEvent) factionEvent.getComponent(FactionEvent.class);
            faction = fe.getPortalLord();
        }

        return portalLordsTask(task.getType(), task.getName(), task.getDescription(), task.getCategory(), faction);
    }

    /**
     * The task count, in compact form, becomes the points text passed as the pattern's first
     * argument.
     */
    public static String portalLordsTask(FactionEventTaskType type, String taskData1, String taskData2, FactionEventDifficulty category, FactionBossType faction) {
        int points = PortalLordsStats.getTaskCount(type, taskData1, taskData2, category);
        return portalLordsTaskFormatted(type, taskData1, taskData2, category, faction, UiIconPaths.formatCompact((long) points));
    }

    /**
     * A count of 1 selects the _SINGULAR key; if that is missing or empty the plural key is used,
     * and if that is missing too the key itself is shown. Every pattern gets the points text first
     * and further values by task type; where valueOf is used, the task data must name a valid
     * constant or IllegalArgumentException is thrown.
     */
    private static String portalLordsTaskFormatted(FactionEventTaskType type, String taskData1, String taskData2, FactionEventDifficulty category, FactionBossType faction, String pointsString) {
        int taskCount = PortalLordsStats.getTaskCount(type, taskData1, taskData2, category);
        String key = taskCount == 1 ? "TASK_DESC_" + type.name() + "_SINGULAR" : "TASK_DESC_" + type.name();
        String text = resolveString("strings.portallordstasks", key, currentLocale, "");
        if (text.isEmpty()) {
            text = resolveString("strings.portallordstasks", "TASK_DESC_" + type.name(), currentLocale, "TASK_DESC_" + type.name());
        }

        PowerType faction2;
        switch (type) {
        case NORMAL_CAMPAIGN_LEVELS:
        case ELITE_CAMPAIGN_LEVELS:
            return formatArgs(text, pointsString, taskData1);
        case EARN_ITEM_SHARDS:
        case SELL_ITEMS:
        case GUILD_SHOP_GEAR_PURCHASE:
            // taskData1 names a rarity tier, shown through unitRarityName.
            return formatArgs(text, pointsString, unitRarityName(RarityTier.valueOf(taskData1)));
        case RESOURCE_BURN:
        case RESOURCE_EARN:
            return formatArgs(text, pointsString, resourceName(ResourceType.valueOf(taskData1)));
        case OPEN_CHEST:
            return formatArgs(text, pointsString, rewardLabel(RewardSource.valueOf(taskData1), null).toString());
        // The faction is the one tied to the boss, shown with its race text.
        case PROMOTE_FACTION_HEROES:
        case COLLECTION_FACTION_HERO_SHARDS:
            return formatArgs(text, pointsString, raceText(PortalLordsStats.getFactionForBoss(faction)).toString());
        case BATTLE_FACTION_DAMAGE_DONE:
        case INCREASE_FACTION_HERO_SKILL:
        case EPIC_SHARDS_OF_FACTION:
        case EPIC_SKILL_OF_FACTION:
        case GUILD_SHOP_HERO_PURCHASE:
            // The race text is computed first and then replaced by the short label for the three
            // main powers; any other power keeps the race text.
            faction2 = PortalLordsStats.getFactionForBoss(faction);
            String factionFullName2 = raceText(faction2).toString();
            switch (faction2) {
            case FINESSE:
                factionFullName2 = UiResources.finesseLabel.toString();
                break;
            case FOCUS:
                factionFullName2 = UiResources.focusLabel.toString();
                break;
            case FURY:
                factionFullName2 = UiResources.furyLabel.toString();
                break;
            default:
                break;
            }

            return formatArgs(text, pointsString, factionFullName2);
        case ROYAL_TOURNAMENT_POINTS_A:
        case ROYAL_TOURNAMENT_POINTS_B:
        case DEFEAT_FACTION_A_ARENA:
        case DEFEAT_FACTION_B_ARENA:
        case BATTLE_FACTION_ATTACK_A:
        case BATTLE_FACTION_ATTACK_B:
        case DEFEAT_CHAT_LINEUP_A:
        case DEFEAT_CHAT_LINEUP_B:
            // Same labelling as above, but the faction is derived from the task type together with
            // the boss.
            faction2 = PortalLordsStats.getFactionForTask(type, faction);
            String factionFullName = raceText(faction2).toString();
            switch (faction2) {
            case FINESSE:
                factionFullName = UiResources.finesseLabel.toString();
                break;
            case FOCUS:
                factionFullName = UiResources.focusLabel.toString();
                break;
            case FURY:
                factionFullName = UiResources.furyLabel.toString();
                break;
            default:
                break;
            }

            return formatArgs(text, pointsString, factionFullName);
        case FAVOR_IN_DUNGEON: {
            String gameModeName = gameModeName(BattleMode.valueOf(taskData1));
            // An unknown difficulty counts as ONE. For TWO, the hard mode label wrapped in colour
            // markup replaces the mode name.
            ModeDifficulty starLevel = AdNetwork.tryValueOf(ModeDifficulty.class, taskData2, ModeDifficulty.ONE);
            return formatArgs(text, pointsString,
                    starLevel == ModeDifficulty.TWO ? "[red]" + UiResources.hardModeLabel.toString() + "[]" : gameModeName);
        }
        case DUNGEON_TRAP_CHEST:
            return formatArgs(text, pointsString, gameModeName(BattleMode.valueOf(taskData1)));
        case GET_SHRINE_BUFF: {
            PerkType effect = PerkType.valueOf(taskData2); // Shrine effect
            // Only the effect's name is used; taskData1 names the battle mode both for the effect
            // values and for the mode name.
            String effectString = shrineEffect(effect, BattleMode.valueOf(taskData1)).getFirst();
            return formatArgs(text, pointsString, effectString, gameModeName(BattleMode.valueOf(taskData1)));
        }
        case COMPLETE_BOSS_DUNGEON: {
            UnitType hero = UnitType.valueOf(taskData1);
            String heroName = unitNameLocalized(hero, currentLocale);
            // Difficulty is given as a 1-based number, so "2" selects the second ModeDifficulty. "0",
            // or a value past the last level, throws an index exception.
            int difficulty = Integer.parseInt(taskData2);
            CharSequence difficultyName = difficultyLabel(ModeDifficulty.getAllValues()[difficulty - 1]);
            return formatArgs(text, pointsString, heroName, difficultyName.toString());
        }
        case EXPEDITION_FINISHED:
            // The difficulty category's ordinal selects which expedition name is shown.
            return formatArgs(text, pointsString, getKeyForIndex(category.ordinal(), ExpeditionLabel.NAME));
        default:
            // Types without extra values get only the points text.
            return formatArgs(text, pointsString);
        }
    }

    /**
     * The three listed levels have labels; any other level shows its name.
     */
    public static CharSequence difficultyLabel(ModeDifficulty star) {
        switch (star) {
            case ONE:
                return UiResources.difficultyOneLabel;
            case TWO:
                return UiResources.difficultyTwoLabel;
            case THREE:
                return UiResources.difficultyThreeLabel;
            default:
                return star.name();
        }
    }

    /**
     * The first lookup uses the singular or plural key by the needed count, and several cases
     * rebuild the key from the task data. Task data is parsed with fallbacks to DEFAULT or NONE,
     * so unknown names do not throw, and each pattern receives the compact goal count first.
     */
    public static String contestTaskText(ContestTask<EventObjectiveType> task) {
        String goalCntString;
        String key;
        if (task.getCountNeeded() == 1) {
            key = "TASK_DESC_" + task.getType().name() + "_SINGULAR";
        } else {
            key = "TASK_DESC_" + task.getType().name();
        }

        String text = resolveString("strings.contests", key, currentLocale, key);
        goalCntString = UiIconPaths.formatCompact((long) task.getCountNeeded());
        switch (task.getType()) {
        case RESOURCE_BURN:
        case RESOURCE_EARN: {
            // An unknown resource name falls back to DEFAULT and is still named through
            // resourceName.
            ResourceType resource = AdNetwork.tryValueOf(ResourceType.class, task.getTaskData(), ResourceType.DEFAULT);
            return formatArgs(text, goalCntString, resourceName(resource));
        }
        case HERO_EVOLVED:
        case HERO_LEVELS_GAINED:
        case HERO_PROMOTED:
        case HERO_SKILLS_LEVELED: {
            UnitType hero = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
            // DEFAULT, including unparsable data, shows the any-hero label.
            return formatArgs(text, goalCntString, hero == UnitType.DEFAULT ? UiResources.anyHeroLabel : unitNameLocalized(hero, currentLocale));
        }
        case RARITY_CRAFTED:
        case RARITY_EARN_FULL_ITEM:
        case RARITY_EARN_SHARD:
        case RARITY_GEAR_EQUIP: {
            RarityTier rarity = AdNetwork.tryValueOf(RarityTier.class, task.getTaskData(), RarityTier.DEFAULT);
            return formatArgs(text, goalCntString, rarity == RarityTier.DEFAULT ? UiResources.defaultRarityLabel : unitRarityName(rarity));
        }
        case ITEM_CRAFTED:
        case ITEM_EARN_FULL_ITEM:
        case ITEM_EARN_SHARD:
        case ITEM_GEAR_EQUIP:
        case ITEM_BURN: {
            // Items are parsed with EnumParser instead of tryValueOf; DEFAULT shows the generic
            // item label.
            LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, task.getTaskData(), LootItemKind.DEFAULT);
            return formatArgs(text, goalCntString, item == LootItemKind.DEFAULT ? UiResources.defaultItemLabel : itemNameLocalized(item, currentLocale));
        }
        case DUNGEON_BOSS_BATTLE_WON:
        case DUNGEON_DISARMED_TRAP:
        case DUNGEON_FLOORS_EXITED:
        case DUNGEON_LOOT_FOUND:
        case DUNGEON_RESET:
        case DUNGEON_USED_CHEST:
        case DUNGEON_USED_SHRINE:
        case DUNGEON_USED_WELL: {
            BattleMode battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData(), BattleMode.DEFAULT);
            // A specific mode is wrapped in the dungeon mode pattern; no mode gives the
            // any-dungeon text.
            return formatArgs(text, goalCntString,
                    battleMode == BattleMode.DEFAULT ? ContestStrings.anyDungeon : ContestStrings.dungeonMode.format(gameModeName(battleMode)));
        }
        case BATTLE_WON: {
            UnitType hero = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
            BattleMode battleMode = BattleMode.DEFAULT;
            // task data 2 is "<mode>" or "<mode> <expedition digit>"
            int idx = task.getTaskData2().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData2().length()) {
                    // Only one character after the space is read, so EXPEDITION 3 gives 3 and
                    // EXPEDITION 12 gives 1; a non-digit gives its offset from '0' rather than -1.
                    cnt = task.getTaskData2().charAt(idx) - '0';
                }
            }

            // With neither hero nor mode, the first looked-up pattern is used with two empty
            // arguments.
            if ((hero == UnitType.DEFAULT) && (battleMode == BattleMode.DEFAULT)) {
                return formatArgs(text, goalCntString, "", "");
            }

            // Builds the key from the parts present, in a fixed order after TASK_DESC_BATTLE_WON:
            // _WITH_HERO, _IN_MODE, then _SINGULAR. A hero, a mode and a count of 1 give
            // TASK_DESC_BATTLE_WON_WITH_HERO_IN_MODE_SINGULAR.
            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            if (hero != UnitType.DEFAULT) {
                tmp.append("_WITH_HERO");
            }

            if (battleMode != BattleMode.DEFAULT) {
                tmp.append("_IN_MODE");
            }

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            // An expedition with a number gets that expedition's name placed before the mode name.
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, unitNameLocalized(hero, currentLocale),
                        getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode));
            } else {
                return formatArgs(text, goalCntString, unitNameLocalized(hero, currentLocale), gameModeName(battleMode));
            }
        }
        // Same parsing of taskData2 and the same key scheme as BATTLE_WON, with ENEMY_DEFEATED in
        // the key.
        case ENEMY_DEFEATED: {
            UnitType hero = AdNetwork.tryValueOf(UnitType.class, task.getTaskData(), UnitType.DEFAULT);
            BattleMode battleMode = BattleMode.DEFAULT;
            int idx = task.getTaskData2().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData2().length()) {
                    cnt = task.getTaskData2().charAt(idx) - '0';
                }
            }

            if ((hero == UnitType.DEFAULT) && (battleMode == BattleMode.DEFAULT)) {
                return formatArgs(text, goalCntString, "", "");
            }

            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            if (hero != UnitType.DEFAULT) {
                tmp.append("_WITH_HERO");
            }

            if (battleMode != BattleMode.DEFAULT) {
                tmp.append("_IN_MODE");
            }

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, unitNameLocalized(hero, currentLocale),
                        getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode));
            } else {
                return formatArgs(text, goalCntString, unitNameLocalized(hero, currentLocale), gameModeName(battleMode));
            }
        }
        // The role comes from taskData and the mode and expedition number from taskData2; an
        // unknown role is NONE. Without a mode, the first looked-up pattern gets the role title
        // and an empty text; with a mode the key always gains _IN_MODE.
        case BATTLE_WON_WITH_HERO_ROLE: {
            HeroRole heroRole = AdNetwork.tryValueOf(HeroRole.class, task.getTaskData(), HeroRole.NONE);
            BattleMode battleMode = BattleMode.DEFAULT;
            int idx = task.getTaskData2().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData2().length()) {
                    cnt = task.getTaskData2().charAt(idx) - '0';
                }
            }

            if (battleMode == BattleMode.DEFAULT) {
                return formatArgs(text, goalCntString, UiIconPaths.getRoleTitle(heroRole), "");
            }

            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            tmp.append("_IN_MODE");

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, UiIconPaths.getRoleTitle(heroRole),
                        getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode));
            } else {
                return formatArgs(text, goalCntString, UiIconPaths.getRoleTitle(heroRole), gameModeName(battleMode));
            }
        }
        // Works like the role case, with an aspect whose localized name fills the pattern; an
        // unknown aspect is DEFAULT.
        case BATTLE_WON_WITH_HERO_ASPECT: {
            AbilityType aspect = AdNetwork.tryValueOf(AbilityType.class, task.getTaskData(), AbilityType.DEFAULT);
            BattleMode battleMode = BattleMode.DEFAULT;
            int idx = task.getTaskData2().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData2().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData2().length()) {
                    cnt = task.getTaskData2().charAt(idx) - '0';
                }
            }

            if (battleMode == BattleMode.DEFAULT) {
                return formatArgs(text, goalCntString, aspectName(aspect), "");
            }

            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            tmp.append("_IN_MODE");

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, aspectName(aspect),
                        getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode));
            } else {
                return formatArgs(text, goalCntString, aspectName(aspect), gameModeName(battleMode));
            }
        }
        // These types keep the mode and expedition number in taskData rather than taskData2, and
        // their patterns take one value after the count.
        case BATTLE_POWER_DEFEATED:
        case EXPEDITION_FINISHED:
        case BATTLE_HEROES_LEFT:
        {
            BattleMode battleMode = BattleMode.DEFAULT;
            int idx = task.getTaskData().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData().length()) {
                    cnt = task.getTaskData().charAt(idx) - '0';
                }
            }

            if (battleMode == BattleMode.DEFAULT) {
                return formatArgs(text, goalCntString, "");
            }

            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            tmp.append("_IN_MODE");

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode));
            } else {
                return formatArgs(text, goalCntString, gameModeName(battleMode));
            }
        }
        // The mode comes from taskData and the fudge amount from taskData2, which is 0 when it
        // does not parse. The key gains _IN_MODE, then _FUDGE, then _SINGULAR, so a mode, a fudge
        // of 500 and a count of 3 give TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_IN_MODE_FUDGE.
        // Each built key gets the fudge as its third argument.
        case BATTLE_POWER_DEFEATED_ABOVE_OWN:
        {
            BattleMode battleMode = BattleMode.DEFAULT;
            int idx = task.getTaskData().indexOf(' ');
            int cnt = -1;
            if (idx < 0) {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData(), BattleMode.DEFAULT);
            } else {
                battleMode = AdNetwork.tryValueOf(BattleMode.class, task.getTaskData().substring(0, idx), BattleMode.DEFAULT);
                idx++;
                if (idx < task.getTaskData().length()) {
                    cnt = task.getTaskData().charAt(idx) - '0';
                }
            }

            // task data 2 holds the power fudge amount
            int fudge = StringParser.parseIntOr(task.getTaskData2(), 0);
            // Only with neither a mode nor a fudge is the first pattern used with empty arguments;
            // a fudge without a mode still builds a key and passes the DEFAULT mode's name.
            if (fudge == 0 && battleMode == BattleMode.DEFAULT) {
                return formatArgs(text, goalCntString, "", "");
            }

            StringBuilder tmp = new StringBuilder("TASK_DESC_");
            tmp.append(task.getType().name());

            if (battleMode != BattleMode.DEFAULT) {
                tmp.append("_IN_MODE");
            }

            if (fudge != 0) {
                tmp.append("_FUDGE");
            }

            if (task.getCountNeeded() == 1) {
                tmp.append("_SINGULAR");
            }

            key = tmp.toString();
            text = resolveString("strings.contests", key, currentLocale, key);
            if ((battleMode == BattleMode.EXPEDITION) && (cnt != -1)) {
                return formatArgs(text, goalCntString, getKeyForIndex(cnt, ExpeditionLabel.NAME) + " " + gameModeName(battleMode), Integer.toString(fudge));
            } else {
                return formatArgs(text, goalCntString, gameModeName(battleMode), Integer.toString(fudge));
            }
        }
        default:
            return formatArgs(text, goalCntString, "");
        }
    }

    /**
     * Returns the shrine's name and filled description; a null type gives two empty strings.
     * POISON_TIPS fills its pattern with the Y value only, every other effect with X and then Y.
     * If the stats lookup or the formatting throws, the platform is notified silently and the
     * unfilled description is kept.
     */
    public static Pair<String,String> shrineEffect(PerkType type, BattleMode battleMode) {
        if (type == null) {
            return new Pair<>("", "");
        }

        String name = resolveString("strings.dungeoneffects", "SHRINE_" + type.toString(), currentLocale, "");
        String desc = resolveString("strings.dungeoneffects", "SHRINE_" + type.toString() + "_DESC", currentLocale, "");
        try {
            if (type == PerkType.POISON_TIPS) {
                int parameter = DungeonStats.getShrineY(type, battleMode);
                desc = String.format(desc, parameter);
            } else {
                int x = DungeonStats.getShrineX(type, battleMode);
                int y = DungeonStats.getShrineY(type, battleMode);
                desc = String.format(desc, x, y);
            }
        } catch (Exception e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
        return new Pair<>(name, desc);
    }

    /**
     * Works like shrineEffect but takes its values from the dungeon instance, and falls back to
     * the type's name, plus _DESC for the description, instead of empty strings.
     */
    public static Pair<String,String> wellEffect(RoomEffectType type, DungeonInstance dungeon) {
        if (type == null) {
            return new Pair<>("", "");
        }

        String name = resolveString("strings.dungeoneffects", "WELL_" + type.toString(), currentLocale, type.name());
        String desc = resolveString("strings.dungeoneffects", "WELL_" + type.toString() + "_DESC", currentLocale, type.name() + "_DESC");
        try {
            int x = DungeonStats.getWellEffectX(type, dungeon);
            int y = DungeonStats.getWellEffectY(type, dungeon);
            desc = String.format(desc, x, y);
        } catch (Exception e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
        return new Pair<>(name, desc);
    }

    /**
     * Trap descriptions take a single value from the dungeon; missing texts are empty strings.
     */
    public static Pair<String,String> trapEffect(CombatEffectType type, DungeonInstance dungeon) {
        if (type == null) {
            return new Pair<>("", "");
        }

        String name = resolveString("strings.dungeoneffects", "TRAP_" + type.toString(), currentLocale, "");
        String desc = resolveString("strings.dungeoneffects", "TRAP_" + type.toString() + "_DESC", currentLocale, "");
        try {
            int x = DungeonStats.getTrapEffect(type, dungeon);
            desc = String.format(desc, x);
        } catch (Exception e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
        return new Pair<>(name, desc);
    }

    /**
     * A missing highlight text shows the type's name, unlike the status methods, which give an
     * empty string.
     */
    public static String highlightName(DungeonFeatureType type) {
        return resolveString("strings.dungeoneffects", "HL_" + type.name(), currentLocale, type.name());
    }

    public static String highlightDescription(DungeonFeatureType type) {
        return resolveString("strings.dungeoneffects", "HL_" + type.name() + "_DESC", currentLocale, type.name());
    }

    public static String highlightDuration(DungeonFeatureType type) {
        return resolveString("strings.dungeoneffects", "HL_" + type.name() + "_DURATION", currentLocale, type.name());
    }

    /**
     * Picks one index from 0 to 31 and returns the quote and its quotee under that same index, so
     * the two always belong together.
     */
    public static Pair<String,String> flavorText() {
        int idx = RandomUtil.getSharedRandom().nextInt(32);
        return new Pair<>(resolveString("strings.dungeonflavor", "flavor" + idx, currentLocale, ""),
                resolveString("strings.dungeonflavor", "flavor_quotee" + idx, currentLocale, ""));
    }

    /**
     * The floor's tier gives a key prefix and a variant count, and a random index below that count
     * picks the name: floor 10 lies in GAMMA with 10 variants, so keys GAMMA_WELL_0 to
     * GAMMA_WELL_9 are possible.
     */
    public static String wellNameFor(int floor) {
        Pair<String, Integer> prefix = dungeonTier(floor);
        return resolveString("strings.dungeonwells", prefix.getFirst() + "_" + "WELL_" + RandomUtil.getSharedRandom().nextInt(prefix.getSecond()), currentLocale, "");
    }

    /**
     * Same scheme as wellNameFor, in the shrine bundle.
     */
    public static String shrineNameFor(int floor) {
        Pair<String, Integer> prefix = dungeonTier(floor);
        return resolveString("strings.dungeonshrines",prefix.getFirst() + "_" + "SHRINE_" + RandomUtil.getSharedRandom().nextInt(prefix.getSecond()), currentLocale, "");
    }

    /**
     * Draws one of 40 trap texts, numbered 0 to 39.
     */
    public static String trapText() {
        return resolveString("strings.dungeontraps", "TRAP_" + RandomUtil.getSharedRandom().nextInt(40), currentLocale, "");
    }

    /**
     * The seed is used directly as the key number; a missing entry gives an empty string.
     */
    public static String colorName(int seed) {
        return resolveString("strings.dungeonmisc", "COLOR_NAME_" + seed, currentLocale, "");
    }

    /**
     * Only NONE and JACKPOT have labels of their own; all other traps share one.
     */
    public static LocalizedText trapIcon(CombatEffectType trapType) {
        if (trapType == CombatEffectType.NONE) {
            return UiResources.noTrapLabel;
        } else if (trapType == CombatEffectType.JACKPOT) {
            return UiResources.jackpotTrapLabel;
        } else {
            return UiResources.trapLabel;
        }
    }

    // Name prefix and number of name variants for a dungeon floor
    private static Pair<String, Integer> dungeonTier(int floor) {
        // The checks run in order, so each equality test is already covered by the less-than test
        // beside it: 1 to 6 give BETA, 7 to 19 GAMMA, 20 to 49 DELTA, 50 to 68 EPSILON, 69 ZETA
        // and 70 or more OMEGA. Negative floors also reach BETA. OMEGA's single variant means
        // index 0 is always chosen.
        if (floor == 0) {
            return new Pair<>("ALPHA", 20);
        } else if (floor == 1 || floor < 7) {
            return new Pair<>("BETA", 30);
        } else if (floor == 7 || floor < 20) {
            return new Pair<>("GAMMA", 10);
        } else if (floor == 20 || floor < 50) {
            return new Pair<>("DELTA", 10);
        } else if (floor == 50 || floor < 69) {
            return new Pair<>("EPSILON", 5);
        } else if (floor == 69) {
            return new Pair<>("ZETA", 10);
        } else {
            return new Pair<>("OMEGA", 1);
        }
    }

    /**
     * The reason's toString goes into the key.
     */
    public static String silenceText(ChatFlagReason reason) {
        return lookupGenericString("CHAT_SILENCE_" + reason, currentLocale);
    }

    public static String portalLordsName(FactionBossType faction) {
        return resolveString("strings.portallordsmisc", faction.name() + "_NAME", currentLocale, faction.name());
    }

    /**
     * The name comes from the faction tied to the boss, not from the boss itself.
     */
    public static String portalLordsFactionName(FactionBossType faction) {
        PowerType heroRace = PortalLordsStats.getFactionForBoss(faction);
        return resolveString("strings.portallordsmisc", heroRace.name() + "_FACTION_NAME", currentLocale, heroRace.name());
    }

    /**
     * Picks one of five quotes, numbered 1 to 5, for the boss type.
     */
    public static String portalLordsQuote(FactionBossType fowlKind) {
        int quoteToSelect = RandomUtil.getSharedRandom().nextInt(5) + 1;
        return resolveString("strings.portallordsmisc", fowlKind.name() + "_QUOTE_" + quoteToSelect, currentLocale, fowlKind.name() + "_QUOTE_" + quoteToSelect);
    }

    public static String categoryLabel(ShopCategory shopCategory) {
        switch (shopCategory) {
            case CHESTS:
                return UiResources.chestsLabel.toString();
            case CONSUMABLES:
                return UiResources.consumablesLabel.toString();
            case COSMETICS:
                return UiResources.cosmeticsLabel.toString();
            case GEAR:
                return UiResources.gearLabel.toString();
            case HEROES:
                return UiResources.heroesLabel.toString();
            case RESOURCES:
                return UiResources.resourcesLabel.toString();
            default:
                return "";
        }
    }

    /**
     * Powers other than the four listed give an empty string, as do unlisted roles in roleLabel.
     */
    private static String raceShortLabel(PowerType race) {
        switch (race) {
            case FINESSE:
                return UiResources.finesseLabel.toString();
            case FOCUS:
                return UiResources.focusLabel.toString();
            case FURY:
                return UiResources.furyLabel.toString();
            case NONE:
                return UiResources.noneLabel.toString();
            default:
                return "";
        }
    }

    private static String roleLabel(HeroRole roleShort) {
        switch (roleShort) {
            case CONTROL:
                return UiResources.controlRoleLabel.toString();
            case DAMAGE:
                return UiResources.damageRoleLabel.toString();
            case NONE:
                return UiResources.noneLabel.toString();
            case SUPPORT:
                return UiResources.supportRoleLabel.toString();
            case TANK:
                return UiResources.tankRoleLabel.toString();
            default:
                return "";
        }
    }

    public static String progressionName(HeroClass heroClass) {
        return resolveString("strings.red_progression", heroClass.name(), currentLocale, "");
    }

    public static String progressionDescription(HeroClass heroClass) {
        return resolveString("strings.red_progression", heroClass.name() + "_DESCRIPTION", currentLocale, "");
    }

    public static String progressionStatDescription(UnitData hero, HeroClass heroClass2) {
        String desc = resolveString("strings.red_progression", heroClass2.name() + "_STAT_DESCRIPTION", currentLocale, "");
        return SkillTextFormatter2.format(desc, hero, SkillRegistry.toSkillType(heroClass2));
    }

    public static String progressionShortDescription(HeroClass heroClass) {
        return resolveString("strings.red_progression", heroClass.name() + "_SHORT_DESCRIPTION", currentLocale, "");
    }

    public static String statLabel(SlotEntry bonus) {
        return roleDescription(bonus.getBundle(), bonus.getMeta());
    }

    /**
     * Joins the faction label and the role label with the shared pattern; essence items and stat
     * slots both use it.
     */
    private static String roleDescription(PowerType race, HeroRole roleShort) {
        return UiResources.factionRoleFormat.format(raceShortLabel(race), roleLabel(roleShort));
    }

    /**
     * The entry number is how far the tier lies above RED, never below 0, so RED and lower tiers
     * give 0. A positive profession index overrides it with the index plus 29, so 2 gives entry
     * 31. Role NONE uses the WILD_ESSENCE_ key, other roles their own prefix.
     */
    private static String essenceName(HeroRole roleShort, RarityTier tier, int profIndex) {
        int entry = Math.max(0, tier.ordinal() - RarityTier.RED.ordinal());
        if (profIndex > 0) {
            entry = profIndex + 29;
        }
        switch (roleShort) {
            case NONE:
                return resolveString("strings.red_progression", "WILD_ESSENCE_" + entry, currentLocale, "");
            default:
                return resolveString("strings.red_progression", roleShort + "_ESSENCE_" + entry, currentLocale, "");
        }
    }

    /**
     * The slot's stack serves as the tier and its flags as the profession index.
     */
    public static String statLabelWithTier(SlotEntry bonus) {
        return essenceName(bonus.getMeta(), bonus.getStack(), bonus.getFlags());
    }

    /**
     * A hero with both resistances gets the combined text; a hero without magic resistance gets
     * the physical text, whether or not it has physical resistance. resistanceDescription chooses
     * the same way.
     */
    public static String resistanceName(UnitType hero) {
        if (UnitStats.hasMagicResistance(hero) && UnitStats.hasPhysicalResistance(hero)) {
            return resolveString("strings.red_progression", "BOTH_RESISTANCE_NAME", currentLocale, "");
        } else if (UnitStats.hasMagicResistance(hero)) {
            return resolveString("strings.red_progression", "MAGIC_RESISTANCE_NAME", currentLocale, "");
        } else {
            return resolveString("strings.red_progression", "PHYSICAL_RESISTANCE_NAME", currentLocale, "");
        }
    }

    public static String resistanceDescription(UnitType hero) {
        if (UnitStats.hasMagicResistance(hero) && UnitStats.hasPhysicalResistance(hero)) {
            return resolveString("strings.red_progression", "BOTH_RESISTANCE_DESCRIPTION", currentLocale, "");
        } else if (UnitStats.hasMagicResistance(hero)) {
            return resolveString("strings.red_progression", "MAGIC_RESISTANCE_DESCRIPTION", currentLocale, "");
        } else {
            return resolveString("strings.red_progression", "PHYSICAL_RESISTANCE_DESCRIPTION", currentLocale, "");
        }
    }

    /**
     * The damage type comes from the skill's effect rule; types other than magical, physical and
     * true give an empty string.
     */
    public static String damageTypeName(AbilityType skill) {
        DamageType type = SkillStats.getEffectRule(skill);
        switch (type) {
            case MAGICAL:
                return resolveString("strings.red_progression", "MAGIC_DAMAGE_NAME", currentLocale, "");
            case PHYSICAL:
                return resolveString("strings.red_progression", "PHYSICAL_DAMAGE_NAME", currentLocale, "");
            case TRUE:
                return resolveString("strings.red_progression", "TRUE_DAMAGE_NAME", currentLocale, "");
            default:
                return "";
        }
    }

    public static String damageTypeDescription(AbilityType skill) {
        DamageType type = SkillStats.getEffectRule(skill);
        switch (type) {
            case MAGICAL:
                return resolveString("strings.red_progression", "MAGIC_DAMAGE_DESCRIPTION", currentLocale, "");
            case PHYSICAL:
                return resolveString("strings.red_progression", "PHYSICAL_DAMAGE_DESCRIPTION", currentLocale, "");
            case TRUE:
                return resolveString("strings.red_progression", "TRUE_DAMAGE_DESCRIPTION", currentLocale, "");
            default:
                return "";
        }
    }

    /**
     * A missing subclass name shows the key itself.
     */
    public static String subclassName(Tier subclass) {
        return resolveString("strings.red_progression", "SUBCLASS_" + subclass.name(), currentLocale, "SUBCLASS_" + subclass.name());
    }

    /**
     * Borders are keyed by their item key in three separate bundles for prefix, suffix and title;
     * missing entries are empty strings.
     */
    public static String borderPrefix(LootItemKind border) {
        return resolveString("strings.portrait_border_prefixes", border.getItemKey(), currentLocale, "");
    }

    public static String borderSuffix(LootItemKind border) {
        return resolveString("strings.portrait_border_suffixes", border.getItemKey(), currentLocale, "");
    }

    public static String borderTitle(LootItemKind border) {
        return resolveString("strings.portrait_border_titles", border.getItemKey(), currentLocale, "");
    }

    /**
     * Writes the missing key, its bundle and the locale to the warning log.
     */
    public static void logMissing(String bundle, String resourceName, Locale under) {
        log.warn("DisplayStringUtil: Missing: " + resourceName + " in " + bundle + " for locale " + under);
    }

    /**
     * Like durationText, but for a given locale instead of the current one.
     */
    public static String durationTextIn(long millis, Locale locale) {
        return durationTextLocalized(millis, 4, null, locale);
    }

    /**
     * Writes the key, the arguments and the exception to the warning log.
     */
    static void logBadFormat(String bundle, String key, Locale under, Exception e, Object[] args) {
        log.warn("Bad format string: " + key + " args: " + Arrays.toString(args), e);
    }
    
}
