/*
 * Turns game enums and objects (buffs, skills, items, chests, guild perks, war towers, narrators,
 * currencies) into texture-atlas region paths and localized labels, formats numbers for display,
 * and converts dp sizes to pixels. Many path lookups first call ensureUiLoadedInternal. It loads
 * an on-demand atlas synchronously, and when that atlas is missing it records a preference flag so
 * the lookup can fall back to a base-atlas placeholder. The number formats are built lazily by
 * initFormats from the current locale and shared by all the format methods. Sizing uses a
 * wide-screen factor that is computed on demand and kept in static fields. A few methods also
 * build tables and tween timelines for floating text and reward popups on the game stage.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.game.buff.Avenger;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.HasDisabledSkillStatus;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IBlind;
import com.prirevik.voxelgo.game.buff.ICharmedBuff;
import com.prirevik.voxelgo.game.buff.ICursed;
import com.prirevik.voxelgo.game.buff.IDOTBuff;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IDefenseless;
import com.prirevik.voxelgo.game.buff.IHaste;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.IPosessed;
import com.prirevik.voxelgo.game.buff.IRage;
import com.prirevik.voxelgo.game.buff.ISilence;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.GuildJoinType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RowLayout;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.simulation.skills.CrimsonCultistSkill2$Contagion;
import com.prirevik.voxelgo.simulation.skills.FLINT_LOCK_Skill2;
import com.prirevik.voxelgo.simulation.skills.GREEN_BANDIT_Skill2.GreenBanditEpicExecuteTarget;
import com.prirevik.voxelgo.simulation.skills.IPotentialExecuteTargetBuff;
import com.prirevik.voxelgo.simulation.skills.SPARKY_Skill2$SparkySkill2DoT;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.LocaleFlags;
import app.SupportUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.logic.DungeonStatus;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.item.ExternalItemAssetStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.HintCharacter;
import com.prirevik.voxelgo.go_ui.resources.SkillNames;
import com.prirevik.voxelgo.go_ui.resources.UIAssetHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.NavigationEntry;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.network.messages.WarType;
import com.prirevik.voxelgo.simulation.skills.OldAlchemistSkill1;
import com.prirevik.voxelgo.simulation.skills.OldAlchemistSkill1$OldAlchemistStunCheck;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

/**
 * All members are static. Class initialization reads Gdx.graphics for the density and screen size,
 * so the class must first be touched after the graphics backend exists. Static fields initialize
 * in textual order, and the wide-screen cache fields, the dp constants and the clearing block
 * below depend on that order.
 */
public final class UiIconPaths {
    static {
        Logs.forCaller();
    }

    // densityScale is the screen density, never less than 1.
    private static float densityScale = Math.max(Gdx.graphics.getDensity(), 1f);

    /**
     * Keeps up to one decimal, grouped by thousands; formatCompactPrecise uses it for scaled
     * billions and millions and for plain values. All four formats stay null until initFormats
     * runs. formatCompactPrecise, formatCompact, formatFull, formatCompactFloat, formatSigned,
     * formatSignedFloat and formatAbbreviated each check one of them and call initFormats with the
     * current locale first.
     */
    private static DecimalFormat shortFormat;
    /**
     * Keeps up to two decimals with thousands grouping, so 1234.567 formats as 1,234.57 in
     * English. formatCompact, formatFull, formatCompactFloat and createLabeledIconRow share it.
     */
    private static DecimalFormat numberFormat;
    /**
     * Positive numbers get a leading plus. The negative subpattern only contributes its minus
     * prefix, so negatives keep the positive pattern's grouping and two decimals: -1234.5 becomes
     * -1,234.5.
     */
    private static DecimalFormat signedNumberFormat;
    /**
     * Keeps up to three decimals and is used for the number part of formatAbbreviated, such as
     * 1.234 before a suffix.
     */
    private static DecimalFormat abbreviatedFormat;

    // ==================== WIDE SCREEN CACHE ====================
    // Computed from the screen size on first use and cached.

    private static Boolean wideScreenCache = null;
    /**
     * Set together with wideScreenCache by isWideScreen: a factor from 1 to 2 on wide screens, and
     * exactly 1 otherwise. Both fields are declared before the dp constants, so their null
     * initializers run before those constants fill them. The static block after the constants then
     * clears both again.
     */
    private static Float wideScreenScale = null;

    /**
     * Converts a size in dp to pixels: the base size times densityScale, and on a wide screen also
     * times the wide-screen factor. Example: at density 2 with a shortest side of 650 dp the
     * factor is 1.5, so 30 dp becomes 30 × 1.5 × 2 = 90 px. Below 500 dp at the same density it is
     * 60 px.
     */
    public static float scaleDp(float baseDpSize) {
        // isWideScreen runs first, so wideScreenScale is filled before it is unboxed on the next
        // line.
        if (UiIconPaths.isWideScreen()) {
            // The factor is non-null here because the isWideScreen call just above set it.
            return wideScreenScale * baseDpSize * densityScale;
        }
        // Narrow screen: 45 dp at density 3 gives 135 px.
        return baseDpSize * densityScale;
    }

    /**
     * This is the same density scaleDp uses, clamped to at least 1 when the class loads, so
     * low-density screens never shrink sizes below their dp value.
     */
    public static float getDensityScale() {
        return densityScale;
    }

    /**
     * Percent of the current graphics width, read anew on each call; 50 on a screen 1080 pixels
     * wide gives 540.
     */
    public static float widthPercent(float percent) {
        return (float) Gdx.graphics.getWidth() * percent * 0.01f;
    }

    /**
     * Percent of the current graphics height, read anew on each call; 10 on a screen 2340 pixels
     * tall gives 234.
     */
    public static float heightPercent(float percent) {
        return (float) Gdx.graphics.getHeight() * percent * 0.01f;
    }

    /** A percent of the screen's shorter side, so a square stays inside the screen either way up. */
    public static float screenPercent(float percent) {
        // On a 1080 × 2340 screen, 10 percent is 108 whichever way the device is held.
        return (float) Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) * percent * 0.01f;
    }

    /**
     * Height the platform bridge reports for a top notch. With no bridge the inset is 0.
     */
    public static float getTopSafeInset() {
        PlatformBridge bridge = SupportUtils.game.getPlatform();
        // A missing bridge is read as no inset, so layouts still get a number on platforms without
        // one.
        if (bridge == null) return 0f;
        return bridge.getTopNotchHeight();
    }

    /**
     * Bottom counterpart of getTopSafeInset, read from the bridge's bottom notch height, or 0
     * without a bridge.
     */
    public static float getBottomSafeInset() {
        PlatformBridge bridge = SupportUtils.game.getPlatform();
        if (bridge == null) return 0f;
        return bridge.getBottomNotchNeight();
    }

    /** A notch is there when the platform reports a top inset for it. */
    public static boolean hasNotch() {
        // Only the top inset counts, so a device that reports just a bottom inset is treated as
        // having no notch.
        return UiIconPaths.getTopSafeInset() > 0f;
    }

    /**
     * Compact form with one decimal. Values of a billion or more are divided by 1e9 and put in
     * BILLIONS_FORMAT, values of a million or more are divided by 1e6 and put in MILLIONS_FORMAT,
     * and smaller values are printed whole. Example: 7,800,000 → 7.8 → MILLIONS_FORMAT with "7.8".
     */
    public static String formatCompactPrecise(long value) {
        // The check is on numberFormat but the code below uses shortFormat. initFormats sets both
        // together, so the one check covers both.
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        // The range tests divide in float, so values near a boundary are compared with float
        // precision, which is about seven significant digits.
        float floatValue = (float) value;
        // Example of that precision: 999,999,999 rounds to 1e9 as a float, so it already counts as
        // one billion here.
        if (floatValue / 1.0E9f >= 1.0f) {
            return UiResources.BILLIONS_FORMAT.format(shortFormat.format(floatValue / 1.0E9f));
        }
        // Millions range: 12,340,000 → 12.34 → 12.3 with one decimal.
        if (floatValue / 1000000.0f >= 1.0f) {
            return UiResources.MILLIONS_FORMAT.format(shortFormat.format(floatValue / 1.0E6f));
        }
        // Below a million the long itself is formatted, so no float rounding applies; 999,999
        // prints as 999,999.
        return shortFormat.format(value);
    }

    /**
     * Like formatCompactPrecise but with two decimals, and the millions case truncates instead of
     * rounding. Example: 1,236,789 → floor(123.6789) = 123 → 1,230,000 → 1.23 → MILLIONS_FORMAT,
     * where plain rounding would give 1.24. The billions case still rounds: 1,999,000,000 → 2.
     */
    public static String formatCompact(long value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float floatValue = (float) value;
        // Billions keep normal two-decimal rounding; 1,234,567,890 → 1.23.
        if (floatValue / 1.0E9f >= 1.0f) {
            return UiResources.BILLIONS_FORMAT.format(numberFormat.format(floatValue / 1.0E9f));
        }
        // Reached from 1,000,000 up to just under a billion, in float terms.
        if (floatValue / 1000000.0f >= 1.0f) {
            // Drops everything below ten thousand, so the two decimals shown never round up past
            // the real value.
            double truncatedMillions = Math.floor((double) (floatValue / 10000.0f)) * 10000.0;
            return UiResources.MILLIONS_FORMAT.format(numberFormat.format((float) truncatedMillions / 1.0E6f));
        }
        // Values under a million print whole with grouping, such as 54,321.
        return numberFormat.format(value);
    }

    /**
     * Prints every digit of the long with grouping, so 12345678 becomes 12,345,678; there is no
     * scaling or suffix.
     */
    public static String formatFull(long value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        return numberFormat.format(value);
    }

    /**
     * Float version of the scaled form, rounding in both ranges. Below a million the float prints
     * with up to two decimals, so 999.999f becomes 1,000.
     */
    public static String formatCompactFloat(float value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float f = value / 1.0E9f;
        // Checked from the largest unit down, so 2.5e9f shows as 2.5 in BILLIONS_FORMAT, never as
        // millions.
        if (f >= 1.0f) {
            return UiResources.BILLIONS_FORMAT.format(numberFormat.format(f));
        }
        f = value / 1000000.0f;
        // Example: 1,234,567f → 1.23 → MILLIONS_FORMAT.
        if (f >= 1.0f) {
            return UiResources.MILLIONS_FORMAT.format(numberFormat.format(f));
        }
        return numberFormat.format(value);
    }

    /**
     * The value with exactly the given number of decimals, grouped in the current locale, e.g.
     * 1234 with 2 decimals is "1,234.00" in English.
     */
    public static String formatDecimals(double value, int decimals) {
        // Builds a fresh NumberFormat on each call, so it ignores the shared formats and the
        // grouping separator that initFormats sets for French.
        NumberFormat format = NumberFormat.getNumberInstance(LocaleFlags.currentLocale());
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(value);
    }

    /**
     * Signed compact text for an int. Zero goes through formatCompact and prints without a sign.
     * Magnitudes of a million or more are scaled with their sign: -2,500,000 → -2.5 in
     * MILLIONS_FORMAT. Smaller values print signed: 42 → +42.
     */
    public static String formatSigned(int value) {
        if (signedNumberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        // Zero goes through formatCompact so it shows as a plain 0 instead of +0.
        if (value == 0) {
            return UiIconPaths.formatCompact(value);
        }
        // Math.abs keeps negative values in the scaled ranges. For Integer.MIN_VALUE it stays
        // negative, so that one value prints unscaled.
        if (Math.abs(value) / 1.0E9f >= 1.0f) {
            return UiResources.BILLIONS_FORMAT.format(signedNumberFormat.format((float) value / 1.0E9f));
        }
        // 2,500,000 → +2.5 in MILLIONS_FORMAT; the sign comes from signedNumberFormat, not from
        // the template.
        if (Math.abs(value) / 1000000.0f >= 1.0f) {
            return UiResources.MILLIONS_FORMAT.format(signedNumberFormat.format((float) value / 1.0E6f));
        }
        return signedNumberFormat.format(value);
    }

    /**
     * Float counterpart of formatSigned without the zero case: 0 uses the positive pattern and
     * prints as +0. Example: -1,500,000.5 → -1.5 with MILLIONS_FORMAT.
     */
    public static String formatSignedFloat(float value) {
        if (signedNumberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        // The absolute value is compared, so negative billions and millions are scaled too.
        if (Math.abs(value) / 1.0E9f >= 1.0f) {
            return UiResources.BILLIONS_FORMAT.format(signedNumberFormat.format(value / 1.0E9f));
        }
        if (Math.abs(value) / 1000000.0f >= 1.0f) {
            return UiResources.MILLIONS_FORMAT.format(signedNumberFormat.format(value / 1.0E6f));
        }
        return signedNumberFormat.format(value);
    }

    /**
     * Short suffix form. 1,500 becomes 1.5 plus THOUSANDS_SUFFIX, and 2,345,678 becomes 2.346 plus
     * MILLIONS_SUFFIX (three decimals). Values under 1,000 fall back to formatCompact. Negative
     * values are never at least 1000 here, so they all go through formatCompact.
     */
    public static String formatAbbreviated(long value) {
        if (abbreviatedFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float floatValue = (float) value;
        // The raw float is compared against each unit, largest first: 1,000 → 1 with
        // THOUSANDS_SUFFIX.
        if (floatValue >= 1.0E9f) {
            return abbreviatedFormat.format(floatValue / 1.0E9f) + UiResources.BILLIONS_SUFFIX;
        }
        if (floatValue >= 1000000.0f) {
            return abbreviatedFormat.format(floatValue / 1.0E6f) + UiResources.MILLIONS_SUFFIX;
        }
        if (floatValue >= 1000.0f) {
            return abbreviatedFormat.format(floatValue / 1000.0f) + UiResources.THOUSANDS_SUFFIX;
        }
        // formatCompact covers the rest, including 0, all negatives and 999 → 999.
        return UiIconPaths.formatCompact(value);
    }

    /**
     * Rebuilds all the shared formats from the locale's symbols. Calling it again replaces them
     * for every later call in the class.
     */
    public static void initFormats(Locale locale) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        // Only a locale whose toString is exactly "fr" gets a plain space as grouping separator; a
        // locale with a country, such as fr_FR, keeps its own symbols.
        if (locale.toString().equals("fr")) {
            symbols.setGroupingSeparator(' ');
        }
        // The patterns group by three and allow up to one, two or three fraction digits. None
        // forces trailing zeros, so 2.50 prints as 2.5.
        UiIconPaths.shortFormat = new DecimalFormat("###,###,###,###.#", symbols);
        UiIconPaths.numberFormat = new DecimalFormat("###,###,###,###.##", symbols);
        UiIconPaths.signedNumberFormat = new DecimalFormat("+###,###,###,###.##;-#", symbols);
        UiIconPaths.abbreviatedFormat = new DecimalFormat("###,###.###", symbols);
        new DecimalFormat("+###,###.###;-#", symbols);
    }

    public static com.prirevik.voxelgo.ScreenDensity getDensityBucket() {
        float density = Gdx.graphics.getDensity();
        // The starting value is also the result for densities below 1.0, so such screens report
        // HDPI. 1.0 up to 1.3 gives MDPI, 1.3 up to 2.0 gives HDPI, and 2.0 or more gives XHDPI.
        // Example: density 1.5 → HDPI.
        com.prirevik.voxelgo.ScreenDensity bucket = com.prirevik.voxelgo.ScreenDensity.HDPI;
        if (density >= 2.0f) {
            bucket = com.prirevik.voxelgo.ScreenDensity.XHDPI;
        } else if (density >= 1.3f) {
            bucket = com.prirevik.voxelgo.ScreenDensity.HDPI;
        } else if (density >= 1.0f) {
            bucket = com.prirevik.voxelgo.ScreenDensity.MDPI;
        }
        return bucket;
    }

    /**
     * Decides once and caches the answer. The shortest screen side is converted to dp, and 500 dp
     * or more counts as wide. The factor then rises linearly from 1 at 500 dp to 2 at 800 dp and
     * stays at 2 beyond that: 650 dp → (650 − 500) / 300 = 0.5 → 1.5. Nothing here refreshes the
     * cache on resize, and using the shortest side gives the same answer in either orientation.
     */
    public static boolean isWideScreen() {
        if (wideScreenCache != null) {
            return wideScreenCache;
        }
        // Pixels divided by density approximate dp; max(1, density) keeps a density below 1 from
        // inflating the value.
        float screenShortestDimension = (float) Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                / Math.max(1f, Gdx.graphics.getDensity());
        float minimumWidthDp = 500.0f;
        if (screenShortestDimension >= minimumWidthDp) {
            wideScreenCache = true;
            // Fraction from 0 at 500 dp to 1 at 800 dp, clamped so very large screens stop at 1.
            float clamp = MathUtils.clamp((screenShortestDimension - minimumWidthDp) / 300.0f, 0.0f, 1.0f);
            // Maps the clamped fraction onto a factor from 1 to 2.
            wideScreenScale = Interpolation.linear.apply(1.0f, 2.0f, clamp);
        } else {
            wideScreenCache = false;
            // Narrow screens store exactly 1, so scaleDp and getWideScreenScale agree.
            wideScreenScale = Float.valueOf(1.0f);
        }
        return wideScreenCache;
    }

    /**
     * Returns the cached factor, computing it through isWideScreen if nothing is cached yet, so
     * callers never see null.
     */
    public static float getWideScreenScale() {
        // A local copy, so the null check and the unboxing read the same value.
        Float scale = wideScreenScale;
        if (scale != null) {
            return scale.floatValue();
        }
        // Called for its side effect of filling both cache fields; its boolean result is not
        // needed.
        UiIconPaths.isWideScreen();
        return wideScreenScale;
    }

    /**
     * These dp constants are evaluated once during class initialization, using the density and
     * wide-screen factor of that moment; they do not follow later screen changes. Each scaleDp
     * call here fills the wide-screen cache, which is cleared again further down.
     */
    public static final float dp30 = UiIconPaths.scaleDp(30.0f);
    public static final float dp20 = UiIconPaths.scaleDp(20.0f);
    public static final float dpMinus2Point5 = UiIconPaths.scaleDp(-2.5f);
    public static final float iconScale = UiIconPaths.scaleDp(45.0f);
    /**
     * ANIMATION_DELAY also goes through scaleDp, so it scales with density and the wide-screen
     * factor like the sizes.
     */
    public static final float ANIMATION_DELAY = UiIconPaths.scaleDp(30.0f);

    public static final float dp7 = UiIconPaths.scaleDp(7.0f);
    public static final float dp60 = UiIconPaths.scaleDp(60.0f);
    public static final float dp50 = UiIconPaths.scaleDp(50.0f);

    static {
        UiIconPaths.scaleDp(90.0f);
        UiIconPaths.scaleDp(130.0f);
    }

    public static final float dp90 = UiIconPaths.scaleDp(90.0f);
    public static final float dp40 = UiIconPaths.scaleDp(40.0f);
    public static final float dp37 = UiIconPaths.scaleDp(37.0f);
    /** Height of the main menu's bottom button bar, without the safe inset below it (MainMenuScreen lays it out at 45 dp). */
    public static final float bottomBarHeight = UiIconPaths.scaleDp(45.0f);
    /** Height of the main menu's top bar (MainMenuScreen pads its map 40 dp from the top for it). */
    public static final float topBarHeight = UiIconPaths.scaleDp(40.0f);
    /**
     * 2.5 dp; the positive twin of dpMinus2Point5.
     */
    public static final float patternDp2_5 = UiIconPaths.scaleDp(2.5f);
    /** Height of a pattern strip; like dp30. */
    public static final float patternHeight = UiIconPaths.scaleDp(30.0f);
    /** A pearl badge's size, like iconScale. */
    public static final float pearlSize = UiIconPaths.scaleDp(45.0f);
    /** Spacing below a full-screen panel, like the 20 dp pads of the panels above it. */
    public static final float defaultSpacing = UiIconPaths.scaleDp(20.0f);
    /** Padding a chest reward screen takes off below its chest (twice this, negative). */
    public static final float edgePadding = UiIconPaths.scaleDp(10.0f);
    /** How far below the chest a revealed reward starts, like dp50. */
    public static final float itemDropOffset = UiIconPaths.scaleDp(50.0f);

    // The constants above fill the wide screen cache; it is cleared so it is computed again on first use.
    static {
        wideScreenCache = null;
        wideScreenScale = null;
    }

    /**
     * Loot kinds tested by isSpecialUnit. getItemIconPath uses membership to show these kinds
     * without loading the external items atlas and to give them base-atlas icons.
     */
    private static final Set<LootItemKind> SELECTED_LOOT_KINDS = CollectionUtil.of(LootItemKind.r,
            new LootItemKind[]{LootItemKind.s, LootItemKind.I, LootItemKind.t, LootItemKind.N, LootItemKind.u,
                    LootItemKind.v, LootItemKind.w, LootItemKind.x, LootItemKind.y, LootItemKind.z, LootItemKind.A,
                    LootItemKind.B, LootItemKind.C, LootItemKind.D, LootItemKind.E, LootItemKind.F, LootItemKind.G,
                    LootItemKind.H});

    /**
     * The three aspects that count as attributes; PowerType.NONE is not among them.
     */
    public static final Set<PowerType> ATTRIBUTE_TYPES = EnumSet.of(PowerType.FINESSE, PowerType.FURY,
            PowerType.FOCUS);

    /**
     * The rarity is first mapped through UnitStats.getCappedRarity, so tiers that map to the same
     * capped value share its name.
     */
    public static String getRarityName(RarityTier rarity) {
        switch (UnitStats.getCappedRarity(rarity)) {
            case WHITE: {
                return "rarity_white";
            }
            case GREEN: {
                return "rarity_green";
            }
            case BLUE: {
                return "rarity_blue";
            }
            case PURPLE: {
                return "rarity_purple";
            }
            case ORANGE: {
                return "rarity_orange";
            }
            case RED: {
                return "rarity_red";
            }
            case GOLD: {
                return "rarity_gold";
            }
        }
        // Reached for a mapped value without a case, so such rarities show as white.
        return "rarity_white";
    }

    /**
     * Returns a new Color on each call, built from a packed RGBA8888 int, so a caller can change
     * it without affecting others.
     */
    public static Color getAttributeColor(PowerType attribute) {
        switch (attribute) {
            case FINESSE: {
                return new Color(997570815);
            }
            case FOCUS: {
                return new Color(2040861439);
            }
            case FURY: {
                return new Color(-668329985);
            }
            case NONE: {
                return new Color(-1022897153);
            }
        }
        // Any other aspect gets a fallback color, again as a new instance.
        return new Color(-1);
    }

    // ==================== RUNNABLE + TWEEN HELPERS ====================

    public static float getSafeScale() {
        return ScaledDrawable.getScale();
    }

    /**
     * Schedules task once, after delay seconds, on the game's tween manager, so it runs only as
     * that manager is updated. The Runnable is also attached as the tween's user data.
     */
    public static void runAfterDelay(Runnable task, float delay) {
        Tween timer = Tween.call(new RunnableCallback(task)).delay(delay).setUserData(task);
        SupportUtils.game.getTweenManager().add(timer);
    }

    /**
     * Like runAfterDelay but repeating. The first run comes after initialDelay, then repeat(-1,
     * interval) repeats with interval seconds between runs and no end of its own.
     */
    public static void runRepeating(Runnable task, float initialDelay, float interval) {
        Tween timer = Tween.call(new RunnableNotifier(task)).delay(initialDelay).repeat(-1, interval).setUserData(task);
        SupportUtils.game.getTweenManager().add(timer);
    }

    /**
     * Finds the screen that owns an actor. It walks up to the topmost ancestor and compares that
     * group, by identity, with getRoot2 of each screen on the screen stack. Returns null when no
     * screen on the stack owns that root.
     */
    public static com.prirevik.voxelgo.go_ui.screens.BaseScreen findOwningScreen(Actor actor) {
        // An actor with no parent returns null at once, even if it is itself a screen's root.
        Group parent = actor.getParent();
        if (parent == null) {
            return null;
        }
        // Climbs to the topmost group; for an actor on a stage this is the stage's root.
        while (parent.getParent() != null) {
            parent = parent.getParent();
        }
        // The first screen on the stack whose root is that group wins.
        for (com.prirevik.voxelgo.go_ui.screens.BaseScreen screen : SupportUtils.game.getScreenManager().getScreenStack()) {
            if (screen.getRoot2() != parent) continue;
            return screen;
        }
        return null;
    }

    // ==================== CENTRALIZED UI LOADING ====================

    /**
     * Loads the texture atlas if it is not loaded yet.
     * @return true if the atlas is loaded, false if it is missing.
     */
    public static boolean ensureUiLoaded(String uiName) {
        // Not quiet: on failure this also sets the game's missing-additional-content flag.
        return UiIconPaths.ensureUiLoadedInternal(uiName, false);
    }

    /**
     * Same check, but a failure only logs and writes the preference, leaving the game's
     * missing-content flag alone.
     */
    public static boolean ensureUiLoadedQuiet(String uiName) {
        return UiIconPaths.ensureUiLoadedInternal(uiName, true);
    }

    /**
     * Returns true at once when the atlas is already loaded. Otherwise, if the asset manager
     * reports the file available, it queues the atlas and blocks in finishLoading. A missing file,
     * or an atlas still not loaded afterwards, logs an error and persists missingAdditionalWorld =
     * true; unless quiet, it also raises the game flag. Nothing here clears the preference again.
     */
    private static boolean ensureUiLoadedInternal(String uiName, boolean quiet) {
        // Fast path: an atlas that is already loaded costs only this check.
        if (!SupportUtils.game.getAssetManager().isLoaded(uiName)) {
            boolean exists = SupportUtils.game.getAssetManager().isFileAvailable(uiName);
            if (exists) {
                // finishLoading completes every queued asset, not only this atlas, and blocks the
                // calling thread until it is done.
                SupportUtils.game.getAssetManager().load(uiName, TextureAtlas.class);
                SupportUtils.game.getAssetManager().finishLoading();
            }
            // Read again after loading, so a file that was available but did not load still counts
            // as missing.
            boolean loaded = SupportUtils.game.getAssetManager().isLoaded(uiName);
            if (!exists || !loaded) {
                Gdx.app.error("UIHelper", "loadDynamicUI setting MISSING_ADDITIONAL true for " + uiName
                        + " exists: " + exists
                        + " isLoaded: " + loaded);
                // Flushed at once, so the flag is on disk before this method returns.
                Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
                prefs.putBoolean("missingAdditionalWorld", true);
                prefs.flush();
                // Every path helper in this class calls with quiet true, so those callers skip the
                // game-wide flag but still log and write the preference.
                if (!quiet) {
                    SupportUtils.game.setMissingAdditionalContent(true);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Localized text for each guild join type.
     */
    public static CharSequence getAccessLabel(GuildJoinType type) {
        switch (type) {
            case OPEN: {
                return UiResources.GUILD_OPEN;
            }
            case PRIVATE: {
                return UiResources.GUILD_PRIVATE;
            }
            case APPLICATION_ONLY: {
                return UiResources.GUILD_APPLICATION_ONLY;
            }
        }
        // Any other join type gives an empty string.
        return "";
    }

    /**
     * Maps one buff to its status-effect icons by testing interfaces and classes in a fixed order.
     * A buff can yield several entries, even the same type twice: a buff that is both IDOTBuff and
     * SPARKY_Skill2$SparkySkill2DoT adds BLEED twice. IHideBuffIcon buffs return the array empty.
     */
    public static Array<StatusEffectType> getBuffTypes(LabeledBuff buff) {
        // A pooled Array from GdxPools; it is returned in every case, empty or not.
        Array<StatusEffectType> buffs = GdxPools.obtainArray();

        // Don't show an icon
        if (buff instanceof IHideBuffIcon) { return buffs; }

        // Read once, because sleep both adds its own icon and hides the stun icon further down.
        boolean hasSleepBuff = buff instanceof SleepDebuff;
        if (buff instanceof ICursed) { buffs.add(StatusEffectType.CURSE); }
        if (buff instanceof IHaste) { buffs.add(StatusEffectType.HASTE); }
        if (hasSleepBuff) { buffs.add(StatusEffectType.SLEEP); }
        if (buff instanceof Slow) { buffs.add(StatusEffectType.SLOW); }
        if (buff instanceof Avenger) { buffs.add(StatusEffectType.AVENGER); }
        if (buff instanceof IBlind) { buffs.add(StatusEffectType.BLIND); }
        if (buff instanceof IRage) { buffs.add(StatusEffectType.RAGE); }
        if (buff instanceof SimpleHealOverTime) { buffs.add(StatusEffectType.HEAL_OVER_TIME); }
        if (buff instanceof IBlessed) { buffs.add(StatusEffectType.BLESS); }
        // Kept because a stun also hides the immobilize icon below. Example: a buff that is
        // SleepDebuff, IStunBuff and IImmobilized shows only SLEEP, since stun is hidden by sleep
        // and immobilize by stun, even though no stun icon was added.
        boolean hasStunBuff = buff instanceof IStunBuff;
        if (hasStunBuff && !hasSleepBuff) { buffs.add(StatusEffectType.STUN); } // Only show the icon once for both stun and sleep
        if (buff instanceof IDOTBuff) { buffs.add(StatusEffectType.BLEED); }
        if (buff instanceof IImmobilized && !hasStunBuff) { buffs.add(StatusEffectType.IMMOBILIZE); } // Only show the icon once for both immobilize and stun
        if (buff instanceof IPosessed) { buffs.add(StatusEffectType.POSSESSION); }
        if (buff instanceof ISilence) { buffs.add(StatusEffectType.SILENCE); }
        if (buff instanceof HasDisabledSkillStatus) { buffs.add(StatusEffectType.DISABLED_SKILL); }
        if (buff instanceof ICharmedBuff) { buffs.add(StatusEffectType.CHARM); }
        if (buff instanceof IPotentialExecuteTargetBuff) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof IDefenseless) { buffs.add(StatusEffectType.DEFENSELESS); }
        if (buff instanceof EnergyBlockedBuff) { buffs.add(StatusEffectType.FATIGUED); }
        // These skill-specific buffs reuse the generic BLEED and EXECUTE icons, here and in the
        // checks that follow.
        if (buff instanceof CrimsonCultistSkill2$Contagion) { buffs.add(StatusEffectType.BLEED); }
        if (buff instanceof PhysDamageIncreaseDebuff) { buffs.add(StatusEffectType.PHYSICAL_DMG_INCRASE); }
        if (buff instanceof MagicDamageIncreaseDebuff) { buffs.add(StatusEffectType.MAGIC_DMG_INCREASE); }
        if (buff instanceof GreenBanditEpicExecuteTarget) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof FLINT_LOCK_Skill2.FlintLockEpicExecutionMark) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof SPARKY_Skill2$SparkySkill2DoT) { buffs.add(StatusEffectType.BLEED); }

        // Positives
        if (buff instanceof InvincibleBuff) { buffs.add(StatusEffectType.INVULNERABLE); }
        if (buff instanceof IDamageMitigation) { buffs.add(StatusEffectType.MITIGATED_DAMAGE); }


        // Positive effects are appended after all the negative ones, so they come last in the
        // array.
        return buffs;
    }

    /**
     * Background art for each front/back split of a five-hero row.
     */
    public static String getHeroChooserBackground(RowLayout rowLayout) {
        switch (rowLayout) {
            case FRONT_1_BACK_4:
                return "base/new_hero_chooser/_front4back";
            case FRONT_2_BACK_3:
                return "base/new_hero_chooser/_front3back";
            case FRONT_3_BACK_2:
                return "base/new_hero_chooser/threefront2back";
            case FRONT_4_BACK_1:
                return "base/new_hero_chooser/_front1back";
        }
        // Also the result for any layout without a case.
        return "base/new_hero_chooser/threefront2back";
    }

    /**
     * Region path for each status effect. THREAT comes from the combat folder and the others from
     * buff_icons. Types without a case, such as TEMP_DISABLED, get the avenger icon.
     */
    public static String getBuffIconPath(StatusEffectType type) {
        switch (type) {
            case AVENGER:
                return "base/buff_icons/buff_avenger";
            case BLEED:
                return "base/buff_icons/buff_bleed";
            case BLESS:
                return "base/buff_icons/buff_bless";
            case BLIND:
                return "base/buff_icons/buff_blind";
            case CURSE:
                return "base/buff_icons/buff_cursed";
            case HASTE:
                return "base/buff_icons/buff_haste";
            case HEAL_OVER_TIME:
                return "base/buff_icons/buff_hot";
            case IMMOBILIZE:
                return "base/buff_icons/buff_immobilized";
            case RAGE:
                return "base/buff_icons/buff_rage";
            case SLEEP:
                return "base/buff_icons/buff_sleep";
            case SLOW:
                return "base/buff_icons/buff_slow";
            case STUN:
                return "base/buff_icons/buff_stun";
            case SILENCE:
                return "base/buff_icons/buff_silence";
            case DISABLED_SKILL:
                return "base/buff_icons/buff_disable";
            case CHARM:
                return "base/buff_icons/buff_dazed";
            case EXECUTE:
                return "base/buff_icons/buff_execute";
            case DEFENSELESS:
                return "base/buff_icons/buff_defenseless";
            case FATIGUED:
                return "base/buff_icons/buff_fatigued";
            case PACIFIST:
                return "base/buff_icons/buff_pacifist";
            case PHYSICAL_DMG_INCRASE:
                return "base/buff_icons/debuff_physical_weak";
            case MAGIC_DMG_INCREASE:
                return "base/buff_icons/debuff_magic_weak_2";
            case CRIT:
                return "base/buff_icons/buff_crit";
            case KNOCKBACK:
                return "base/buff_icons/buff_knockback";
            case PIERCING:
                return "base/buff_icons/buff_piercing";
            case POSSESSION:
                return "base/buff_icons/buff_possession";
            case CHANNEL:
                return "base/buff_icons/buff_channel";
            case SPLASH:
                return "base/buff_icons/buff_splash";
            case THREAT:
                return "base/combat/icon_threat";
            case INVULNERABLE:
                return "base/buff_icons/invulnerable_status_icon";
            case MITIGATED_DAMAGE:
                return "base/buff_icons/damage_mitigation_icon";
        }
        // Fallback for any effect type without a case.
        return "base/buff_icons/buff_avenger";
    }

    /**
     * Blue-side tower art by lineup slot. The numbers in the region names are positions in the art
     * and do not follow enum order.
     */
    public static String getTowerPositionPath(WarLineupSlot warLineupSlot) {
        switch (warLineupSlot) {
            case MAGE_TOP: {
                return "external_war/external_war/blue_tower_pos_11";
            }
            case MAGE_MIDDLE: {
                return "external_war/external_war/blue_tower_pos_10";
            }
            case MAGE_BOTTOM: {
                return "external_war/external_war/blue_tower_pos_8";
            }
            case TIER_1_TOP: {
                return "external_war/external_war/blue_tower_pos_1";
            }
            case TIER_1_MIDDLE: {
                return "external_war/external_war/blue_tower_pos_2";
            }
            case TIER_1_BOTTOM: {
                return "external_war/external_war/blue_tower_pos_3";
            }
            case TIER_2_TOP: {
                return "external_war/external_war/blue_tower_pos_7";
            }
            case TIER_2_BOTTOM: {
                return "external_war/external_war/blue_tower_pos_4";
            }
            case TIER_3_BOTTOM: {
                return "external_war/external_war/blue_tower_pos_5";
            }
            case KEEP: {
                return "external_war/external_war/blue_tower_pos_9";
            }
        }
        // TIER_3_TOP, DEFAULT and any other slot without a case end here.
        return "external_war/external_war/blue_tower_pos_6";
    }


    /**
     * Red-side twin of getTowerPositionPath: each slot uses the same position number with the red
     * prefix, and TIER_3_TOP shares the default pos_6.
     */
    public static String getRedTowerImagePath(WarLineupSlot slot) {
        switch (slot) {
            case KEEP:
               return "external_war/external_war/red_tower_pos_9";
            case MAGE_BOTTOM:
                return "external_war/external_war/red_tower_pos_8";
            case MAGE_MIDDLE:
                return "external_war/external_war/red_tower_pos_10";
            case MAGE_TOP:
                return "external_war/external_war/red_tower_pos_11";
            case TIER_1_BOTTOM:
                return "external_war/external_war/red_tower_pos_3";
            case TIER_1_MIDDLE:
                return "external_war/external_war/red_tower_pos_2";
            case TIER_1_TOP:
                return "external_war/external_war/red_tower_pos_1";
            case TIER_2_BOTTOM:
                return "external_war/external_war/red_tower_pos_4";
            case TIER_2_TOP:
                return "external_war/external_war/red_tower_pos_7";
            case TIER_3_BOTTOM:
                return "external_war/external_war/red_tower_pos_5";
            case TIER_3_TOP:
            default:
                return "external_war/external_war/red_tower_pos_6";
        }

    }



    /**
     * Picks the tier handed to TowerImagePaths.getTowerBasePath. When isSparWar is true or the
     * slot is not KEEP, tier passes through. Otherwise the keep's tier is replaced by
     * WarStats.getKeepVisualValue of the WarRankTier at that index.
     */
    public static String getTowerLabel(WarLineupSlot slot, int tier, boolean isred) {
        boolean use7Instead8 = isSparWar();
        // The keep branch reads WarRankTier.getValues()[tier], so tier must be a valid index
        // there, or the array access throws.
        return TowerImagePaths.getTowerBasePath(slot, (use7Instead8 || slot != WarLineupSlot.KEEP) ? tier : WarStats.getKeepVisualValue(WarRankTier.getValues()[tier]), isred, use7Instead8);
    }


    /**
     * The rank tier's ordinal becomes the index for getTowerLabelByIndex.
     */
    public static String getTowerLabelByPosition(WarLineupSlot slot, WarRankTier position, boolean isRed, boolean upgradeReturnTwo) {
        return getTowerLabelByIndex(slot, position.ordinal(), isRed, upgradeReturnTwo);
    }


    /**
     * Returns false with no current match, in round 1, or when the match kind is SPAR, and true
     * otherwise. The tower art methods pass the result on as use7Instead8.
     */
    public static boolean isSparWar(){
        if (SupportUtils.game.getCurrentMatch() == null ){
            return false;
        }else{
            // Round 1 is treated like no match.
            if (SupportUtils.game.getCurrentMatch().getRound() == 1){
                return false;
            }else{
                // A SPAR match also gives false; only later rounds of other kinds give true.
                if (SupportUtils.game.getCurrentMatch().getKind() == WarType.SPAR){
                    return false;
                }else{
                    return true;
                }
            }
        }
    }


    /**
     * Collapses a numeric tier into tier 1 or 2 for each slot group. KEEP and the tier-2 and
     * tier-3 slots switch above 7, mage slots above 2, and tier-1 slots above 6. Example: MAGE_TOP
     * at 3 → 2, TIER_1_TOP at 6 → 1.
     */
    public static int getTowerTier(WarLineupSlot slot, int tier) {
        switch (slot) {
        case KEEP:
            // KEEP at 7 → 1, at 8 → 2.
            if (tier <= 7) return 1;
            return 2;
        case MAGE_BOTTOM:
        case MAGE_MIDDLE:
        case MAGE_TOP:
            // Mage towers switch earliest: 1 and 2 stay tier 1, 3 and up become tier 2.
            if (tier <= 2) return 1;
            return 2;
        case TIER_1_BOTTOM:
        case TIER_1_MIDDLE:
        case TIER_1_TOP:
            if (tier <= 6) return 1;
            return 2;
        case TIER_2_BOTTOM:
        case TIER_2_TOP:
        case TIER_3_BOTTOM:
        case TIER_3_TOP:
            if (tier <= 7) return 1;
            return 2;
        }
        // Slots without a case, such as DEFAULT, return the raw tier, which can lie outside 1 and
        // 2.
        return tier;
    }


    /**
     * Each war buff shares its label with the guild perk of the same bonus, so getPerkLabel's
     * timed-perk and war-version rules apply here too.
     */
    public static CharSequence getWarBonusLabel(WarBuffType bonus) {
        switch (bonus) {
        case MITIGATION_FINESSE:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FINESSE);
        case MITIGATION_FURY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FURY);
        case MITIGATION_FOCUS:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FOCUS);
        case SUPPRESSION_STAMINA:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA);
        case SUPPRESSION_HP:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_HP);
        case SUPPRESSION_ENERGY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY);
        case FORTIFICATION_ENERGY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY);
        case FORTIFICATION_DAMAGE:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE);
        case FORTIFICATION_REGEN:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN);
        case NONE:
            // NONE has a dedicated text.
            return UiResources.warBonusNone;
        default:
            // Unmapped buffs show their enum constant name, untranslated.
            return bonus.name();
        }
    }


    /**
     * Only tier 2 selects the tier-2 name; every other tier, including 0 and 3, gets the tier-1
     * name. getPerkLabel passes the war version here as the tier, so in war version 2 the perk
     * labels name the tier-2 towers.
     */
    public static CharSequence getTowerTooltip(WarLineupSlot slot, int tier) {
        switch (slot) {
        case KEEP:
            // The same test runs for every slot: tier 2 picks the tier-2 name and anything else
            // the tier-1 name.
            return tier == 2 ? UiResources.keepTowerTier2Name : UiResources.keepTowerTier1Name;
        case MAGE_BOTTOM:
            return tier == 2 ? UiResources.mageBottomTowerTier2Name : UiResources.mageBottomTowerTier1Name;
        case MAGE_MIDDLE:
            return tier == 2 ? UiResources.mageMiddleTowerTier2Name : UiResources.mageMiddleTowerTier1Name;
        case MAGE_TOP:
            return tier == 2 ? UiResources.mageTopTowerTier2Name : UiResources.mageTopTowerTier1Name;
        case  TIER_1_BOTTOM:
            return tier == 2 ? UiResources.tier1BottomTowerTier2Name : UiResources.tier1BottomTowerTier1Name;
        case TIER_1_MIDDLE:
            return tier == 2 ? UiResources.tier1MiddleTowerTier2Name : UiResources.tier1MiddleTowerTier1Name;
        case TIER_1_TOP:
            return tier == 2 ? UiResources.tier1TopTowerTier2Name : UiResources.tier1TopTowerTier1Name;
        case TIER_2_BOTTOM:
            return tier == 2 ? UiResources.tier2BottomTowerTier2Name : UiResources.tier2BottomTowerTier1Name;
        case TIER_2_TOP:
            return tier == 2 ? UiResources.tier2TopTowerTier2Name : UiResources.tier2TopTowerTier1Name;
        case TIER_3_BOTTOM:
            return tier == 2 ? UiResources.tier3BottomTowerTier2Name : UiResources.tier3BottomTowerTier1Name;
        case TIER_3_TOP:
            return tier == 2 ? UiResources.tier3TopTowerTier2Name : UiResources.tier3TopTowerTier1Name;
        case DEFAULT:
            // DEFAULT ignores tier.
            return UiResources.defaultTowerName;
        }

        // Any other value gives an empty tooltip.
        return "";
    }


    /**
     * Sprite path by index. In spar-war mode, or for a non-keep slot, the index passes through. A
     * keep outside that mode remaps the index through WarStats.getKeepVisualValue only while the
     * war version is below 2, and from version 2 uses the index as it is.
     */
    public static String getTowerLabelByIndex(WarLineupSlot slot, int index, boolean isRed, boolean upgradeReturnTwo) {
        boolean use7Instead8 = isSparWar();
        if (use7Instead8 || slot != WarLineupSlot.KEEP) {
            return TowerImagePaths.getTowerSpritePath(slot, index, isRed, upgradeReturnTwo, use7Instead8);
        } else {
            // Only keeps before war version 2 use the visual-value mapping, which needs index to
            // be a valid WarRankTier position.
            if (SupportUtils.game.getWarVersion() < 2) {
                return TowerImagePaths.getTowerSpritePath(slot, WarStats.getKeepVisualValue(WarRankTier.getValues()[index]), isRed, upgradeReturnTwo, use7Instead8);
            }
            return TowerImagePaths.getTowerSpritePath(slot, index, isRed, upgradeReturnTwo, use7Instead8);
        }
    }


    /**
     * Localized name for each status effect. MITIGATED_DAMAGE uses the skill string, and effects
     * without a case, such as DISABLED_SKILL and PACIFIST, get an empty string.
     */
    public static CharSequence getStatusEffectName(StatusEffectType effect) {
        switch (effect) {
        case CHANNEL:
            return UiResources.channelName;
        case KNOCKBACK:
            return UiResources.knockbackName;
        case PIERCING:
            return UiResources.piercingName;
        case THREAT:
            return UiResources.threatName;
        case CRIT:
            return UiResources.critName;
        case SPLASH:
            return UiResources.splashName;
        case POSSESSION:
            return UiResources.possessionName;
        case AVENGER:
            return UiResources.avengerName;
        case BLEED:
            return UiResources.bleedName;
        case BLESS:
            return UiResources.blessName;
        case BLIND:
            return UiResources.blindName;
        case CURSE:
            return UiResources.curseName;
        case HASTE:
            return UiResources.hasteName;
        case HEAL_OVER_TIME:
            return UiResources.healOverTimeName;
        case IMMOBILIZE:
            return UiResources.immobilizeName;
        case RAGE:
            return UiResources.rageName;
        case SLEEP:
            return UiResources.sleepName;
        case SLOW:
            return UiResources.slowName;
        case STUN:
            return UiResources.stunName;
        case SILENCE:
            return UiResources.silenceName;
        case CHARM:
            return UiResources.charmName;
        case EXECUTE:
            return UiResources.executeName;
        case DEFENSELESS:
            return UiResources.defenselessName;
        case FATIGUED:
            return UiResources.fatiguedName;
        case PHYSICAL_DMG_INCRASE:
            return UiResources.physicalDmgIncreaseName;
        case MAGIC_DMG_INCREASE:
            return UiResources.magicDmgIncreaseName;
        case INVULNERABLE:
            return UiResources.invulnerableName;
        case MITIGATED_DAMAGE:
            return SkillNames.DAMAGE_MITIGATION;
        case TEMP_DISABLED:
            return UiResources.tempDisabledName;
        default:
            return "";
        }
    }


    /**
     * Same case list as getStatusEffectName, returning the description strings; unmatched effects
     * get an empty string.
     */
    public static CharSequence getStatusEffectDescription(StatusEffectType effect) {
        switch (effect) {
        case CHANNEL:
            return UiResources.channelDescription;
        case KNOCKBACK:
            return UiResources.knockbackDescription;
        case PIERCING:
            return UiResources.piercingDescription;
        case THREAT:
            return UiResources.threatDescription;
        case CRIT:
            return UiResources.critDescription;
        case SPLASH:
            return UiResources.splashDescription;
        case POSSESSION:
            return UiResources.possessionDescription;
        case AVENGER:
            return UiResources.avengerDescription;
        case BLEED:
            return UiResources.bleedDescription;
        case BLESS:
            return UiResources.blessDescription;
        case BLIND:
            return UiResources.blindDescription;
        case CURSE:
            return UiResources.curseDescription;
        case HASTE:
            return UiResources.hasteDescription;
        case HEAL_OVER_TIME:
            return UiResources.healOverTimeDescription;
        case IMMOBILIZE:
            return UiResources.immobilizeDescription;
        case RAGE:
            return UiResources.rageDescription;
        case SLEEP:
            return UiResources.sleepDescription;
        case SLOW:
            return UiResources.slowDescription;
        case STUN:
            return UiResources.stunDescription;
        case SILENCE:
            return UiResources.silenceDescription;
        case CHARM:
            return UiResources.charmDescription;
        case EXECUTE:
            return UiResources.executeDescription;
        case DEFENSELESS:
            return UiResources.defenselessDescription;
        case FATIGUED:
            return UiResources.fatiguedDescription;
        case PHYSICAL_DMG_INCRASE:
            return UiResources.physicalDmgIncreaseDescription;
        case MAGIC_DMG_INCREASE:
            return UiResources.magicDmgIncreaseDescription;
        case INVULNERABLE:
            return UiResources.invulnerableDescription;
        case MITIGATED_DAMAGE:
            return SkillNames.DAMAGE_MITIGATION_DESCRIPTION;
        case TEMP_DISABLED:
            return UiResources.tempDisabledDescription;
        default:
            return "";
        }
    }


    /**
     * All four roles have a title; a role outside them gets an empty string.
     */
    public static CharSequence getRoleTitle(HeroRole role) {
        switch (role) {
        case CONTROL:
            return UiResources.roleControlTitle;
        case DAMAGE:
            return UiResources.roleDamageTitle;
        case SUPPORT:
            return UiResources.roleSupportTitle;
        case TANK:
            return UiResources.roleTankTitle;
        default:
        }
        return "";
    }


    /**
     * CONTROL has no case here, so it gets an empty description, as does any other role without
     * one.
     */
    public static CharSequence getRoleDescription(HeroRole role) {
        switch (role) {
        case DAMAGE:
            return UiResources.roleDamageDescription;
        case SUPPORT:
            return UiResources.roleSupportDescription;
        case TANK:
            return UiResources.roleTankDescription;
        default:
        }
        return "";
    }


    /**
     * Embershard icons live in the external items atlas.
     */
    public static String getEmbershardIcon(EmberShardType shard) {
        // The load check runs before the switch, so a failed load gives the unavailable gear icon
        // whatever the shard type. Shards without a case get the same icon.
        if (!ensureUiLoadedInternal("ui/external_items.atlas", true)) {
            return "base/gear_state/gear_unavailable";
        }
        switch (shard) {
        case ADAMANTITE:
            return "external_items/external_items/embershard_admantite";
        case BRONZE:
            return "external_items/external_items/embershard_bronze";
        case EMERALD:
            return "external_items/external_items/embershard_emerald";
        case MITHRIL:
            return "external_items/external_items/embershard_mithril";
        case SAPPHIRE:
            return "external_items/external_items/embershard_sapphire";
        case SILVER:
            return "external_items/external_items/embershard_silver";
        case FRAGMENT:
            return "external_items/external_items/embershard_fragment";
        default:
            return "base/gear_state/gear_unavailable";
        }
    }



    /**
     * The paths come from several atlases, and none of them is loaded here. The three crusade raid
     * tickets share one icon.
     */
    public static String getCurrencyIcon(ResourceType currency) {
        switch (currency) {
        case DIAMONDS:
        case FREE_DIAMONDS:
        case PAID_DIAMONDS:
            // Free and paid diamonds show the same icon as DIAMONDS.
            return "common/common/icon_diamonds";
        case GOLD:
            return "common/common/icon_gold";
        case STAMINA:
            return "common/common/icon_stamina";
        case VIP_TICKETS:
            return "common/common/icon_vip";
        case TEAM_XP:
            return "common/common/icon_team_level";
        case HERO_XP:
            return "common/common/currency_hero_xp";
        case BATTLE_TOKENS:
            return "base/fightpit/token_fight_pit";
        case EXPEDITION_TOKENS:
            return "base/expedition/token_expedition";
        case CRYPT_TOKENS:
            return "common/common/token_fortress";
        case GUILD_INFLUENCE:
            return "base/War/Resource_Influence";
        case WAR_STAMINA:
            return "base/War/Resource_AttackPoints";
        case WAR_TOKENS:
            return "base/War/Resource_WarTokens";
        case RAID_TICKETS:
            return "common/common/raid_ticket";
        case ROYAL_T_TOKENS:
            return "base/tournament/Currency_Coin_Royal_Tournament";
        case ROYAL_T_ATTACK_POINTS:
            return "base/tournament/Tournament_stamina";
        case DUNGEON_XP_ENDLESS:
            return "base/dungeon/dungeon_xp";
        case TORCHES:
            return "base/dungeon/Minimap_Torch_Icon";
        case DUNGEON_BOSS_KEY:
            return "base/dungeon/boss_dungeon_key";
        case CHARGES:
            return "base/dungeon/forge_slot";
        case DUNGEON_EPIC_KEY:
            return "base/dungeon/epic_dungeon_key";
        case EPIC_GEAR_SHINE:
            return "common/common/resource_shine";
        case EPIC_GEAR_POLISH:
            return "common/common/resource_polish";
        case GUILD_SCRIP:
            return "base/guild_shop/icon_scrip";
        case RAID_HARD_CRUSADE_TICKET:
        case RAID_BLOCKBUSTER_CRUSADE_TICKET:
        case RAID_NORMAL_CRUSADE_TICKET:
            return "common/common/raid_ticket_crusade";
        case EXOTIC_TOKENS:
            return "common/common/token_exotic";
        case SKILL_POINTS:
            return "common/common/icon_skillpoint";
        default:
            break;
        }
        // Fallback star for any currency without a case, reached through the break in default.
        return "common/common/icon_star";
    }


    /**
     * Only STAMINA counts; WAR_STAMINA and ROYAL_T_ATTACK_POINTS do not.
     */
    public static boolean isStaminaCurrency(ResourceType currency) {
        switch (currency) {
        case STAMINA:
            return true;
        default:
            return false;
        }
    }


    /**
     * Language-specific art for the used marker; any other language, English included, gets the
     * default icon.
     */
    public static String getLocalizedUsedIcon() {
        switch (LocaleFlags.currentLanguage()) {
        case FRENCH:
            return "base/hero_portrait/icon_used_french";
        case SPANISH:
            return "base/hero_portrait/icon_used_spanish";
        case GERMAN:
            return "base/hero_portrait/icon_used_german";
        default:
            return "base/hero_portrait/icon_used";
        }
    }



    /**
     * Resolves a skill icon in three steps. First it decides whether the icon is one of the few
     * that need no external atlas; otherwise it loads the external skills atlas, and a failure
     * gives the unknown icon. Then it picks the path and confirms the skin has that region. The
     * result is either a region present in viewContext or the unknown-skill path.
     */
    public static String getSkillPath(AtlasSkin viewContext, AbilityType ability) {
        // Only these abilities skip the atlas load. Every other ability waits on external_skills,
        // including those whose paths point into base or other atlases, such as the class, aspect
        // and race icons.
        boolean hasNewAtlas = switch (ability) {
            case HOUSE_1, HOUSE_2, MOTHER_NATURE_1, MOTHER_NATURE_2, ANTIHERO_1, ANTIHERO_2, DODGE, CRAZED, CURSED_TOUCH, HEAVY,
                 MANA_VAMP, MEDIC -> true;
            default -> false;
        };
        // Icons outside the base atlas need the external skills atlas loaded first
        if (!hasNewAtlas && !ensureUiLoadedInternal("ui/external_skills.atlas", true)) {
            // Reached only for abilities outside the base list when external_skills could not be
            // loaded.
            return "base/hero_skills/skill_unknown";
        }
        // Some abilities share a region: MELEE_CLEAVE with CLEAVE, UNSTABLE with
        // AUTOMA_TOM_GEAR_1, and both twin-tracker skill-1 variants.
        final String result = switch (ability) {
            case HOUSE_1 -> "base/hero_skills/House_Skill1";
            case HOUSE_2 -> "base/hero_skills/House_Skill2";
            case MOTHER_NATURE_1 -> "base/hero_skills/MotherNature_Skill1";
            case MOTHER_NATURE_2 -> "base/hero_skills/MotherNature_Skill2";
            case ANTIHERO_1 -> "base/hero_skills/Antihero_Skill1";
            case ANTIHERO_2 -> "base/hero_skills/Antihero_Skill2";
            case DODGE -> "base/hero_skills/skill_dodge";
            case CRAZED -> "base/hero_skills/skill_crazed";
            case CURSED_TOUCH -> "base/hero_skills/skill_cursed";
            case HEAVY -> "base/hero_skills/skill_heavy";
            case MANA_VAMP -> "base/hero_skills/skill_mana_vamp";
            case MEDIC -> "base/hero_skills/skill_medic";
            case MAGPIE_MAGE_2 -> "external_skills/external_skills/MagpieMage_Skill2";
            case MAGPIE_MAGE_1 -> "external_skills/external_skills/MagpieMage_Skill1";
            case HOLLOW_KING_2 -> "external_skills/external_skills/HollowKing_Skill2";
            case HOLLOW_KING_1 -> "external_skills/external_skills/HollowKing_Skill1";
            case EGGSECUTIONER_2 -> "external_skills/external_skills/Eggsecutioner_Skill2";
            case EGGSECUTIONER_1 -> "external_skills/external_skills/Eggsecutioner_Skill1";
            case SPROUT_2 -> "external_skills/external_skills/LeafBaby_Skill2";
            case SPROUT_1 -> "external_skills/external_skills/LeafBaby_Skill1";
            case LUMINESSA_2 -> "external_skills/external_skills/LightSorceress_Skill2";
            case LUMINESSA_1 -> "external_skills/external_skills/LightSorceress_Skill1";
            case NYX_2 -> "external_skills/external_skills/DarkSorceress_Skill2";
            case NYX_1 -> "external_skills/external_skills/DarkSorceress_Skill1";
            case ROCKTESSA_2 -> "external_skills/external_skills/EarthSorceress_Skill2";
            case ROCKTESSA_1 -> "external_skills/external_skills/EarthSorceress_Skill1";
            case GAIL_FORCE_2 -> "external_skills/external_skills/AirSorceress_Skill2";
            case GAIL_FORCE_1 -> "external_skills/external_skills/AirSorceress_Skill1";
            case PLUNGER_BOI_2 -> "external_skills/external_skills/PlungerBoi_Skill2";
            case PLUNGER_BOI_1 -> "external_skills/external_skills/PlungerBoi_Skill1";
            case ELECTRESSA_2 -> "external_skills/external_skills/LightningMage_Skill2";
            case ELECTRESSA_1 -> "external_skills/external_skills/LightningMaze_Skill1";
            case HYDRESSA_2 -> "external_skills/external_skills/WaterSorceress_Skill2";
            case HYDRESSA_1 -> "external_skills/external_skills/WaterSorceress_Skill1";
            case BRIMSTONE_2 -> "external_skills/external_skills/DemonLord_Skill2";
            case BRIMSTONE_1 -> "external_skills/external_skills/DemonLord_Skill1";
            case VENOM_FIST_2 -> "external_skills/external_skills/ScorpionPrince_Skill2";
            case VENOM_FIST_1 -> "external_skills/external_skills/ScorpionPrince_Skill1";
            case GRANNY_GARDENER_2 -> "external_skills/external_skills/GrannyGardener_Skill2";
            case GRANNY_GARDENER_1 -> "external_skills/external_skills/GrannyGardener_Skill1";
            case CYBER_STRIKE_2 -> "external_skills/external_skills/CyberPunkNinja_Skill2";
            case CYBER_STRIKE_1 -> "external_skills/external_skills/CyberPunkNinja_Skill1";
            case INFERNESSA_2 -> "external_skills/external_skills/FireMaze_Skill2";
            case INFERNESSA_1 -> "external_skills/external_skills/FireMaze_Skill1";
            case SABER_TOOTH_2 -> "external_skills/external_skills/Tiger_Skill2";
            case SABER_TOOTH_1 -> "external_skills/external_skills/Tiger_Skill1";
            case LIL_SQUID_2 -> "external_skills/external_skills/Squid_Skill2";
            case LIL_SQUID_1 -> "external_skills/external_skills/Squid_Skill1";
            case FIERCE_PHARAOH_2 -> "external_skills/external_skills/ShieldBreaker_Skill2";
            case FIERCE_PHARAOH_1 -> "external_skills/external_skills/ShieldBreaker_Skill1";
            case SOUL_COLLECTOR_2 -> "external_skills/external_skills/SoulCollector_Skill2";
            case SOUL_COLLECTOR_1 -> "external_skills/external_skills/SoulCollector_Skill1";
            case BROOM_GUARD_2 -> "external_skills/external_skills/JanitorKnight_Skill2";
            case BROOM_GUARD_1 -> "external_skills/external_skills/JanitorKnight_Skill1";
            case FACELESS_ONE_2 -> "external_skills/external_skills/Jinn_Skill2";
            case FACELESS_ONE_1 -> "external_skills/external_skills/Jinn_Skill1";
            case BEEP_BORP_2 -> "external_skills/external_skills/Alien_Skill2";
            case BEEP_BORP_1 -> "external_skills/external_skills/Alien_Skill1";
            case DAISY_JONES_2 -> "external_skills/external_skills/Pirate_Skill2";
            case DAISY_JONES_1 -> "external_skills/external_skills/Pirate_Skill1";
            case BEEATRICE_2 -> "external_skills/external_skills/Bee_Skill2";
            case BEEATRICE_1 -> "external_skills/external_skills/Bee_Skill1";
            case AUTOMA_TOM_2 -> "external_skills/external_skills/Robot_Skill2";
            case AUTOMA_TOM_1 -> "external_skills/external_skills/Robot_Skill1";
            case HAIL_WHALE_1 -> "external_skills/external_skills/Narwhal_Skill1";
            case HAIL_WHALE_2 -> "external_skills/external_skills/Narwhal_Skill2";
            case BULL_DOZER_1 -> "external_skills/external_skills/Minotaur_Skill1";
            case BULL_DOZER_2 -> "external_skills/external_skills/Minotaur_Skill2";
            case LOUD_LARRY_1 -> "external_skills/external_skills/ElvenBard_skill1";
            case LOUD_LARRY_2 -> "external_skills/external_skills/ElvenBard_skill2";
            case SLOW_MOE_1 -> "external_skills/external_skills/SumoSloth_Skill1";
            case SLOW_MOE_2 -> "external_skills/external_skills/SumoSloth_Skill2";
            case TINKER_TOT_1 -> "external_skills/external_skills/DwarfMage_Skill1";
            case TINKER_TOT_2 -> "external_skills/external_skills/DwarfMage_Skill2";
            case MISCHIEVOUS_MUSE_1 -> "external_skills/external_skills/FaunEnchantress_Skill1";
            case MISCHIEVOUS_MUSE_2 -> "external_skills/external_skills/FaunEnchantress_Skill2";
            case AQUAMANCER_1 -> "external_skills/external_skills/WaterMage_Skill1";
            case AQUAMANCER_2 -> "external_skills/external_skills/WaterMage_Skill2";
            case CARL_NIVORE_1 -> "external_skills/external_skills/Shark_Skill1";
            case CARL_NIVORE_2 -> "external_skills/external_skills/Shark_Skill2";
            case HIPSTER_HEXER_1 -> "external_skills/external_skills/BaristaMage_Skill1";
            case HIPSTER_HEXER_2 -> "external_skills/external_skills/BaristaMage_Skill2";
            case GATE_KEEPER_1 -> "external_skills/external_skills/PortalArchitect_Skill1";
            case GATE_KEEPER_2 -> "external_skills/external_skills/PortalArchitect_Skill2";
            case GANDER_RAMSAY_1 -> "external_skills/external_skills/Goose_Skill1";
            case GANDER_RAMSAY_2 -> "external_skills/external_skills/Goose_Skill2";
            case SNAIL_1 -> "external_skills/external_skills/Snail_Skill1";
            case SNAIL_2 -> "external_skills/external_skills/Snail_Skill2";
            case MARVELOUS_MAGNUS_1 -> "external_skills/external_skills/StageMagician_Skill1";
            case MARVELOUS_MAGNUS_2 -> "external_skills/external_skills/StageMagician_Skill2";
            case GRIMELDA_REAPER_1 -> "external_skills/external_skills/GrimeldaReaper_Skill1";
            case GRIMELDA_REAPER_2 -> "external_skills/external_skills/GrimeldaReaper_Skill2";
            case SPARKY_1 -> "external_skills/external_skills/FireSprite_Skill1";
            case SPARKY_2 -> "external_skills/external_skills/FireSprite_Skill2";
            case TABBIGAIL_1 -> "external_skills/external_skills/Tabbigail_Skill1";
            case TABBIGAIL_2 -> "external_skills/external_skills/Tabbigail_Skill2";
            case HAPPYPOTAMUS_1 -> "external_skills/external_skills/BabyHippo_Skill1";
            case HAPPYPOTAMUS_2 -> "external_skills/external_skills/BabyHippo_Skill2";
            case BROGUE_ROWMAN_1 -> "external_skills/external_skills/BrogueRowman_Skill1";
            case BROGUE_ROWMAN_2 -> "external_skills/external_skills/BrogueRowman_Skill2";
            case BONE_BARRON_1 -> "external_skills/external_skills/SkellyKing2_Skill1";
            case BONE_BARRON_2 -> "external_skills/external_skills/SkellyKing2_Skill2";
            case FATHER_FOREST_1 -> "external_skills/external_skills/Ent_Skill1";
            case FATHER_FOREST_2 -> "external_skills/external_skills/Ent_Skill2";
            case SASSY_SLASHER_1 -> "external_skills/external_skills/Musketeer_Skill1";
            case SASSY_SLASHER_2 -> "external_skills/external_skills/Musketeer_Skill2";
            case BAA_ZOOKA_1 -> "external_skills/external_skills/RocketSheep_Skill1";
            case BAA_ZOOKA_2 -> "external_skills/external_skills/RocketSheep_Skill2";
            case SHORT_STACK_1 -> "external_skills/external_skills/Pancakes_Skill1";
            case SHORT_STACK_2 -> "external_skills/external_skills/Pancakes_Skill2";
            case FROST_BITER_1 -> "external_skills/external_skills/yeti_Skill1";
            case FROST_BITER_2 -> "external_skills/external_skills/Yeti_Skill2";
            case MACABRE_MEDIC_1 -> "external_skills/external_skills/PlagueDoctor_Skill1";
            case MACABRE_MEDIC_2 -> "external_skills/external_skills/PlagueDoctor_Skill2";
            case QUEEN_BRUJA_1 -> "external_skills/external_skills/QueenBruja_Skill1";
            case QUEEN_BRUJA_2 -> "external_skills/external_skills/QueenBruja_Skill2";
            case BOUNCING_BASHER_1 -> "external_skills/external_skills/Kangaroo_Skill1";
            case BOUNCING_BASHER_2 -> "external_skills/external_skills/Kangaroo_Skill2";
            case GREEN_BANDIT_1 -> "external_skills/external_skills/BigGameHunter_Skill1";
            case GREEN_BANDIT_2 -> "external_skills/external_skills/BigGameHunter_Skill2";
            case SPREAD_SHOT -> "external_skills/external_skills/skill_spread_shot";
            case VALKYRIE_1 -> "external_skills/external_skills/Valkyrie_Skill1";
            case VALKYRIE_2 -> "external_skills/external_skills/Valkyrie_Skill2";
            case FLINT_LOCK_1 -> "external_skills/external_skills/DeathNinja_Skill1";
            case FLINT_LOCK_2 -> "external_skills/external_skills/DeathNinja_Skill2";
            case CATAPULT_DWARF_1 -> "external_skills/external_skills/CatapultDwarf_Skill1";
            case CATAPULT_DWARF_2 -> "external_skills/external_skills/CatapultDwarf_Skill2";
            case TUBBY_TRAVELLER_1 -> "external_skills/external_skills/PandaMage_Skill1";
            case TUBBY_TRAVELLER_2 -> "external_skills/external_skills/PandaMage_Skill2";
            case DRAMA_LLAMA_1 -> "external_skills/external_skills/DramaLlama_Skill1";
            case DRAMA_LLAMA_2 -> "external_skills/external_skills/DramaLlama_Skill2";
            case EXILED_EMPRESS_1 -> "external_skills/external_skills/VoodooPrincess_Skill1";
            case EXILED_EMPRESS_2 -> "external_skills/external_skills/VoodooPrincess_Skill2";
            case PRIZE_FIGHTER_1 -> "external_skills/external_skills/Brawler_Skill1";
            case PRIZE_FIGHTER_2 -> "external_skills/external_skills/Brawler_Skill2";
            case SOUL_PHOENIX_1 -> "external_skills/external_skills/HeartPhoenix_Skill1";
            case SOUL_PHOENIX_2 -> "external_skills/external_skills/HeartPhoenix_Skill2";
            case CRIMSON_CULTIST_1 -> "external_skills/external_skills/BloodMage_Skill1";
            case CRIMSON_CULTIST_2 -> "external_skills/external_skills/BloodMage_Skill2";
            case SHINY_SPINY_1 -> "external_skills/external_skills/GeodeHedgehog_Skill1";
            case SHINY_SPINY_2 -> "external_skills/external_skills/GeodeHedgehog_Skill2";
            case PACIFIST -> "external_skills/external_skills/skill_pacifist";
            case CRYSTAL_CLERIC_1 -> "external_skills/external_skills/Cleric_Skill2";
            case CRYSTAL_CLERIC_2 -> "external_skills/external_skills/Cleric_Skill1";
            case HARE_RAISER_1 -> "external_skills/external_skills/VampireBunny_Skill1";
            case HARE_RAISER_2 -> "external_skills/external_skills/VampireBunny_Skill2";
            case SPROUT_PHOENIX_1 -> "external_skills/external_skills/EarthPhoenix_Skill1";
            case SPROUT_PHOENIX_2 -> "external_skills/external_skills/EarthPhoenix_Skill2";
            case MARROW_KING_1 -> "external_skills/external_skills/SkeletonKing_Skill1";
            case MARROW_KING_2 -> "external_skills/external_skills/SkeletonKing_Skill2";
            case FURMILIAR_1 -> "external_skills/external_skills/DemonBook_Skill1";
            case FURMILIAR_2 -> "external_skills/external_skills/DemonBook_Skill2";
            // These abilities take item art from the external items atlas; the region check at the
            // end decides whether it shows.
            case SHINING_GUARDIAN_1 -> "external_items/external_items/Item_EverBurningTorch";
            case SHINING_GUARDIAN_2 -> "external_items/external_items/Item_MushroomLantern";
            case SHINING_GUARDIAN_GREEN -> "external_items/external_items/Item_Lighter";
            case SHINING_GUARDIAN_PURPLE -> "external_items/external_items/Item_GremlinLighter";
            case PESKY_PIXIE_1 -> "external_skills/external_skills/Pixie_Skill1";
            case PESKY_PIXIE_2 -> "external_skills/external_skills/Pixie_Skill2";
            case JELLY_CUBE_1 -> "external_skills/external_skills/GelatinousCube_Skill1";
            case JELLY_CUBE_2 -> "external_skills/external_skills/GelatinousCube_Skill2";
            case SILVER_SABER_1 -> "external_skills/external_skills/Legolass_Skill1";
            case SILVER_SABER_2 -> "external_skills/external_skills/Legolass_Skill2";
            case STEAM_STROLLER_1 -> "external_skills/external_skills/BabyMech_Skill1";
            case STEAM_STROLLER_2 -> "external_skills/external_skills/BabyMech_Skill2";
            case OLD_ALCHEMIST_1 -> "external_skills/external_skills/OldAlchemist_Skill1";
            case OLD_ALCHEMIST_2 -> "external_skills/external_skills/OldAlchemist_Skill2";
            case BRUTAL_AXE_1 -> "external_skills/external_skills/DarkGuard_Skill1";
            case BRUTAL_AXE_2 -> "external_skills/external_skills/DarkGuard_Skill2";
            case MELEE_CLEAVE, CLEAVE -> "external_skills/external_skills/skill_cleave";
            case MAGIC_KNIGHT_1 -> "external_skills/external_skills/MagicKnight_skill1";
            case MAGIC_KNIGHT_2 -> "external_skills/external_skills/MagicKnight_Skill2";
            case KATNISS_1 -> "external_skills/external_skills/Katniss_Skill1";
            case KATNISS_2 -> "external_skills/external_skills/Katniss_Skill2";
            case SPARK_PHOENIX_1 -> "external_skills/external_skills/SurgePhoenix_Skill1";
            case SPARK_PHOENIX_2 -> "external_skills/external_skills/SurgePhoenix_Skill2";
            // Class abilities reuse the hero class art from red_progression, in the same pairs
            // that heroClassPath uses.
            case CLASS_PALADIN -> "base/red_progression/TANK_PALADIN";
            case CLASS_GUARDIAN -> "base/red_progression/TANK_WARLORD";
            case CLASS_WARLORD -> "base/red_progression/DAMAGE_BARBARIAN";
            case CLASS_WARLOCK -> "base/red_progression/DAMAGE_DUELIST";
            case CLASS_SPIRITMANCER -> "base/red_progression/SUPPORT_SORCERER";
            case CLASS_SPELLWARD -> "base/red_progression/SUPPORT_DRUID";
            case WANDERING_SWORD_1 -> "external_skills/external_skills/TurtleSamurai_Skill1";
            case WANDERING_SWORD_2 -> "external_skills/external_skills/TurtleSamurai_Skill2";
            case SIZZLE_PHOENIX_1 -> "external_skills/external_skills/SparkPhoenix_Skill1";
            case SIZZLE_PHOENIX_2 -> "external_skills/external_skills/SparkPhoenix_Skill2";
            case ANCIENT_SIREN_1 -> "external_skills/external_skills/TentacleSiren_Skill1";
            case ANCIENT_SIREN_2 -> "external_skills/external_skills/TentacleSiren_Skill2";
            case SPLASH_PHOENIX_1 -> "external_skills/external_skills/SplashPhoenix_Skill1";
            case SPLASH_PHOENIX_2 -> "external_skills/external_skills/SplashPhoenix_Skill2";
            case FORGOTTEN_CHAMPION_1 -> "external_skills/external_skills/ForgottenChampion_Skill1";
            case FORGOTTEN_CHAMPION_2 -> "external_skills/external_skills/ForgottenChampion_Skill2";
            case BRASS_MONK_1 -> "external_skills/external_skills/OrbMage_Skill1";
            case BRASS_MONK_2 -> "external_skills/external_skills/OrbMage_Skill2";
            case SNIPER -> "external_skills/external_skills/skill_sniper";
            case CUT_DOWN -> "external_skills/external_skills/skill_cut_down";
            case RESURRECT -> "external_skills/external_skills/skill_resurrect";
            case ARMOR -> "external_skills/external_skills/skill_armor";
            case BLEED -> "external_skills/external_skills/skill_bleed";
            case CRIT -> "external_skills/external_skills/skill_crit";
            case EXECUTE -> "external_skills/external_skills/skill_execute";
            case FLAWLESS -> "external_skills/external_skills/skill_flawless";
            case FOCUS_FRIEND -> "external_skills/external_skills/skill_call_of_insight";
            case FURY_FRIEND -> "external_skills/external_skills/skill_berserker_s_call";
            case FINESSE_FRIEND -> "external_skills/external_skills/skill_call_of_attunement";
            case IMMORTAL -> "external_skills/external_skills/skill_immortal";
            case INNER_SOUL -> "external_skills/external_skills/skill_inner_soul";
            case KEEN_EYES -> "external_skills/external_skills/skill_keen_eyes";
            case KNOCKBACK -> "external_skills/external_skills/skill_knockback";
            case LAST_BREATH -> "external_skills/external_skills/skill_last_breath";
            case LIFE_STEAL -> "external_skills/external_skills/skill_life_steal";
            case MANA_HOUND -> "external_skills/external_skills/skill_mana_hound";
            case MANA_SKIN -> "external_skills/external_skills/skill_mana_skin";
            case MANA_SOURCE -> "external_skills/external_skills/skill_mana_source";
            case PREPARED -> "external_skills/external_skills/skill_prepared";
            case RAGE -> "external_skills/external_skills/skill_rage";
            case REGEN -> "external_skills/external_skills/skill_regen";
            case SNEAKY -> "external_skills/external_skills/skill_sneaky";
            case STURDY -> "external_skills/external_skills/skill_sturdy";
            case TEAM_WORK -> "external_skills/external_skills/skill_team_work";
            case TOUGH -> "external_skills/external_skills/skill_tough";
            case UNSTABLE, AUTOMA_TOM_GEAR_1 -> "external_skills/external_skills/skill_unstable";
            case BLACK_BLOOD -> "external_skills/external_skills/skill_black_blood";
            case AVENGER -> "external_skills/external_skills/skill_revenge";
            case SPELL_CLEAVE -> "external_skills/external_skills/skill_spell_cleave";
            case MANA_OVERFLOW -> "external_skills/external_skills/skill_energetic_aura";
            case PAYOUT -> "external_skills/external_skills/skill_payout";
            case BATTLE_PREPPED -> "external_skills/external_skills/skill_battle_prepped";
            case RAMPAGE -> "external_skills/external_skills/skill_rampage";
            case EXPLOSIVE_SHIELDS -> "external_skills/external_skills/skill_explosive_shields";
            case IN_THE_SHADOWS -> "external_skills/external_skills/skill_in_the_shadows";
            case RESILIANT -> "external_skills/external_skills/skill_resilient";
            // Aspect and race abilities show the hero-chooser aspect icons and the race icons.
            case FURY -> "base/new_hero_chooser/aspect_fury";
            case FINESSE -> "base/new_hero_chooser/aspect_finesse";
            case FOCUS -> "base/new_hero_chooser/aspect_focus";
            case DWARF -> "base/race/race_dwarf";
            case ELEMENTAL -> "base/race/race_elemental";
            case ELF -> "base/race/race_elf";
            case GIANT -> "base/race/race_titan";
            case HUMAN -> "base/race/race_human";
            case BLUE_MAGE_1 -> "external_skills/external_skills/BlueMage_Skill1";
            case BLUE_MAGE_2 -> "external_skills/external_skills/BlueMage_Skill2";
            case CHOSEN_ONE_1 -> "external_skills/external_skills/ChosenOne_Skill1";
            case CHOSEN_ONE_2 -> "external_skills/external_skills/ChosenOne_Skill2";
            case DARK_MAGICAL_GIRL_1 -> "external_skills/external_skills/DarkMagicalGirl_Skill1";
            case DARK_MAGICAL_GIRL_2 -> "external_skills/external_skills/DarkMagicalGirl_Skill2";
            case DRAGON_LADY_1 -> "external_skills/external_skills/DragonLady_Skill1";
            case DRAGON_LADY_2 -> "external_skills/external_skills/DragonLady_Skill2";
            case DUMBLEDORE_1 -> "external_skills/external_skills/Dumbledore_Skill1";
            case DUMBLEDORE_2 -> "external_skills/external_skills/Dumbledore_Skill2";
            case ENGINEER_1 -> "external_skills/external_skills/Engineer_Skill1";
            case ENGINEER_2 -> "external_skills/external_skills/Engineer_Skill2";
            case GIRL_BACK_HOME_1 -> "external_skills/external_skills/GirlBackHome_Skill1";
            case GIRL_BACK_HOME_2 -> "external_skills/external_skills/GirlBackHome_Skill2";
            case GRUG_1 -> "external_skills/external_skills/Grug_Skill1";
            case GRUG_2 -> "external_skills/external_skills/Grug_Skill2";
            case HIGHWAYMAN_1 -> "external_skills/external_skills/Highwayman_Skill1";
            case HIGHWAYMAN_2 -> "external_skills/external_skills/Highwayman_Skill2";
            case HULK_1 -> "external_skills/external_skills/Hulk_Skill2";
            case HULK_2 -> "external_skills/external_skills/Hulk_Skill1";
            case MAGIC_SHREK_1 -> "external_skills/external_skills/MagicShrek_Skill1";
            case MAGIC_SHREK_2 -> "external_skills/external_skills/MagicShrek_Skill2";
            case MASS_DESTRUCTION_1 -> "external_skills/external_skills/MassDestruction_Skill1";
            case MASS_DESTRUCTION_2 -> "external_skills/external_skills/MassDestruction_Skill2";
            case NECROMANCER_1 -> "external_skills/external_skills/Necromancer_Skill1";
            case NECROMANCER_2 -> "external_skills/external_skills/Necromancer_Skill2";
            case PALADIN_1 -> "external_skills/external_skills/Paladin_Skill1";
            case PALADIN_2 -> "external_skills/external_skills/Paladin_Skill2";
            case PRINCESS_BUTTERCUP_1 -> "external_skills/external_skills/PrincessButtercup_Skill1";
            case PRINCESS_BUTTERCUP_2 -> "external_skills/external_skills/PrincessButtercup_Skill2";
            case PROFESSOR_MCGONAGALL_1 -> "external_skills/external_skills/ProfessorMcgonagall_Skill1";
            case PROFESSOR_MCGONAGALL_2 -> "external_skills/external_skills/ProfessorMcgonagall_Skill2";
            case REBEL_1 -> "external_skills/external_skills/Rebel_Skill1";
            case REBEL_2 -> "external_skills/external_skills/Rebel_Skill2";
            case STOICK_1 -> "external_skills/external_skills/Stoick_Skill1";
            case STOICK_2 -> "external_skills/external_skills/Stoick_Skill2";
            case SWASHBUCKLER_1 -> "external_skills/external_skills/Swashbuckler_Skill1";
            case SWASHBUCKLER_2 -> "external_skills/external_skills/Swashbuckler_Skill2";
            case THE_BEAST_1 -> "external_skills/external_skills/TheBeast_Skill1";
            case THE_BEAST_2 -> "external_skills/external_skills/TheBeast_Skill2";
            case VETERAN_CAPTAIN_1 -> "external_skills/external_skills/VeteranCaptain_Skill1";
            case VETERAN_CAPTAIN_2 -> "external_skills/external_skills/VeteranCaptain_Skill2";
            case WILE_E_COYOTE_1 -> "external_skills/external_skills/Wileecoyote_Skill1";
            case WILE_E_COYOTE_2 -> "external_skills/external_skills/Wileecoyote_Skill2";
            case YODA_1 -> "external_skills/external_skills/Yoda_Skill1";
            case YODA_2 -> "external_skills/external_skills/Yoda_Skill2";
            case NOOB_HERO_1 -> "external_skills/external_skills/NoobHero_Skill1";
            case NOOB_HERO_2 -> "external_skills/external_skills/NoobHero_Skill2";
            case SCARRED_BRAWLER_1 -> "external_skills/external_skills/Scarred_Brawler_Skill1";
            case SCARRED_BRAWLER_2 -> "external_skills/external_skills/Scarred_Brawler_Skill2";
            case VIKING_SHIELDMAIDEN_1 -> "external_skills/external_skills/Viking_ShieldMaiden_Skill2";
            case VIKING_SHIELDMAIDEN_2 -> "external_skills/external_skills/Viking_ShieldMaiden_Skill1";
            case WORGEN_1 -> "external_skills/external_skills/Worgen_Skill1";
            case WORGEN_2 -> "external_skills/external_skills/Worgen_Skill2";
            case LADY_KNIFE_FIGHTER_1 -> "external_skills/external_skills/LadyKnifeFighter_Skill1";
            case LADY_KNIFE_FIGHTER_2 -> "external_skills/external_skills/LadyKnifeFighter_Skill2";
            case HARDENED_MERC_1 -> "external_skills/external_skills/Hardened_Merc_Skill1";
            case HARDENED_MERC_2 -> "external_skills/external_skills/Hardened_Merc_Skill2";
            case THE_GRIZZ_1 -> "external_skills/external_skills/The_Grizz_Skill1";
            case THE_GRIZZ_2 -> "external_skills/external_skills/The_Grizz_Skill2";
            case WATER_ELEMENTAL_1 -> "external_skills/external_skills/WaterElemental_skill1";
            case WATER_ELEMENTAL_2 -> "external_skills/external_skills/WaterElemental_skill2_";
            case PUMBAA_1 -> "external_skills/external_skills/Pumbaa_skill1";
            case PUMBAA_2 -> "external_skills/external_skills/Pumbaa_Skill2";
            case POISON_MAGE_1 -> "external_skills/external_skills/Poison_Mage_Skill1";
            case POISON_MAGE_2 -> "external_skills/external_skills/Poison_Mage_Skill2";
            case WISP_1 -> "external_skills/external_skills/Wisp_Skill1";
            case WISP_2 -> "external_skills/external_skills/Wisp_Skill2";
            case UNICORN_1 -> "external_skills/external_skills/Unicorn_skill1";
            case UNICORN_2 -> "external_skills/external_skills/Unicorn_Skill2";
            case ICE_BERG_1 -> "external_skills/external_skills/Snow_Hulk_Skill1";
            case ICE_BERG_2 -> "external_skills/external_skills/Snow_Hulk_Skill2";
            case WRAITH_1 -> "external_skills/external_skills/Wraith_Skill1";
            case WRAITH_2 -> "external_skills/external_skills/Wraith_Skill2";
            case TWIN_TRACKERS_BOW_1, TWIN_TRACKERS_BLADE_1 -> "external_skills/external_skills/Blind_Fighter_Twins_Skill1";
            case TWIN_TRACKERS_2 -> "external_skills/external_skills/Blind_Fighter_Twins_Skill2";
            case WARP_MAGE_1 -> "external_skills/external_skills/Sorceress_Skill1";
            case WARP_MAGE_2 -> "external_skills/external_skills/Sorceress_Skill2";
            case OWLBEAR_1 -> "external_skills/external_skills/Owlbear_Skill1";
            case OWLBEAR_2 -> "external_skills/external_skills/Owlbear_Skill2";
            case DRAGON_HEIR_1 -> "external_skills/external_skills/Dragonkin_Skill1";
            case DRAGON_HEIR_2 -> "external_skills/external_skills/Dragonkin_Skill2";
            case LION_KNIGHT_1 -> "external_skills/external_skills/Lionknight_Skill1";
            case LION_KNIGHT_2 -> "external_skills/external_skills/Lionknight_Skill2";
            case SERPENT_KING_1 -> "external_skills/external_skills/SerpentKing_Skill1";
            case SERPENT_KING_2 -> "external_skills/external_skills/SerpentKing_Skill2";
            case TEMPEST_1 -> "external_skills/external_skills/AirElemental_Skill1";
            case TEMPEST_2 -> "external_skills/external_skills/AirElemental_Skill2";
            case PANTHER_STALKER_1 -> "external_skills/external_skills/PantherStalker_Skill1";
            case PANTHER_STALKER_2 -> "external_skills/external_skills/PantherStalker_Skill2";
            case DRAGOON_1 -> "external_skills/external_skills/ViperPrince_Skill1";
            case DRAGOON_2 -> "external_skills/external_skills/ViperPrince_Skill2";
            // Any ability not listed gets the unknown icon.
            default -> "base/hero_skills/skill_unknown";
        };
        // A listed ability whose region the skin lacks still falls back to the unknown icon, so
        // callers can draw the result without checking it.
        if (!viewContext.hasResourceOfType(result, TextureRegion.class)) {
            return "base/hero_skills/skill_unknown";
        }
        return result;
    }


    /**
     * z selects the unlocked portrait when true and its locked variant when false. Bosses without
     * a case get the locked dragon-heir portrait whatever z is.
     */
    public static String getBossPortrait(UnitType unitType, boolean z) {
        switch (unitType) {
            case BOSS_POISON_MAGE:
                if (z) {
                    return "external_dungeon/external_dungeon/poisonmage_portrait";
                }
                return "external_dungeon/external_dungeon/poisonmage_portrait_locked";
            case BOSS_WRAITH:
                if (z) {
                    return "external_dungeon/external_dungeon/wraith_portrait";
                }
                return "external_dungeon/external_dungeon/wraith_portrait_locked";
            case BOSS_DRAGON_HEIR:
                if (z) {
                    return "external_dungeon/external_dungeon/dragonkin_portrait";
                }
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
            default:
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
        }
    }


    /**
     * Faction boss art; an unknown boss falls back to a locked dungeon portrait from a different
     * atlas.
     */
    public static String getFactionPortrait(FactionBossType factionBossType) {
        switch (factionBossType) {
            case DRAGON_KING:
                return "external_faction/external_faction/DragonKing";
            case DUNGEON_LORD:
                return "external_faction/external_faction/DungeonMaster";
            case ELDER_SQUID:
                return "external_faction/external_faction/ElderSquid";
            case FOREST_MASTER:
                return "external_faction/external_faction/ForestLord";
            case GRAND_MONARCH:
                return "external_faction/external_faction/GrandMonarch";
            case GREAT_APE:
                return "external_faction/external_faction/GreatApe";
            case MAGMA_BARON:
                return "external_faction/external_faction/MagmaBaron";
            case NIGHT_MARE:
                return "external_faction/external_faction/NightMare";
            case SEA_CZAR:
                return "external_faction/external_faction/SeaCzar";
            case SHRINE_GODDESS:
                return "external_faction/external_faction/ShrineGoddess";
            case SKY_JUDGE:
                return "external_faction/external_faction/SkyJudge";
            case SYLVAN_QUEEN:
                return "external_faction/external_faction/SylvanQueen";
            default:
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
        }
    }


    /**
     * Shows a unit's icon. A null unit shows the portrait of the current user's avatar unit. If
     * the external unit icons atlas cannot be loaded, skins are skipped and the base portrait is
     * used. Otherwise a skin item with a resolvable skin icon wins over the base portrait.
     */
    public static String getGameUnitIcon(UnitData unitData) {
        if (unitData == null) {
            return getUnitPortrait(app.SupportUtils.game.getUser().getAvatar().unit);
        }
        // Without external_unit_icons, skin icons are not tried at all.
        if (!ensureUiLoadedInternal("ui/external_unit_icons.atlas", true)) {
            return getUnitPortrait(unitData.getUnitType());
        }
        // Only equipment that SkinUtil recognizes as a skin item is looked up; a null skin icon
        // falls through to the base portrait.
        if (SkinUtil.isSkinItem(unitData.getEquipment())) {
            String skinIcon = SkinUtil.getSkinIcon(unitData.getUnitType(), unitData.getEquipment(), true);
            if (skinIcon != null) {
                return skinIcon;
            }
        }
        return getUnitPortrait(unitData.getUnitType());
    }


    /**
     * Asks DisplayDataUtil for the unit's display data and then its UI path; a missing entry at
     * either step gives the empty-unit placeholder.
     */
    public static String getUnitPortrait(UnitType unitType) {
        String ui;
        DisplayData unitDisplay = DisplayDataUtil.getUnitDisplay(unitType);
        // The assignment inside the condition fetches the UI path only when display data exists.
        return (unitDisplay == null || (ui = unitDisplay.getUI(unitType)) == null) ? "base/hero_portrait/empty_unit" : ui;
    }


    /**
     * True only for loot kinds present in SELECTED_LOOT_KINDS.
     */
    public static boolean isSpecialUnit(LootItemKind lootItemKind) {
        // A membership test on SELECTED_LOOT_KINDS.
        return SELECTED_LOOT_KINDS.contains(lootItemKind);
    }


    public static String getGearEpicIcon(HeroType heroType) {
        // Icons for these types don't wait on the external items atlas.
        boolean bundled;
        // Null returns before the switch, because switching on a null enum throws a
        // NullPointerException.
        if (heroType == null) {
            return "base/gear_state/gear_unavailable";
        }
        switch (heroType) {
            case POISON_MAGE_EPIC:
            case DARK_MAGICAL_GIRL_EPIC:
            case WATER_ELEMENTAL_EPIC:
            case YODA_EPIC:
            case ANTIHERO_EPIC:
            case HIGHWAYMAN_EPIC:
            case VIKING_SHIELDMAIDEN_EPIC:
            case GIRL_BACK_HOME_EPIC:
            case SWASHBUCKLER_EPIC:
            case BLUE_MAGE_EPIC:
            case WORGEN_EPIC:
            case MOTHER_NATURE_EPIC:
            case NECROMANCER_EPIC:
            case PALADIN_EPIC:
            case THE_GRIZZ_EPIC:
            case UNICORN_EPIC:
            case LADY_KNIFE_FIGHTER_EPIC:
            case GRUG_EPIC:
            case WRAITH_EPIC:
            case HARDENED_MERC_EPIC:
            case VETERAN_CAPTAIN_EPIC:
            case DRAGON_HEIR_EPIC:
            case ENGINEER_EPIC:
            case MAGIC_SHREK_EPIC:
            case OWLBEAR_EPIC:
            case TWIN_TRACKERS_EPIC:
                bundled = true;
                break;
            default:
                bundled = false;
                break;
        }
        // Bundled types return without calling ensureUiLoadedInternal, so their icon never depends on the
        // external items atlas. Every other type shows the unavailable icon until ensureUiLoadedInternal
        // reports true for "ui/external_items.atlas". Because of the short-circuit, the load is
        // only requested for types outside the bundled list.
        if (bundled || ensureUiLoadedInternal("ui/external_items.atlas", true)) {
            if (heroType == null) {
                return "base/gear_state/gear_unavailable";
            }
            switch (heroType) {
                case POISON_MAGE_EPIC:
                    return "base/epic/POISON_MAGE_EPIC";
                case DARK_MAGICAL_GIRL_EPIC:
                    return "base/epic/DARK_MAGICAL_GIRL_EPIC";
                case WATER_ELEMENTAL_EPIC:
                    return "base/epic/WATER_ELEMENTAL_EPIC";
                case YODA_EPIC:
                    return "base/epic/YODA_EPIC";
                case ANTIHERO_EPIC:
                    return "base/epic/ANTIHERO_EPIC";
                case HIGHWAYMAN_EPIC:
                    return "base/epic/HIGHWAYMAN_EPIC";
                case VIKING_SHIELDMAIDEN_EPIC:
                    return "base/epic/VIKING_SHIELDMAIDEN_EPIC";
                case GIRL_BACK_HOME_EPIC:
                    return "base/epic/GIRL_BACK_HOME_EPIC";
                case SWASHBUCKLER_EPIC:
                    return "base/epic/SWASHBUCKLER_EPIC";
                case BLUE_MAGE_EPIC:
                    return "base/epic/BLUE_MAGE_EPIC";
                case WORGEN_EPIC:
                    return "base/epic/WORGEN_EPIC";
                case MOTHER_NATURE_EPIC:
                    return "base/epic/WILLOW_DRUID_EPIC";
                case NECROMANCER_EPIC:
                    return "base/epic/NECROMANCER_EPIC";
                case PALADIN_EPIC:
                    return "base/epic/LIGHT_WARDEN_EPIC";
                case THE_GRIZZ_EPIC:
                    return "base/epic/THE_GRIZZ_EPIC";
                case UNICORN_EPIC:
                    return "base/epic/SPARKLE_PONY_EPIC";
                case LADY_KNIFE_FIGHTER_EPIC:
                    return "base/epic/LADYKNIFEFIGHTER_EPIC";
                case GRUG_EPIC:
                    return "base/epic/GRUG_EPIC";
                case WRAITH_EPIC:
                    return "base/epic/GRAVE_WRAITH_EPIC";
                case HARDENED_MERC_EPIC:
                    return "base/epic/HARDENED_MERC_EPIC";
                case VETERAN_CAPTAIN_EPIC:
                    return "base/epic/VETERANCAPTAIN_EPIC";
                case DRAGON_HEIR_EPIC:
                    return "base/epic/DRAGONKIN_EPIC";
                case ENGINEER_EPIC:
                    return "base/epic/ENGINEER_EPIC";
                case MAGIC_SHREK_EPIC:
                    return "base/epic/MAGIC_SHREK_EPIC";
                case OWLBEAR_EPIC:
                    return "base/epic/OWLBEAR_EPIC";
                case TWIN_TRACKERS_EPIC:
                    return "base/epic/TWIN_TRACKERS_EPIC";
                case MAGPIE_MAGE_EPIC:
                    return "base/epic/MAGPIE__MAGE_EPIC";
                case HOLLOW_KING_EPIC:
                    return "base/epic/HOLLOWKING_EPIC";
                case EGGSECUTIONER_EPIC:
                    return "base/epic/EGGSECUTIONER_EPIC";
                case NYX_EPIC:
                    return "base/epic/DARKSORCERESS_EPIC";
                case LUMINESSA_EPIC:
                    return "base/epic/LIGHT_SORCERESS_EPIC";
                case SPROUT_EPIC:
                    return "base/epic/LEAF_BABY_EPIC";
                case ROCKTESSA_EPIC:
                    return "base/epic/EARTH_SORCERESS_EPIC";
                case GAIL_FORCE_EPIC:
                    return "base/epic/AIR_SORCERESS_EPIC";
                case PLUNGER_BOI_EPIC:
                    return "base/epic/PLUNGER_BOI_EPIC";
                case HYDRESSA_EPIC:
                    return "base/epic/WATER_SORCERESS_EPIC";
                case ELECTRESSA_EPIC:
                    return "base/epic/LIGHTNING_MAGE_EPIC";
                case GRANNY_GARDENER_EPIC:
                    return "base/epic/GRANNY_GARDENER_EPIC";
                case BRIMSTONE_EPIC:
                    return "base/epic/DEMON_LORD_EPIC";
                case VENOM_FIST_EPIC:
                    return "base/epic/SCORPION_PRINCE_EPIC";
                case CYBER_STRIKE_EPIC:
                    return "base/epic/CYBER_PUNK_NINJA_EPIC";
                case INFERNESSA_EPIC:
                    return "base/epic/FIREMAGE_EPIC";
                case SABER_TOOTH_EPIC:
                    return "base/epic/TIGER_EPIC";
                case LIL_SQUID_EPIC:
                    return "base/epic/SQUID_EPIC";
                case FIERCE_PHARAOH_EPIC:
                    return "base/epic/SHIELD_BREAKER_EPIC";
                case SOUL_COLLECTOR_EPIC:
                    return "base/epic/SOUL_COLLECTOR_EPIC";
                case BEEP_BORP_EPIC:
                    return "base/epic/ALIEN_EPIC";
                case FACELESS_ONE_EPIC:
                    return "base/epic/JINN_EPIC";
                case BROOM_GUARD_EPIC:
                    return "base/epic/JANITOR_KNIGHT_EPIC";
                case AUTOMA_TOM_EPIC:
                    return "base/epic/ROBOT_EPIC";
                case BEEATRICE_EPIC:
                    return "base/epic/BEE_EPIC";
                case DAISY_JONES_EPIC:
                    return "base/epic/PIRATE_EPIC";
                case HAIL_WHALE_EPIC:
                    return "base/epic/NARWHAL_EPIC";
                case BULL_DOZER_EPIC:
                    return "base/epic/MINOTAUR_EPIC";
                case LOUD_LARRY_EPIC:
                    return "base/epic/ELVEN_BARD_EPIC";
                case SLOW_MOE_EPIC:
                    return "base/epic/SUMO_SLOTH_EPIC";
                case TINKER_TOT_EPIC:
                    return "base/epic/DWARF_MAGE_EPIC";
                case MISCHIEVOUS_MUSE_EPIC:
                    return "base/epic/FAUN_ENCHANTRESS_EPIC";
                case AQUAMANCER_EPIC:
                    return "base/epic/WATER_MAGE_EPIC";
                case HIPSTER_HEXER_EPIC:
                    return "base/epic/BARISTA_MAGE_EPIC";
                case CARL_NIVORE_EPIC:
                    return "base/epic/SHARK_EPIC";
                case SNAIL_EPIC:
                    return "base/epic/SNAIL_EPIC";
                case GANDER_RAMSAY_EPIC:
                    return "base/epic/GOOSE_EPIC";
                case GATE_KEEPER_EPIC:
                    return "base/epic/PORTALARCHITECT_EPIC";
                case MARVELOUS_MAGNUS_EPIC:
                    return "base/epic/STAGE_MAGICIAN_EPIC";
                case GRIMELDA_REAPER_EPIC:
                    return "base/epic/GRIMELDA_REAPER_EPIC";
                case SPARKY_EPIC:
                    return "base/epic/FIRE_SPRITE_EPIC";
                case BROGUE_ROWMAN_EPIC:
                    return "base/epic/BROGUE_ROWMAN_EPIC";
                case HAPPYPOTAMUS_EPIC:
                    return "base/epic/BABY_HIPPO_EPIC";
                case TABBIGAIL_EPIC:
                    return "base/epic/TABBIGAIL_EPIC";
                case BONE_BARRON_EPIC:
                    return "base/epic/SKELLYKING2_EPIC";
                case FATHER_FOREST_EPIC:
                    return "base/epic/ENT_EPIC";
                case SASSY_SLASHER_EPIC:
                    return "base/epic/MUSKETEER_EPIC";
                case BAA_ZOOKA_EPIC:
                    return "base/epic/ROCKET_SHEEP_EPIC";
                case SHORT_STACK_EPIC:
                    return "base/epic/PANCAKES_EPIC";
                case FROST_BITER_EPIC:
                    return "base/epic/YETI_EPIC";
                case MACABRE_MEDIC_EPIC:
                    return "base/epic/PLAGUE_DOCTOR_EPIC";
                case BOUNCING_BASHER_EPIC:
                    return "base/epic/KANGAROO_EPIC";
                case QUEEN_BRUJA_EPIC:
                    return "base/epic/QUEEN_BRUJA_EPIC";
                case VALKYRIE_EPIC:
                    return "base/epic/VALKYRIE_EPIC";
                case GREEN_BANDIT_EPIC:
                    return "base/epic/BIG_GAME_HUNTER_EPIC";
                case FLINT_LOCK_EPIC:
                    return "base/epic/DEATH_NINJA_EPIC";
                case CATAPULT_DWARF_EPIC:
                    return "base/epic/CATAPULT_DWARF_EPIC";
                case DRAMA_LLAMA_EPIC:
                    return "base/epic/DRAMA_LLAMA_EPIC";
                case TUBBY_TRAVELLER_EPIC:
                    return "base/epic/PANDA_MAGE_EPIC";
                case PRIZE_FIGHTER_EPIC:
                    return "base/epic/BRAWLER_EPIC";
                case EXILED_EMPRESS_EPIC:
                    return "base/epic/VOODOO_PRINCESS_EPIC";
                case SOUL_PHOENIX_EPIC:
                    return "base/epic/HEART_PHOENIX_EPIC";
                case SHINY_SPINY_EPIC:
                    return "base/epic/GEODE_HEDGEHOG_EPIC";
                case CRIMSON_CULTIST_EPIC:
                    return "base/epic/BLOOD_MAGE_EPIC";
                case CRYSTAL_CLERIC_EPIC:
                    return "base/epic/CLERIC_EPIC";
                case HARE_RAISER_EPIC:
                    return "base/epic/VAMPIRE_BUNNY_EPIC";
                case SPROUT_PHOENIX_EPIC:
                    return "base/epic/EARTH_PHOENIX_EPIC";
                case MARROW_KING_EPIC:
                    return "base/epic/SKELETON_KING_EPIC";
                case FURMILIAR_EPIC:
                    return "base/epic/DEMON_BOOK_EPIC";
                case THE_BEAST_EPIC:
                    return "base/epic/THE_BEAST_EPIC";
                case WILE_E_COYOTE_EPIC:
                    return "base/epic/WILE_E_COYOTE_EPIC";
                case SHINING_GUARDIAN_EPIC:
                    return "base/epic/Epic_ShiningGuardian";
                case JELLY_CUBE_EPIC:
                    return "base/epic/GELATINOUS_CUBE_EPIC";
                case PESKY_PIXIE_EPIC:
                    return "base/epic/PIXIE_EPIC";
                case SILVER_SABER_EPIC:
                    return "base/epic/LEGOLASS_EPIC";
                case DRAGON_LADY_EPIC:
                    return "base/epic/WAR_BLADE_EPIC";
                case PUMBAA_EPIC:
                    return "base/epic/PUMBAA_EPIC";
                case HOUSE_EPIC:
                    return "base/epic/HOUSE_EPIC";
                case NOOB_HERO_EPIC:
                    return "base/epic/NOOB_HERO_EPIC";
                case BRUTAL_AXE_EPIC:
                    return "base/epic/DARK_GUARD_EPIC";
                case OLD_ALCHEMIST_EPIC:
                    return "base/epic/OLD_ALCHEMIST_EPIC";
                case STEAM_STROLLER_EPIC:
                    return "base/epic/BABY_MECH_EPIC";
                case SPARK_PHOENIX_EPIC:
                    return "external_items/external_items/SURGE_PHOENIX_EPIC";
                case MASS_DESTRUCTION_EPIC:
                    return "base/epic/MASS_DESTRUCTION_EPIC";
                case KATNISS_EPIC:
                    return "base/epic/KATNISS_EPIC";
                case HULK_EPIC:
                    return "base/epic/HULK_EPIC";
                case MAGIC_KNIGHT_EPIC:
                    return "base/epic/MAGIC_KNIGHT_EPIC";
                case SIZZLE_PHOENIX_EPIC:
                    return "external_items/external_items/SPARK_PHEONIX_EPIC";
                case WANDERING_SWORD_EPIC:
                    return "external_items/external_items/TURTLE_SAMURAI_EPIC";
                case SCARRED_BRAWLER_EPIC:
                    return "external_items/external_items/SCARRED_BRAWLER_EPIC";
                case PRINCESS_BUTTERCUP_EPIC:
                    return "external_items/external_items/PRINCESS_BUTTERCUP_EPIC";
                case WARP_MAGE_EPIC:
                    return "external_items/external_items/SORCERESS_EPIC";
                case ANCIENT_SIREN_EPIC:
                    return "external_items/external_items/SIREN_EPIC";
                case SPLASH_PHOENIX_EPIC:
                    return "external_items/external_items/SPLASH_PHOENIX_EPIC";
                case FORGOTTEN_CHAMPION_EPIC:
                    return "external_items/external_items/BIG_AND_SILENT_EPIC";
                case BRASS_MONK_EPIC:
                    return "external_items/external_items/ORB_DWARF_EPIC";
                case PANTHER_STALKER_EPIC:
                    return "external_items/external_items/PANTHER_STALKER_EPIC";
                case DRAGOON_EPIC:
                    return "external_items/external_items/VIPER_PRINCE_EPIC";
                case WISP_EPIC:
                    return "base/epic/WISP_EPIC";
                case LION_KNIGHT_EPIC:
                    return "external_items/external_items/LION_KNIGHT_EPIC";
                case SERPENT_KING_EPIC:
                    return "external_items/external_items/SERPENT_KING_EPIC";
                case TEMPEST_EPIC:
                    return "external_items/external_items/AIR_ELEMENTAL_EPIC";
                case REBEL_EPIC:
                    return "external_items/external_items/REBEL_EPIC";
                case PROFESSOR_MCGONAGALL_EPIC:
                    return "external_items/external_items/PROFESSOR_MCGONAGALL_EPIC";
                case DUMBLEDORE_EPIC:
                    return "external_items/external_items/STORM_WIZARD_EPIC";
                case ICE_BERG_EPIC:
                    return "external_items/external_items/ICEBERG_EPIC";
                case CHOSEN_ONE_EPIC:
                    return "base/epic/CHOSEN_ONE_EPIC";
                case STOICK_EPIC:
                    return "base/epic/STOICK_EPIC";
            }
        }
        // Reached for types in neither switch, and for every non-bundled type when external_items
        // could not be loaded.
        return "base/gear_state/gear_unavailable";
    }


    /**
     * Only the alchemist's stun-check buff has a portrait effect; every other buff gives null,
     * which callers must handle.
     */
    public static EffectAtlas getAlchemistPortraitId(LabeledBuff buff) {
        return buff instanceof OldAlchemistSkill1$OldAlchemistStunCheck ? EffectAtlas.old_alchemist_skill1_redbubble_portrait : null;
    }

    /*
     * This class contains paths of icons and other things.
     */


    public static String getItemIconPath(LootItemKind item) {
        // A null kind gives the unavailable icon. Otherwise the item category picks the route.
        // Some categories recurse into another kind, or call getGearEpicIcon, getUnitPortrait or
        // getItemAssetPath, so one call can pass through several helpers.
        if (item == null) {
            return "base/gear_state/gear_unavailable";
        }

        switch(ItemStats.getCategory(item)) {
            // A reel shows the icon of the item it stands for, through a recursive call.
            case REEL:
                return getItemIconPath(ItemStats.getItemForReel(item));
            // Stones show the portrait of the unit they belong to, as ascension shards do below.
            case STONE:
                return getUnitPortrait(ItemStats.getUnitForItem(item));
            case SHARD:
                return getItemIconPath(ItemStats.getItemForShard(item));
            // Epic gear shards map to a hero type through EpicGearStats, so getGearEpicIcon's
            // split between bundled and external icons applies.
            case EPIC_GEAR_SHARD:
                return getGearEpicIcon(EpicGearStats.getTierFromShard(item));
            case ASCENSION_SHARD:
                return getUnitPortrait(ItemStats.getUnitForItem(item));
            case PORTRAIT_BORDER:
                return getHeroPortraitBorderPath(item);
            case PORTRAIT_COLOR:
                return "external_portrait/external_portrait/color_pigment_item";
            // A skin item prefers its skin icon and falls back to the owning unit's portrait when
            // SkinUtil has none.
            case HERO_SKIN:
                UnitType unit = SkinUtil.getUnitForSkin(item);
                String path = SkinUtil.getSkinIcon(unit, item, true);
                if (path != null) {
                    return path;
                }
                return getUnitPortrait(unit);
            case STAMP:
                String stampPath;
                // Stamps need their own atlas; a failed load, or an item with no asset name, gives
                // the unavailable icon.
                if (ensureUiLoadedInternal("ui/external_stamps.atlas", true)) {
                    String assetName = ExternalItemAssetStats.getAssetName(item);
                    stampPath = assetName == null
                            ? "base/gear_state/gear_unavailable" : UIAssetHelper.getExternalStampAssetPath(assetName);
                } else {
                    stampPath = "base/gear_state/gear_unavailable";
                }
                return stampPath;
            // Emblem-use items go through getItemAssetPath with the emblem's ItemType, and that
            // method's fallback can call back into this one.
            case GUILD_EMBLEM_USE:
                return getItemAssetPath(ItemStats.getEmblemForItem(item));
            default:
                // Special case items that aren't in the items atlas
                if (isSpecialUnit(item) || ensureUiLoadedInternal("ui/external_items.atlas", true)) {
                    // this item is shown with a unit's portrait
                    if (item == LootItemKind.SIGNIN_HERO_STONE) {
                        // The sign-in stone shows the unit for the stone cost of the current daily
                        // sign-in window, so its icon follows that window.
                        return getUnitPortrait(ItemStats.getUnitForItem(UnitStats.getStoneCost(DailySignin.getWindowKind())));
                    }

                    // The alternate trophy kinds share the art of their plain counterparts.
                    if (item == LootItemKind.SMALL_TROPHY || item == LootItemKind.SMALL_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_SmallTrophy";
                    } else if (item == LootItemKind.MEDIUM_TROPHY || item == LootItemKind.MEDIUM_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_MediumTrophy";
                    } else if (item == LootItemKind.LARGE_TROPHY || item == LootItemKind.LARGE_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_LargeTrophy";
                    } else if (item == LootItemKind.EXTRA_LARGE_TROPHY || item == LootItemKind.EXTRA_LARGE_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_ExtraLargeTrophy";
                    } else if (isSpecialUnit(item)) {
                        // Kinds in SELECTED_LOOT_KINDS reach this branch even when the external
                        // items atlas is missing, and use base-atlas item art. A member not named
                        // in this chain gets the unavailable icon.
                        if (item == LootItemKind.BOOT_KNIFE) {
                            return "base/items/item_boot_knife";
                        } else if (item == LootItemKind.CHAMPIONS_GIRDLE) {
                            return "base/items/item_champion_s_girdle";
                        } else if (item == LootItemKind.CRUDE_RUINSTICK) {
                            return "base/items/item_crude_ruinstick";
                        } else if (item == LootItemKind.DEFENSIVE_CANDELABRA) {
                            return "base/items/Item_Defensive_Candelabra";
                        } else if (item == LootItemKind.DWARVEN_BLADE) {
                            return "base/items/item_dwarven_blade";
                        } else if (item == LootItemKind.FOCUS_PENDANT) {
                            return "base/items/item_focus_pendant";
                        } else if (item == LootItemKind.GUARDIAN_STONE) {
                            return "base/items/item_guardian_stone";
                        } else if (item == LootItemKind.KATHOS_ROOT) {
                            return "base/items/item_kathos_root";
                        } else if (item == LootItemKind.LEATHER_BOUND_TOME) {
                            return "base/items/item_leather_bound_tome";
                        } else if (item == LootItemKind.LEATHER_SCALE_VEST) {
                            return "base/items/item_leather_scale_vest";
                        } else if (item == LootItemKind.LUNESTRAS_BRILLIANCE) {
                            return "base/items/item_lunestras_brilliance";
                        } else if (item == LootItemKind.PADDED_VEST) {
                            return "base/items/item_padded_vest";
                        } else if (item == LootItemKind.SIMPLE_TRINKET) {
                            return "base/items/item_simple_trinket";
                        } else if (item == LootItemKind.SPIKED_POMMEL) {
                            return "base/items/item_spiked_pommel";
                        } else if (item == LootItemKind.TOTEM_OF_WARDING) {
                            return "base/items/item_totem_of_warding";
                        } else if (item == LootItemKind.VANQUISHER_AMULET) {
                            return "base/items/item_vanquisher_amulet";
                        } else if (item == LootItemKind.WILL_OF_THE_DYING) {
                            return "base/items/item_will_of_the_dying";
                        } else if (item == LootItemKind.WISDOMS_TEACHING) {
                            return "base/items/item_wisdoms_teaching";
                        } else if (item == LootItemKind.BELT_AND_POUCHES) {
                            return "base/items/item_belt_and_pouches";
                        }
                        return "base/gear_state/gear_unavailable";
                    }
                    // Everything else is looked up by asset name in the external items atlas; no
                    // asset name gives the unavailable icon.
                    String assetName = ExternalItemAssetStats.getAssetName(item);
                    return assetName == null
                            ? "base/gear_state/gear_unavailable" : UIAssetHelper.getExternalItemAssetPath(assetName);
                }
                // Reached only when the kind is not special and the external items atlas could not
                // be loaded.
                return "base/gear_state/gear_unavailable";
        }
    }


    /**
     * Icons for the main stats; any stat without a case uses the attack icon.
     */
    public static String getStatIconPath(ItemStat stat) {
        switch(stat) {
            case MAX_HP:
                return "common/common/stat_health";
            case ATTACK_DAMAGE:
                return "common/common/stat_damage";
            case ENERGY_REGEN_PER_STAGE:
            case ENERGY_REGEN_PER_SEC:
                return "common/common/stat_energy_refresh";
            case MAX_ENERGY:
                return "common/common/stat_energy";
            default:
                return "common/common/stat_attack";
        }
    }


    /**
     * The defense mails share one icon, and both mercenary results share another. SYSTEM_MESSAGE
     * and any unlisted type use the system icon.
     */
    public static String getMailIconPath(MailType mailType) {
        switch(mailType) {
            case GLOBAL:
                return "base/mail/icon_global_mail";
            case GUILD_GIFT_REWARD:
                return "base/mail/icon_guild_gifts";
            case BATTLE_ARENA_DEFENSE:
                // fall through is intentional
            case WAR_DEFENSE:
                // fall through is intentional
            case ROYAL_T_DEFENSE:
                return "base/mail/icon_defended";
            case BATTLE_ARENA_DEFEAT:
                return "base/mail/icon_defeat_by_another";
            case BATTLE_ARENA_MERGE:
                return "base/mail/icon_merged";
            case BATTLE_ARENA_SPLIT:
                return "base/mail/icon_split";
            case BATTLE_ARENA_REWARDS:
                return "base/mail/icon_battle_arena";
            case BLOCKBOSS_USER_REWARDS:
                return "base/mail/icon_general_purchase";
            case NEW_USER_WELCOME:
                return "base/mail/icon_new_user_welcome";
            case NEW_USER_TIPS:
                return "base/mail/icon_new_user_tips";
            case NEW_USER_REWARDS:
                return "base/mail/icon_new_user_rewards";
            case CHAT_SILENCE:
                return "base/mail/icon_chat_silence";
            case SPECIAL_EVENT_FIRST_DAILY_PURCHASE:
                return "base/mail/icon_special_event_first_daily_purchase";
            case SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE:
                return "base/mail/icon_special_event_team_level_challenge";
            case VIP_BONUS_DIAMONDS:
                return "base/mail/icon_vip_bonus_diamonds";
            case MERCENARY_HIRED:
                // fall through is intentional
            case MERCENARY_NOT_HIRED:
                return "base/mail/icon_mercenary";
            case SYSTEM_MESSAGE:
            default:
                return "base/mail/icon_system_message";
        }
    }


    /**
     * Defaults to text size 20 and the color name "yellow".
     */
    public static void showFloatingText(String text, Vector2 pos, float width) {
        showFloatingText(text,pos,20,"yellow", width);
    }


    public static void showFloatingText(CharSequence str, String textColor, Vector2 pos, float width) {
        showFloatingText(str, pos, 20, textColor, width);
    }


    /**
     * Shows wrapped, centered text that pops in at pos on the game stage and then floats away. The
     * table starts at scale 0. A 0.4 s intro tweens type 3 to 1, and type 2 to 1.2 and back to 1.
     * Then, after 0.3 s, a 2 s phase moves type 5 by 100 dp relative while type 3 goes to 0 and
     * type 2 to 0.5. TableRemover runs 0.5 s later, about 3.2 s in all.
     */
    public static void showFloatingText(CharSequence str, Vector2 pos, int size, String textColor, float width) {
        Label msg = WidgetFactory.headingLabelColored(str, size, textColor);
        // Wrapping needs a width, which comes from the table width set below.
        msg.setWrap(true);
        msg.setAlignment(Align.center);

        // A Table wrapper, so the label can be scaled and faded as one actor.
        final Table content = new Table();
        content.add(msg).expand().fill();
        // The table must transform for its scale and origin to apply to its children when drawn.
        content.setTransform(true);
        content.setScale(0);

        content.setWidth(width);

        // Scales around the horizontal middle of the given width.
        content.setOrigin(width/2, content.getHeight()/2);

        // Set the animations on the floating text
        Timeline anim1 = Timeline.createParallel();
        anim1.push(Tween.to(content, 5, 2.0f).targetRelative(scaleDp(100)));
        anim1.push(Tween.to(content, 3, 2.0f).target(0.0f));
        anim1.push(Tween.to(content, 2, 2.0f).target(0.5f));
        // This delay starts after the intro ends, because the two timelines run in sequence.
        anim1.delay(0.3f);
        Timeline anim2 = Timeline.createParallel();
        anim2.push(Tween.to(content, 3, 0.3f).target(1.0f));
        anim2.push(Tween.to(content, 2, 0.2f).target(1.2f));
        anim2.push(Tween.to(content, 2, 0.2f).delay(0.2f).target(1.0f));
        Timeline anim = Timeline.createSequence();
        anim.push(anim2);
        anim.push(anim1);
        // Removal is the last step of the sequence, 0.5 s after the float-away ends.
        anim.push(Tween.call(new TableRemover(content)).delay(0.5f));

        SupportUtils.game.getTweenManager().add(anim);

        content.setPosition(pos.x, pos.y);

        // Added last to the game stage, not to a screen, so it draws after the stage's other
        // actors.
        SupportUtils.game.getStage().addActor(content);
    }


    /**
     * Pops a single reward's item slot up in the middle of the game stage, with the quest_collect
     * sound and a rays effect. After a 0.35 s intro it holds for 1.5 s, then over 0.2 s moves type
     * 5 by 80 dp while type 3 goes to 0 and type 2 to 0.5. TableRemoverAlt runs 0.5 s later, about
     * 2.55 s in all.
     */
    public static void showRewardPopup(AtlasSkin ctx, RewardDrop reward) {
        SupportUtils.game.getSoundManager().play("quest_collect");

        final Table content = new Table();

        // The rays effect is added as a loose actor, not a table cell, so the table layout does
        // not size it.
        ParticleEffectContainer rays = new ParticleEffectContainer(EffectAtlas.fury_notification);
        rays.setEffectScale(0.6f);
        content.addActor(rays);

        Table rewardTable = new Table();

        // add the item slot that has the icon of the item in it
        ItemSlot2 itemSlot = new ItemSlot2(ctx, reward.itemType);
        // One slot, padded by 3 dp and sized to 45 dp.
        rewardTable.add(itemSlot).pad(scaleDp(3)).size(scaleDp(45));

        // if there are 2 elements added to the table, we need to go to the next row
        if (rewardTable.getChildren().size % 2 == 0) {
            // With the single slot added above, the child count is 1, so this row break is not
            // taken here.
            content.add(rewardTable).expandX();
            content.row();
            rewardTable = new Table();
        }

        content.add(rewardTable).expandX();

        content.row();

        // Transform on and scale 0, so the content stays invisible until the intro tween raises
        // it.
        content.setTransform(true);
        content.setScale(0);

        // Set the animations on the "got reward" msg
        Timeline anim1 = Timeline.createParallel();
        anim1.push(Tween.to(content, 5, 0.2f).ease(Linear.INOUT).targetRelative(scaleDp(80)));
        anim1.push(Tween.to(content, 3, 0.2f).ease(Linear.INOUT).target(0.0f));
        anim1.push(Tween.to(content, 2, 0.2f).ease(Linear.INOUT).target(0.5f));
        // The hold before the fade: 1.5 s after the intro.
        anim1.delay(1.5f);
        Timeline anim2 = Timeline.createParallel();
        anim2.push(Tween.to(content, 3, 0.2f).target(1.0f));
        anim2.push(Tween.to(content, 2, 0.15f).target(1.1f));
        anim2.push(Tween.to(content, 2, 0.2f).delay(0.15f).target(1.0f));
        Timeline anim = Timeline.createSequence();
        anim.push(anim2);
        anim.push(anim1);
        // TableRemoverAlt receives content, which is the only actor this method adds to the
        // stage.
        anim.push(Tween.call(new TableRemoverAlt(content)).delay(0.5f));

        SupportUtils.game.getTweenManager().add(anim);

        // Placed at half the graphics width and height.
        content.setPosition(widthPercent(50), heightPercent(50));

        SupportUtils.game.getStage().addActor(content);
    }


    /**
     * Delegates without a background.
     */
    public static void showRewardsPopup(AtlasSkin ctx, Collection<RewardDrop> rewards, boolean playSound) {
        showRewardsPopup(ctx, rewards, playSound, false);
    }


    /**
     * Shows every reward in rows of two on a full-screen group added to the game stage, with a
     * popup background when parentToStage is true. Embershard rewards are first replaced by their
     * contents. After the same intro, hold and fade as showRewardPopup, TableRemoverB removes the
     * group 0.1 s later.
     */
    public static void showRewardsPopup(AtlasSkin ctx, Collection<RewardDrop> rewards, boolean playSound, boolean parentToStage) {
        if (playSound) {
            SupportUtils.game.getSoundManager().play("quest_collect");
        }

        // Crack open any ember shards so the rewards inside them are shown.
        List<RewardDrop> rewardsWithoutEmberShards = new ArrayList<>(rewards.size());
        // Each ember shard expands into SupportUtils.getEmberShardRewards for its data and
        // quantity, while other rewards keep their order. The initial capacity is the incoming
        // count; expansion can grow the list past it.
        for (RewardDrop reward : rewards) {
            if (AdNetwork.isEmberShard(reward)) {
                List<RewardDrop> innerRewards = SupportUtils.getEmberShardRewards(reward.emberShardData, reward.quantity);
                rewardsWithoutEmberShards.addAll(innerRewards);
            } else {
                rewardsWithoutEmberShards.add(reward);
            }
        }

        // The outer group holds the optional background and the content; it is the group removed
        // at the end.
        final Table group = new Table();

        final Table content = new Table();

        ParticleEffectContainer rays = new ParticleEffectContainer(EffectAtlas.GotReward);
        rays.setEffectScale(0.6f);
        content.addActor(rays);

        Table rewardTable = new Table();
        for (RewardDrop reward : rewardsWithoutEmberShards) {
            // Each reward gets a PowerBadge, created with 26 and true as its extra arguments, and
            // is padded by 3 dp.
            PowerBadge itemSlot = new PowerBadge(ctx, reward, 26, true);
            rewardTable.add(itemSlot).pad(scaleDp(3));

            // if there are 2 elements added to the table, we need to go to the next row
            if (rewardTable.getChildren().size % 2 == 0) {
                // After every second slot the current row table is closed and a new one started.
                // Example: 5 rewards give rows of 2, 2 and 1; with 4 rewards the last row table
                // added below is empty.
                content.add(rewardTable).expandX();
                content.row();
                rewardTable = new Table();
            }
        }

        // Adds the last row, which may be partial or empty.
        content.add(rewardTable).expandX();
        content.row();

        content.setTransform(true);
        content.setScale(0);

        // Set the animations on the "got reward" msg
        Timeline anim1 = Timeline.createParallel();
        // The fade phase starts 1.5 s after the intro: over 0.2 s, type 5 moves 80 dp relative
        // while type 3 goes to 0 and type 2 to 0.5.
        anim1.push(Tween.to(content, 5, 0.2f).ease(Linear.INOUT).targetRelative(scaleDp(80)));
        anim1.push(Tween.to(content, 3, 0.2f).ease(Linear.INOUT).target(0.0f));
        anim1.push(Tween.to(content, 2, 0.2f).ease(Linear.INOUT).target(0.5f));
        anim1.delay(1.5f);
        Timeline anim2 = Timeline.createParallel();
        anim2.push(Tween.to(content, 3, 0.2f).target(1.0f));
        anim2.push(Tween.to(content, 2, 0.15f).target(1.1f));
        anim2.push(Tween.to(content, 2, 0.2f).delay(0.15f).target(1.0f));
        Timeline anim = Timeline.createSequence();
        anim.push(anim2);
        anim.push(anim1);
        // The remover gets the outer group, so the background and the content leave together.
        anim.push(Tween.call(new TableRemoverB(group)).delay(0.1f));

        SupportUtils.game.getTweenManager().add(anim);

        // Looked up from the skin on every call, though it is only added when parentToStage is
        // true.
        Drawable backgroundNineSlicedDrawable = ctx.getDrawable("common/common/popup_bg");

        Image background = new Image(backgroundNineSlicedDrawable);
        // Fills the group, so it covers the whole stage.
        background.setFillParent(true);

        // parentToStage only decides whether the background is drawn; the group goes to the game
        // stage either way.
        if (parentToStage) {
            group.addActor(background);
        }

        group.addActor(content);

        // The group fills its parent, while the content is placed at the screen center.
        group.setFillParent(true);
        content.setPosition(widthPercent(50), heightPercent(50));

        // The group lands on the game stage; showRewardToast may move it afterwards.
        SupportUtils.game.getStage().addActor(group);
    }


    /**
     * Pops the rewards up as showRewardsPopup does (quest_collect sound, no background), on the
     * given stage.
     */
    public static void showRewardToast(Stage stage, Collection<RewardDrop> rewards) {
        // Uses the default modal skin and plays the sound.
        showRewardsPopup(BaseModalWindow.getDefaultSkin(), rewards, true, false);
        // showRewardsPopup adds its group last, so the root's last child is that group.
        Stage gameStage = SupportUtils.game.getStage();
        // showRewardsPopup adds its group to the game's stage last; it moves when another stage
        // is asked for.
        if (stage != null && stage != gameStage && gameStage.getRoot().hasChildren()) {
            // The group moves only when a different, non-null stage is given. addActor takes it
            // off the game stage root first, and its tweens keep running because they target the
            // actors, not the stage.
            stage.addActor(gameStage.getRoot().getChildren().peek());
        }
    }


    /**
     * Sets scale to 0.75 around the centre of the preferred size, then tweens type 2 to 1 over
     * 0.525 s with an ease-out quart curve; TransformResetter is called when the tween completes.
     */
    public static void animatePopIn(WidgetGroup table) {
        // The origin comes from the preferred size, halved on each axis.
        table.setOrigin(table.getPrefWidth()/2, table.getPrefHeight()/2);
        table.setTransform(true);
        table.setScale(0.75f);

        Tween anim = Tween.to(table, 2, 0.525f).target(1).ease(TweenEquations.easeOutQuart).setCallback(new TransformResetter(table));
        SupportUtils.game.getTweenManager().add(anim);
    }


    /**
     * Unknown positions share the back icon.
     */
    public static String getHeroPositionIconPath(BattleSide position) {
        String locationIcon;
        switch (position) {
            case BACK:
                locationIcon = "common/common/hero_position_back";
                break;
            case FRONT:
                locationIcon = "common/common/hero_position_front";
                break;
            default:
                locationIcon = "common/common/hero_position_back";
        }
        return locationIcon;
    }


    /**
     * Only BACK and FRONT have a name; other positions get an empty string.
     */
    public static CharSequence getHeroPositionName(BattleSide position) {
        CharSequence locationTitle;
        switch (position) {
            case BACK:
                locationTitle = UiResources.BACK_POSITION_NAME;
                break;
            case FRONT:
                locationTitle = UiResources.FRONT_POSITION_NAME;
                break;
            default:
                locationTitle = "";
        }
        return locationTitle;
    }


    /**
     * Only BACK and FRONT have a description; other positions get an empty string.
     */
    public static CharSequence getHeroPositionDescription(BattleSide position) {
        CharSequence location;
        switch (position) {
            case BACK:
                location = UiResources.BACK_POSITION_DESCRIPTION;
                break;
            case FRONT:
                location = UiResources.FRONT_POSITION_DESCRIPTION;
                break;
            default:
                location = "";
        }
        return location;
    }


    /**
     * MEMBER and any unlisted rank return null, meaning no rank icon, so callers must check for
     * null before building a drawable.
     */
    public static String getGuildRankIconPath(GuildRole rank) {
        switch (rank) {
            case RULER:
                return "common/common/guild_leader";
            case CHAMPION:
                return "common/common/guild_commander";
            case WAR_CHIEF:
                return "common/common/guild_warchief";
            case OFFICER:
                return "common/common/icon_rank2";
            case VETERAN:
                return "common/common/icon_rank1";
            case MEMBER:
            default:
                // Plain members get no icon.
                return null;
        }
    }


    /**
     * Every rank, MEMBER included, has a localized name; unknown values get an empty string.
     */
    public static CharSequence getGuildRankName(GuildRole rank) {
        switch (rank) {
            case RULER:
                return UiResources.GUILD_RANK_RULER;
            case CHAMPION:
                return UiResources.GUILD_RANK_CHAMPION;
            case WAR_CHIEF:
                return UiResources.GUILD_RANK_WAR_CHIEF;
            case OFFICER:
                return UiResources.GUILD_RANK_OFFICER;
            case VETERAN:
                return UiResources.GUILD_RANK_VETERAN;
            case MEMBER:
                return UiResources.GUILD_RANK_MEMBER;
            default:
                return "";
        }
    }


    /**
     * Removes every square bracket and keeps the text between them: "[RED]Name[]" becomes
     * "REDName".
     */
    public static String stripBrackets(String name) {
        name = name.replace("[", "");
        name = name.replace("]", "");
        return name;
    }



    /**
     * Event, gold-type and silver chests come from the common atlas and need no load. Every other
     * source needs external_chests and shows the wooden chest without it. opened picks the open
     * art over the ajar or closed art.
     */
    public static String getChestIconPath(RewardSource source, boolean opened) {
        switch(source) {
        case EVENT:
            return opened ? "common/common/chest_diamond_open" : "common/common/chest_diamond_ajar";
        case DAMAGE_GOLD_CHEST:
        case SUPPORT_GOLD_CHEST:
        case TANK_GOLD_CHEST:
        case GOLD:
            // All the gold chest variants share the gold art.
            return opened ? "common/common/chest_gold_open" : "common/common/chest_gold_ajar";
        case SILVER:
            return opened ? "common/common/chest_silver_open" : "common/common/chest_silver_ajar";
        default:
            // Without the external chest atlas only the wooden chest can be shown
            if (!ensureUiLoadedInternal("ui/external_chests.atlas", true)) {
                // The wooden chest art is in the common atlas, so it can show without the external
                // one.
                return opened ? "common/common/chest_wooden_open" : "common/common/chest_wooden_ajar";
            }
            // The inner switch tests the source again after the atlas load. Grouped sources, such
            // as the aspect and guaranteed variants, share one chest art, and anything else is
            // wooden.
            switch(source) {
            case HEROIC:
            case FURY_HEROIC_CHEST_ROLL:
            case FINESSE_HEROIC_CHEST_ROLL:
            case FOCUS_HEROIC_CHEST_ROLL:
                return opened ? "external_chests/external_chests/chest_gear_silver_open" : "external_chests/external_chests/chest_gear_silver";
            case EPIC_GEAR:
            case DAMAGE_EPIC_GEAR:
            case SUPPORT_EPIC_GEAR:
            case TANK_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_gold_open" : "external_chests/external_chests/chest_gear_gold";
            case STAMP_CHEST:
                return opened ? "external_chests/external_chests/chest_gacha_ball_open" : "external_chests/external_chests/chest_gacha_ball_ajar";
            case COLOR_CHEST:
                return opened ? "external_chests/external_chests/gacha_color_open" : "external_chests/external_chests/gacha_color_ajar";
            case RED_ESSENCE:
                return opened ? "external_chests/external_chests/chest_essence_red_open" : "external_chests/external_chests/chest_essence_red_ajar";
            case GOLD_ESSENCE:
                return opened ? "external_chests/external_chests/chest_essence_gold_open" : "external_chests/external_chests/chest_essence_gold_ajar";
            case PORTRAIT_FRAME_CHEST:
                return opened ? "external_chests/external_chests/gacha_portrait_open" : "external_chests/external_chests/gacha_portrait_ajar";
            case GOLDEN_CHAT_STAMP_CHEST:
                return opened ? "external_chests/external_chests/gold_gacha_open" : "external_chests/external_chests/gold_gacha_ajar";
            case CHAT_STAMP_CHEST:
                return opened ? "external_chests/external_chests/gacha_chatstamp_open" : "external_chests/external_chests/gacha_chatstamp_ajar";
            case HOLLOW_COSMETIC_CHEST: 
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_hollow_open" : "external_chests/external_chests/cosmetic_hollow_ajar";
            case SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_silver_open" : "external_chests/external_chests/cosmetic_silver_ajar";
            case GOLDEN_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_gold_open" : "external_chests/external_chests/cosmetic_gold_ajar";
            case ASCENSION_CHEST:
                return opened ? "external_chests/external_chests/chest_ascension_shards_open" : "external_chests/external_chests/chest_ascension_shards_closed";
            case GUARANTEED_GOLDEN_COSMETIC_CHEST:
            case GUARANTEED_COSMETIC:
                return opened ? "external_chests/external_chests/guaranteed_style_chest_open" : "external_chests/external_chests/guaranteed_style_chest_ajar";
            case FOCUS_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_green_open" : "external_chests/external_chests/chest_gear_green";
            case FINESSE_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_blue_open" : "external_chests/external_chests/chest_gear_blue";
            case FURY_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_red_open" : "external_chests/external_chests/chest_gear_red";
            case EPIC_DRAGON_HEIR_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_dragon_gold_open" : "external_chests/external_chests/chest_boss_dragon_gold_ajar";
            case DRAGON_HEIR_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_dragon_silver_open" : "external_chests/external_chests/chest_boss_dragon_silver_ajar";
            case EPIC_WRAITH_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_wraith_gold_open" : "external_chests/external_chests/chest_boss_wraith_gold_ajar";
            case WRAITH_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_wraith_silver_open" : "external_chests/external_chests/chest_boss_wraith_silver_ajar";
            case EPIC_SCION_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_scion_gold_open" : "external_chests/external_chests/chest_boss_scion_gold_ajar";
            case SCION_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_scion_open" : "external_chests/external_chests/chest_boss_scion_ajar";
            case GUILD:
                return opened ? "external_chests/external_chests/guild_chest_open" : "external_chests/external_chests/guild_chest_ajar";
            case EPIC:
                return opened ? "external_chests/external_chests/epic_chest_open" : "external_chests/external_chests/epic_chest_ajar";
            case COSMETIC:
                return opened ? "external_chests/external_chests/chest_cosmetic_open" : "external_chests/external_chests/chest_cosmetic_ajar";
            case OVERSTUFFED:
                return opened ? "external_chests/external_chests/chest_dragon_heir_copper_open" : "external_chests/external_chests/chest_dragon_heir_copper";
            case PINATA:
                return opened ? "external_chests/external_chests/loot_pinata_open" : "external_chests/external_chests/loot_pinata_ajar";
            case FOCUS:
                return opened ? "external_chests/external_chests/chest_green_open" : "external_chests/external_chests/chest_green_ajar";
            case FURY:
                return opened ? "external_chests/external_chests/chest_red_open" : "external_chests/external_chests/chest_red_ajar";
            case FINESSE:
                return opened ? "external_chests/external_chests/chest_blue_open" : "external_chests/external_chests/chest_blue_ajar";
            default:
                return opened ? "common/common/chest_wooden_open" : "common/common/chest_wooden_ajar";
            }
        }
    }


    /**
     * Emblem items use getItemAssetPath, but while the UI_DYNAMIC asset category is missing, a
     * path inside an external atlas gives the unavailable icon. Other items map to guild icons,
     * with the arcane codex as the fallback.
     */
    public static String getItemIconPath(ItemType itemType) {
        if (ItemStats.hasEmblem(itemType)) {
            String iconPath = getItemAssetPath(itemType);
            // Only paths inside an external atlas are checked; base-atlas emblem paths pass
            // through.
            if (iconPath.contains("external") && AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC)) {
                return "base/gear_state/gear_unavailable";
            } else {
                return iconPath;
            }
        }
        switch(itemType) {
        case ARCANE_CODEX:
            return "base/guild_icons/item_arcane_codex";
        case ARTISANS_TOUCH:
            return "base/guild_icons/item_artisans_touch";
        case BANES_BREATH:
            return "base/guild_icons/item_banes_breath";
        case BERSERKERS_FRENZY:
            return "base/guild_icons/item_berserkers_frenzy";
        case CONQUERORS_WRATH:
            return "base/guild_icons/item_conquerors_wrath";
        case DEEP_HAMMER:
            return "base/guild_icons/item_deep_hammer";
        case DEPLETED_SHARD:
            return "base/guild_icons/item_depleted_shard";
        case DWARVEN_BLADE:
            return "base/guild_icons/item_dwarven_blade";
        case ELEMENTALIST_CANE:
            return "base/guild_icons/item_elementalist_cane";
        case ENDLESS_HOURGLASS:
            return "base/guild_icons/item_endless_hourglass";
        case EYE_OF_THE_KEEN:
            return "base/guild_icons/item_eye_of_the_keen";
        case HEROES_EDGES:
            return "base/guild_icons/item_heroes_edges";
        case KATHOS_ROOT:
            return "base/guild_icons/item_kathos_root";
        case LEATHER_BANDOLIER:
            return "base/guild_icons/item_leather_bandolier";
        case LUNESTRA_MIRROR:
            return "base/guild_icons/item_lunestra_mirror";
        case LUNESTRAS_BRILLIANCE:
            return "base/guild_icons/item_lunestras_brilliance";
        case LUNESTRAS_OCULUS:
            return "base/guild_icons/item_lunestras_oculus";
        case MALIKS_SIGNET:
            return "base/guild_icons/item_maliks_signet";
        case ORB_OF_ELEMENTS:
            return "base/guild_icons/item_orb_of_elements";
        case RAVENCLAW_FETISH:
            return "base/guild_icons/item_ravenclaw_fetish";
        case RELIC_OF_THE_WISE_KING:
            return "base/guild_icons/item_relic_of_the_wise_king";
        case RING_OF_INSIGHT:
            return "base/guild_icons/item_ring_of_insight";
        case ROD_OF_CUNNING:
            return "base/guild_icons/item_rod_of_cunning";
        case SCRIBES_JOURNAL:
            return "base/guild_icons/item_scribes_journal";
        case SERPENTS_KISS:
            return "base/guild_icons/item_serpents_kiss";
        case SERRATED_DAGGER:
            return "base/guild_icons/item_serrated_dagger";
        case SINNERS_REMORSE:
            return "base/guild_icons/item_sinners_remorse";
        case TOTEM_OF_RAE:
            return "base/guild_icons/item_totem_of_rae";
        case VANQUISHER_AMULET:
            return "base/guild_icons/item_vanquisher_amulet";
        case MALIKS_WARDRUMS:
            return "base/guild_icons/item_maliks_wardrums";
        default:
            return "base/guild_icons/item_arcane_codex";
        }
    }


    /**
     * The actor's X scale multiplied by every ancestor's, computed recursively up the parent
     * chain. Example: actor 2, parent 0.5, root 1 gives 1.
     */
    public static float getWorldScaleX(Actor actor) {
        float scaleX = actor.getScaleX();
        Group parent = actor.getParent();
        // The recursion ends at the topmost actor, whose own scale is the last factor.
        return parent != null ? scaleX * UiIconPaths.getWorldScaleX(parent) : scaleX;
    }


    /**
     * Same as getWorldScaleX, for Y.
     */
    public static float getWorldScaleY(Actor actor) {
        float scaleY = actor.getScaleY();
        Group parent = actor.getParent();
        return parent != null ? scaleY * UiIconPaths.getWorldScaleY(parent) : scaleY;
    }

    /**
     * The rotation an actor inherits: its own plus that of every ancestor, in degrees.
     */
    public static float getRotation(Actor actor) {
        float rotation = actor.getRotation();
        Group parent = actor.getParent();
        // Example: 30° inside a group rotated 15° gives 45°.
        return parent != null ? rotation + UiIconPaths.getRotation(parent) : rotation;
    }

    /**
     * @return the root group of a stage among the actor and its ancestors, or null when the chain
     * hangs in no stage.
     */
    public static Actor findStageRoot(Actor actor) {
        // Checks the actor itself first, then each ancestor, and stops at the first one that is
        // its stage's root group.
        for (Actor current = actor; current != null; current = current.getParent()) {
            Stage stage = current.getStage();
            // An actor not on any stage has a null stage at every level, so the loop ends with
            // null.
            if (stage != null && stage.getRoot() == current) {
                return current;
            }
        }
        return null;
    }


    /**
     * Multiplies color alpha up the chain: 0.5 inside a 0.5 group gives 0.25. Only alpha counts,
     * not visibility.
     */
    public static float getWorldAlpha(Actor actor) {
        float alpha = actor.getColor().a;
        Group parent = actor.getParent();
        return parent != null ? alpha * UiIconPaths.getWorldAlpha(parent) : alpha;
    }

    
    /**
     * Tier trophies from the external fight-pit atlas; no load is requested here, and unknown
     * tiers get the plain trophy.
     */
    public static String getTrophyIconPath(ArenaTier tier) {
        switch(tier) {
        case BRONZE:
            return "external_fightpit/external_fightpit/trophy_bronze";
        case SILVER:
            return "external_fightpit/external_fightpit/trophy_silver";
        case COPPER:
            return "external_fightpit/external_fightpit/trophy_copper";
        case GOLD:
            return "external_fightpit/external_fightpit/trophy_gold";
        case PLATINUM:
            return "external_fightpit/external_fightpit/trophy_platinum";
        case CHALLENGER:
            return "external_fightpit/external_fightpit/trophy_challenger";
        default:
            return "external_fightpit/external_fightpit/trophy";
        }
    }


    /**
     * Returns a new Color per call from a packed RGBA8888 int. Unknown tiers get the shared black
     * from the Colors registry, which is not a copy.
     */
    public static Color getTrophyColor(ArenaTier tier) {
        switch(tier) {
        case BRONZE:
            return new Color(-2058667777);
        case COPPER:
            return new Color(-1519762945);
        case SILVER:
            return new Color(2021161215);
        case GOLD:
            return new Color(-1904591617);
        case PLATINUM:
            return new Color(1265731839);
        case CHALLENGER:
            return new Color(-2142338049);
        default:
            return Colors.get("black");
        }
    }


    /**
     * DAMAGE and any unlisted role share the damage icon.
     */
    public static String getHeroRoleIconPath(HeroRole role) {
        switch(role) {
        case TANK:
            return "base/new_hero_chooser/icon_tank";
        case SUPPORT:
            return "base/new_hero_chooser/icon_support";
        case CONTROL:
            return "base/new_hero_chooser/icon_control";
        default:
            return "base/new_hero_chooser/icon_damage";
        }
    }

    
    /**
     * Unknown aspects, NONE included, get an empty label.
     */
    public static CharSequence getAspectLabel(PowerType aspect) {
        switch(aspect) {
            case FURY:
                return UiResources.ASPECT_FURY;
            case FOCUS:
                return UiResources.ASPECT_FOCUS;
            case FINESSE:
                return UiResources.ASPECT_FINESSE;
            default:
                return "";
        }
    }


    /**
     * NONE and unknown aspects get the generic items icon.
     */
    public static String getAspectIconPath(PowerType aspect) {
        switch(aspect) {
            case FURY:
                return "base/new_hero_chooser/aspect_fury";
            case FOCUS:
                return "base/new_hero_chooser/aspect_focus";
            case FINESSE:
                return "base/new_hero_chooser/aspect_finesse";
            default:
                return "common/common/icon_items";
        }
    }

    /**
     * The same icons for a faction's aspect; races outside the three aspects get the generic icon.
     */
    public static String getAspectIconPath(com.prirevik.voxelgo.network.messages.HeroRace aspect) {
        // Routes through the PowerType overload, so both overloads return the same paths.
        switch(aspect) {
            case FURY:
                return getAspectIconPath(PowerType.FURY);
            case FOCUS:
                return getAspectIconPath(PowerType.FOCUS);
            case FINESSE:
                return getAspectIconPath(PowerType.FINESSE);
            default:
                return getAspectIconPath(PowerType.NONE);
        }
    }



    /**
     * For a timed perk, the icon comes from its first reward that is an item, a resource or an
     * embershard, in reward order; other rewards are skipped. If none matches, the perk falls
     * through to the fixed switch below.
     */
    public static String getPerkIconPath(GuildPerk type) {
        // A perk that grants rewards shows the icon of its first item, resource or embershard reward
        if (com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats.isTimedPerk(type)) {
            // Rewards come from getPerkRewards for the player's guild; an empty list goes straight
            // to the switch.
            for (RewardDrop reward : SupportUtils.getPerkRewards(SupportUtils.game.getGuild(), type)) {
                if (AdNetwork.isItem(reward)) {
                    return getItemIconPath(reward.itemType);
                }
                if (AdNetwork.isResource(reward)) {
                    return getCurrencyIcon(reward.resourceType);
                }
                if (AdNetwork.isEmberShard(reward)) {
                    return getEmbershardIcon(reward.emberShardData.type);
                }
            }
        }
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                // The embershard perk shows the bronze shard, which needs the external items atlas
                // and otherwise falls back to the unavailable icon.
                return getEmbershardIcon(EmberShardType.BRONZE);
            case GUILD_LEVEL:
                return "base/War/Guild_Level";
            case MAX_CRYPT_DIFFICULTY:
                return "external_war/external_war/GuildLevel_FortressDifficulty";
            case MAX_SIZE:
                return "external_war/external_war/GuildPerk_MaxMembers";
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return "external_war/external_war/FortificationTower_MoreDamage";
            case WAR_BONUS_FORTIFICATION_ENERGY:
                // From war version 2 some perks show other war art: FORTIFICATION_ENERGY takes the
                // extra-stamina tower icon, SUPPRESSION_STAMINA a stamp, and
                // STAMINA_GENERATION_INTERVAL the credit bank.
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/FortificationTower_MoreEnergy";
                }
                return "external_war/external_war/SuppressionTower_ExtraStamina";
            case WAR_BONUS_FORTIFICATION_REGEN:
                return "external_war/external_war/FortificationTower_MoreHP";
            case WAR_BONUS_MITIGATION_FINESSE:
                return "external_war/external_war/DamageTower_Finesse";
            case WAR_BONUS_MITIGATION_FOCUS:
                return "external_war/external_war/DamageTower_Focus";
            case WAR_BONUS_MITIGATION_FURY:
                return "external_war/external_war/DamageTower_Fury";
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return "external_war/external_war/SuppressionTower_LessEnergy";
            case WAR_BONUS_SUPPRESSION_HP:
                return "external_war/external_war/SuppressionTower_LessHP";
            case WAR_BONUS_SUPPRESSION_STAMINA:
                // Before version 2 the suppression stamina perk uses the extra-stamina icon, which
                // version 2 gives to FORTIFICATION_ENERGY instead.
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/SuppressionTower_ExtraStamina";
                }
                return "external_war/external_war/stamp_toxic_miasma";
            case WAR_MAX_DONATED_STAMINA:
                return "external_war/external_war/GuildPerk_MaxAttackPoints";
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return "external_war/external_war/GuildPerk_DefensiveTeams";
            // Lineup-count perks show the blue tower for their slot; TIER_3_TOP resolves to the
            // shared default position art.
            case WAR_MAX_LINEUPS_KEEP:
                return getTowerPositionPath(WarLineupSlot.KEEP);
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.MAGE_BOTTOM);
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return getTowerPositionPath(WarLineupSlot.MAGE_MIDDLE);
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return getTowerPositionPath(WarLineupSlot.MAGE_TOP);
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_1_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return getTowerPositionPath(WarLineupSlot.TIER_1_MIDDLE);
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_1_TOP);
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_2_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_2_TOP);
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_3_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_3_TOP);
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/GuildPerk_AttackPointGeneration";
                }
                return "external_war/external_war/Attack_Credit_Bank";
            case WAR_STARTING_STAMINA:
                return "external_war/external_war/GuildPerk_InitialAttackPoints";
            case DUNGEON_EXTRA_TORCHES:
                return "base/dungeon/Minimap_Torch_Icon";
            case DUNGEON_TRAP_DISARM_BONUS:
                return "external_dungeon/external_dungeon/Minimap_Trap";
            case IMPROVED_GOLD_CHEST:
                return "common/common/chest_gold_ajar";
            case DRAGON_SHOP_DISCOUNT:
                return "external_war/external_war/GuildPerks_DragonDiscount";
            case TRADE_SHIP_DISCOUNT:
                return "external_war/external_war/GuildPerks_TradeDiscount";
            case BONUS_BLACKSMITH_CHARGES:
                return "external_dungeon/external_dungeon/Minimap_Blacksmith";
            case WAR_ATTACK_TOKEN_BONUS:
                return "external_war/external_war/GuildPerks_AttackTokens";
            case WAR_DEFENSE_TOKEN_BONUS:
                return "external_war/external_war/GuildPerks_DefenseTokens";
            case FORTRESS_VICTORY_BONUS:
                return "external_war/external_war/GuildPerks_FortressVictory";
            case DUNGEON_TRAINING:
                return "external_war/external_war/GuildPerks_DungeonTraining";
            case BONUS_CAMPAIGN_XP:
                return "external_war/external_war/GuildPerks_BonusCampaignXP";
            case REDUCED_MERCENARY_TIMER:
                return "external_war/external_war/GuildPerks_ReduceMercRefreshTimer";
            case PORTAL_LORDS_EASY_SLOTS:
                return "external_war/external_war/GuildPerks_PortalLordSlotIncreaseEasy";
            case PORTAL_LORDS_AUTO_REFRESH:
                return "external_war/external_war/GuildPerks_PL_AutoRefresh";
            case INCREASED_RAID_TICKETS:
                return "external_war/external_war/GuildPerks_IncreasedDaily_RaidTickets";
            case IMPROVED_GUILD_CHECKIN:
                return "external_war/external_war/GuildPerks_ImprovedGuildCheckIn";
            case EPIC_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightEpic";
            case ENDLESS_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightEndless";
            case BOSS_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightBoss";
            case BOSS_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeBoss";
            case ENDLESS_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeEndless";
            case EPIC_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeEpic";
            case GUILD_SHOP:
                return "base/guild_shop/GuildPerk_GuildShop";
            case CAMPAIGN_PURPLE_DROP_RATE:
                return "external_war/external_war/GuildPerk_IncreasedPurpleDrops";
            // Unlisted perks show the guild level icon.
            default:
                return "base/War/Guild_Level";
        }
    }


    /**
     * Label for a perk. A timed perk is named after its first item, resource or embershard reward
     * through PERK_REWARD_LABEL. Other perks get a fixed string, with version-2 variants for
     * several war perks, and unlisted perks show their enum name.
     */
    public static CharSequence getPerkLabel(GuildPerk type) {
        if (com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats.isTimedPerk(type)) {
            // Same reward scan as getPerkIconPath, so a timed perk's icon and label come from the
            // same first matching reward.
            for (RewardDrop reward : SupportUtils.getPerkRewards(SupportUtils.game.getGuild(), type)) {
                if (AdNetwork.isItem(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.itemNamePlain(reward.itemType));
                }
                if (AdNetwork.isResource(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.resourceName(reward.resourceType));
                }
                if (AdNetwork.isEmberShard(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.emberShardName(reward.emberShardData.type));
                }
            }
        }
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                return UiResources.PERK_IMPROVED_EMBERSHARD_REWARD;
            case GUILD_LEVEL:
                return UiResources.PERK_GUILD_LEVEL;
            case MAX_CRYPT_DIFFICULTY:
                return UiResources.PERK_MAX_CRYPT_DIFFICULTY;
            case MAX_SIZE:
                return UiResources.PERK_MAX_SIZE;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_DAMAGE;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                // The war version is read at call time, so the labels switch as soon as it
                // changes.
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY;
                }
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_V2;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_REGEN;
            case WAR_BONUS_MITIGATION_FINESSE:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FINESSE;
            case WAR_BONUS_MITIGATION_FOCUS:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FOCUS;
            case WAR_BONUS_MITIGATION_FURY:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FURY;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_ENERGY;
            case WAR_BONUS_SUPPRESSION_HP:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_V2;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_V2;
            case WAR_MAX_DONATED_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_MAX_DONATED_STAMINA;
                }
                return UiResources.PERK_WAR_MAX_DONATED_STAMINA_V2;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return UiResources.PERK_WAR_MAX_LINEUPS_PER_MEMBER;
            case WAR_MAX_LINEUPS_KEEP:
                return UiResources.PERK_WAR_MAX_LINEUPS_KEEP;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_BOTTOM;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_MIDDLE;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_TOP;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_MIDDLE;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_TOP;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_TOP;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_TOP;
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL;
                }
                return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_V2;
            case WAR_STARTING_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STARTING_STAMINA;
                }
                return UiResources.PERK_WAR_STARTING_STAMINA_V2;
            case DUNGEON_EXTRA_TORCHES:
                return UiResources.PERK_DUNGEON_EXTRA_TORCHES;
            case DUNGEON_TRAP_DISARM_BONUS:
                return UiResources.PERK_DUNGEON_TRAP_DISARM_BONUS;
            case IMPROVED_GOLD_CHEST:
                return UiResources.PERK_IMPROVED_GOLD_CHEST;
            case DRAGON_SHOP_DISCOUNT:
                return UiResources.PERK_DRAGON_SHOP_DISCOUNT;
            case TRADE_SHIP_DISCOUNT:
                return UiResources.PERK_TRADE_SHIP_DISCOUNT;
            case BONUS_BLACKSMITH_CHARGES:
                return UiResources.PERK_BONUS_BLACKSMITH_CHARGES;
            case WAR_ATTACK_TOKEN_BONUS:
                return UiResources.PERK_WAR_ATTACK_TOKEN_BONUS;
            case WAR_DEFENSE_TOKEN_BONUS:
                return UiResources.PERK_WAR_DEFENSE_TOKEN_BONUS;
            case FORTRESS_VICTORY_BONUS:
                return UiResources.PERK_FORTRESS_VICTORY_BONUS;
            case DUNGEON_TRAINING:
                return UiResources.PERK_DUNGEON_TRAINING;
            case BONUS_CAMPAIGN_XP:
                return UiResources.PERK_BONUS_CAMPAIGN_XP;
            case REDUCED_MERCENARY_TIMER:
                return UiResources.PERK_REDUCED_MERCENARY_TIMER;
            case PORTAL_LORDS_EASY_SLOTS:
                return UiResources.PERK_PORTAL_LORDS_EASY_SLOTS;
            case PORTAL_LORDS_AUTO_REFRESH:
                return UiResources.PERK_PORTAL_LORDS_AUTO_REFRESH;
            case INCREASED_RAID_TICKETS:
                return UiResources.PERK_INCREASED_RAID_TICKETS;
            case IMPROVED_GUILD_CHECKIN:
                return UiResources.PERK_IMPROVED_GUILD_CHECKIN;
            case EPIC_DUNGEON_SIGHT:
                return UiResources.PERK_EPIC_DUNGEON_SIGHT;
            case ENDLESS_DUNGEON_SIGHT:
                return UiResources.PERK_ENDLESS_DUNGEON_SIGHT;
            case BOSS_DUNGEON_SIGHT:
                return UiResources.PERK_BOSS_DUNGEON_SIGHT;
            case BOSS_TORCH_SIZE:
                return UiResources.PERK_BOSS_TORCH_SIZE;
            case ENDLESS_TORCH_SIZE:
                return UiResources.PERK_ENDLESS_TORCH_SIZE;
            case EPIC_TORCH_SIZE:
                return UiResources.PERK_EPIC_TORCH_SIZE;
            case GUILD_SHOP:
                return UiResources.PERK_GUILD_SHOP;
            case CAMPAIGN_PURPLE_DROP_RATE:
                return UiResources.PERK_CAMPAIGN_PURPLE_DROP_RATE;
            case MERCHANT_DISCOUNT:
                return UiResources.PERK_MERCHANT_DISCOUNT;
            case WAR_MIDDLE_TOWER_BONUS:
                return UiResources.PERK_WAR_MIDDLE_TOWER_BONUS;
            case EPIC_GEAR_SHOP_SLOTS:
                return UiResources.PERK_EPIC_GEAR_SHOP_SLOTS;
            // Tower-level perks name a tower through getTowerTooltip, passing the war version as
            // the tier: version 2 names the tier-2 tower, and any other version the tier-1 tower.
            case MIDDLE_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_MIDDLE, SupportUtils.game.getWarVersion()));
            case TOP_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_BOTTOM, SupportUtils.game.getWarVersion()));
            case TOP_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_BOTTOM, SupportUtils.game.getWarVersion()));
            case MIDDLE_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_MIDDLE, SupportUtils.game.getWarVersion()));
            case TOP_TIER_2_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_2_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_2_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_2_BOTTOM, SupportUtils.game.getWarVersion()));
            case TOP_TIER_3_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_3_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_3_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_3_BOTTOM, SupportUtils.game.getWarVersion()));
            case KEEP_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.KEEP, SupportUtils.game.getWarVersion()));
            case NO_RAID_TICKET_COST:
                return UiResources.PERK_NO_RAID_TICKET_COST;
            default:
                // Untranslated fallback.
                return type.name();
        }
    }


    /**
     * Follows the same war-version split as getPerkLabel but has no timed-perk branch. All
     * tower-level perks share one description, and perks without a case, GUILD_SHOP among them,
     * return their enum name.
     */
    public static CharSequence getPerkDescription(GuildPerk type) {
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                return UiResources.PERK_IMPROVED_EMBERSHARD_REWARD_DESC;
            case GUILD_LEVEL:
                return UiResources.PERK_GUILD_LEVEL_DESC;
            case MAX_CRYPT_DIFFICULTY:
                return UiResources.PERK_MAX_CRYPT_DIFFICULTY_DESC;
            case MAX_SIZE:
                return UiResources.PERK_MAX_SIZE_DESC;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_DAMAGE_DESC;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_DESC;
                }
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_V2_DESC;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_REGEN_DESC;
            case WAR_BONUS_MITIGATION_FINESSE:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FINESSE_DESC;
            case WAR_BONUS_MITIGATION_FOCUS:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FOCUS_DESC;
            case WAR_BONUS_MITIGATION_FURY:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FURY_DESC;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_ENERGY_DESC;
            case WAR_BONUS_SUPPRESSION_HP:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_DESC;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_V2_DESC;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_V2_DESC;
            case WAR_MAX_DONATED_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_MAX_DONATED_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_MAX_DONATED_STAMINA_V2_DESC;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return UiResources.PERK_WAR_MAX_LINEUPS_PER_MEMBER_DESC;
            case WAR_MAX_LINEUPS_KEEP:
                return UiResources.PERK_WAR_MAX_LINEUPS_KEEP_DESC;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_MIDDLE_DESC;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_MIDDLE_DESC;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_TOP_DESC;
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_DESC;
                }
                return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_V2_DESC;
            case WAR_STARTING_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STARTING_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_STARTING_STAMINA_V2_DESC;
            case DUNGEON_EXTRA_TORCHES:
                return UiResources.PERK_DUNGEON_EXTRA_TORCHES_DESC;
            case DUNGEON_TRAP_DISARM_BONUS:
                return UiResources.PERK_DUNGEON_TRAP_DISARM_BONUS_DESC;
            case IMPROVED_GOLD_CHEST:
                return UiResources.PERK_IMPROVED_GOLD_CHEST_DESC;
            case DRAGON_SHOP_DISCOUNT:
                return UiResources.PERK_DRAGON_SHOP_DISCOUNT_DESC;
            case TRADE_SHIP_DISCOUNT:
                return UiResources.PERK_TRADE_SHIP_DISCOUNT_DESC;
            case BONUS_BLACKSMITH_CHARGES:
                return UiResources.PERK_BONUS_BLACKSMITH_CHARGES_DESC;
            case WAR_ATTACK_TOKEN_BONUS:
                return UiResources.PERK_WAR_ATTACK_TOKEN_BONUS_DESC;
            case WAR_DEFENSE_TOKEN_BONUS:
                return UiResources.PERK_WAR_DEFENSE_TOKEN_BONUS_DESC;
            case FORTRESS_VICTORY_BONUS:
                return UiResources.PERK_FORTRESS_VICTORY_BONUS_DESC;
            case DUNGEON_TRAINING:
                return UiResources.PERK_DUNGEON_TRAINING_DESC;
            case BONUS_CAMPAIGN_XP:
                return UiResources.PERK_BONUS_CAMPAIGN_XP_DESC;
            case REDUCED_MERCENARY_TIMER:
                return UiResources.PERK_REDUCED_MERCENARY_TIMER_DESC;
            case PORTAL_LORDS_EASY_SLOTS:
                return UiResources.PERK_PORTAL_LORDS_EASY_SLOTS_DESC;
            case PORTAL_LORDS_AUTO_REFRESH:
                return UiResources.PERK_PORTAL_LORDS_AUTO_REFRESH_DESC;
            case INCREASED_RAID_TICKETS:
                return UiResources.PERK_INCREASED_RAID_TICKETS_DESC;
            case IMPROVED_GUILD_CHECKIN:
                return UiResources.PERK_IMPROVED_GUILD_CHECKIN_DESC;
            case EPIC_DUNGEON_SIGHT:
                return UiResources.PERK_EPIC_DUNGEON_SIGHT_DESC;
            case ENDLESS_DUNGEON_SIGHT:
                return UiResources.PERK_ENDLESS_DUNGEON_SIGHT_DESC;
            case BOSS_DUNGEON_SIGHT:
                return UiResources.PERK_BOSS_DUNGEON_SIGHT_DESC;
            case BOSS_TORCH_SIZE:
                return UiResources.PERK_BOSS_TORCH_SIZE_DESC;
            case ENDLESS_TORCH_SIZE:
                return UiResources.PERK_ENDLESS_TORCH_SIZE_DESC;
            case EPIC_TORCH_SIZE:
                return UiResources.PERK_EPIC_TORCH_SIZE_DESC;
            case CAMPAIGN_PURPLE_DROP_RATE:
                return UiResources.PERK_CAMPAIGN_PURPLE_DROP_RATE_DESC;
            case MERCHANT_DISCOUNT:
                return UiResources.PERK_MERCHANT_DISCOUNT_DESC;
            case WAR_MIDDLE_TOWER_BONUS:
                return UiResources.PERK_WAR_MIDDLE_TOWER_BONUS_DESC;
            case EPIC_GEAR_SHOP_SLOTS:
                return UiResources.PERK_EPIC_GEAR_SHOP_SLOTS_DESC;
            case MIDDLE_MAGE_TOWER_LEVEL:
            case TOP_MAGE_TOWER_LEVEL:
            case BOTTOM_MAGE_TOWER_LEVEL:
            case TOP_TIER_1_TOWER_LEVEL:
            case BOTTOM_TIER_1_TOWER_LEVEL:
            case MIDDLE_TIER_1_TOWER_LEVEL:
            case TOP_TIER_2_TOWER_LEVEL:
            case BOTTOM_TIER_2_TOWER_LEVEL:
            case TOP_TIER_3_TOWER_LEVEL:
            case BOTTOM_TIER_3_TOWER_LEVEL:
            case KEEP_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL_DESC;
            case NO_RAID_TICKET_COST:
                return UiResources.PERK_NO_RAID_TICKET_COST_DESC;
            default:
                return type.name();
        }
    }



    /**
     * Decides whether a navigation entry shows a badge. No screen, badges turned off, or a locked
     * unlock feature give false at once; otherwise each screen runs its own test against the
     * current user. Some cases have side effects on each call: CONTESTS can send a flag change and
     * ROYAL_TOURNAMENT can request tournament data.
     */
    public static boolean hasNotification(NavigationEntry entry) {
        if (entry.screen == null) {
            return false;
        } else if (!com.prirevik.voxelgo.game.combat.NotificationBadges.areBadgesEnabled()) {
            // Global switch: with badges disabled, no entry shows one.
            return false;
        } else if (entry.unlockFeature != null && !com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(entry.unlockFeature, app.SupportUtils.game.getUser())) {
            // A locked feature hides the badge whatever its screen's state.
            return false;
        } else {
            com.prirevik.voxelgo.game.objects.PlayerData player = app.SupportUtils.game.getUser();
            switch (entry.screen) {
                case ACHIEVEMENTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasUnclaimedWeeklyReward(player);
                }
                case CHALLENGES: {
                    // Base challenges need CHALLENGES_1. Once HONOR_CHALLENGES_1 is unlocked, the
                    // magic and physical damage trials count too, and any one available challenge
                    // lights the badge.
                    com.prirevik.voxelgo.game.specialevent.EventBonusManager triBonusState = com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig();
                    if (!com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(com.prirevik.voxelgo.game.data.misc.UnlockFeature.CHALLENGES_1, player)) {
                        return false;
                    } else if (com.prirevik.voxelgo.game.data.misc.UnlockableStats.isUnlocked(com.prirevik.voxelgo.game.data.misc.UnlockFeature.HONOR_CHALLENGES_1, player)) {
                        return isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_FURY, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_MAGIC_DAMAGE, triBonusState)
                                || isChallengeAvailable(BattleMode.CHALLENGES_PHYSICAL_DAMAGE, triBonusState);
                    } else {
                        return isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, triBonusState) || isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, triBonusState) || isChallengeAvailable(BattleMode.CHALLENGES_FURY, triBonusState);
                    }
                }
                case COLLECTIONS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasCollectionQuestProgress(player, QuestStats.getAllQuestIds());
                }
                case CONTESTS: {
                    // Clear the "seen" flag once the active contest has started and the player has no contest events
                    if (com.prirevik.voxelgo.game.combat.EventSchedules.getActiveContest() != null) {
                        // When a contest is active, the player has no contest events and the
                        // contest's start has passed on the server clock, the seen flag is reset
                        // to false through ServerRequests. With events present, the empty branch
                        // sends nothing.
                        if (com.prirevik.voxelgo.game.combat.EventSchedules.getContestEvents(player).size() > 0) {
                        } else if (com.prirevik.voxelgo.game.combat.EventSchedules.getPlayerStartTime(com.prirevik.voxelgo.game.combat.EventSchedules.getActiveContest()) <= com.prirevik.voxelgo.util.TimeUtil.serverNow()) {
                            com.prirevik.voxelgo.game.ServerRequests.setFlag(com.prirevik.voxelgo.game.objects.AccountFlag.HAS_SEEN_NEW_CONTEST, false);
                        }
                    }
                    // The badge shows when the user has not seen the contest and has events, or
                    // when the separate red-dot flag is set.
                    if (!app.SupportUtils.game.getUser().hasAccountFlag(com.prirevik.voxelgo.game.objects.AccountFlag.HAS_SEEN_NEW_CONTEST) && com.prirevik.voxelgo.game.combat.EventSchedules.getContestEvents(player).size() > 0) {
                        return true;
                    } else if (app.SupportUtils.game.getUser().hasAccountFlag(com.prirevik.voxelgo.game.objects.AccountFlag.CONTESTS_SHOW_RED_DOT)) {
                        return true;
                    }
                    return false;
                }
                case CHESTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasCurrencyAlert(player);
                }
                case CRYPT: {
                    return com.prirevik.voxelgo.game.combat.CryptBattles.canEnterCrypt(player);
                }
                case EXPEDITION: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasUnclaimedBonuses(player);
                }
                case FACTIONS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasNewsAlert();
                }
                case GUILDS: {
                    // An available mercenary lights the badge on its own; otherwise a guild
                    // check-in claimable at server time does.
                    if (com.prirevik.voxelgo.game.combat.MercenaryHelper.isMercenaryAvailable(player)) {

                    } else if (app.SupportUtils.canClaimGuildCheckin(player, com.prirevik.voxelgo.util.TimeUtil.serverNow())) {
                        return true;
                    } else {
                        return false;
                    }
                    // Reached only when a mercenary is available.
                    return true;
                }
                case HERO_MANAGEMENT: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasPendingOffers(player);
                }
                case MAILBOX: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasIncompleteAchievements(player);
                }
                case MERCHANT: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasTraderNotification(player);
                }
                case MOUNTAIN: {
                    return com.prirevik.voxelgo.game.combat.GameModes.hasAvailableMountain(player, com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig());
                }
                case ROYAL_TOURNAMENT: {
                    // Missing tournament data triggers a request.
                    if (app.SupportUtils.game.getTournamentData() == null) {
                        com.prirevik.voxelgo.game.ServerRequests.getRoyalTournament();
                    }
                    // The alert is read whether or not a request was just made.
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasRoyalTournamentAlert();
                }
                case SIGN_IN: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasDailyBadge(player);
                }
                case TREE_OF_DEVOTION: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasSpecialEventClaim(player);
                }
                case WAR: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasGuildDungeonAlert();
                }
                case QUESTS: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasQuestClaimable(player);
                }
                case BATTLE_ARENA: {
                    return com.prirevik.voxelgo.game.combat.NotificationBadges.hasArenaAlert(player, com.prirevik.voxelgo.game.combat.EventSchedules.getPrimaryConfig());
                }
            }
            // Screens without a case never show a badge.
            return false;
        }
    }


    /**
     * Unknown modes reuse the fury icon.
     */
    public static String getChallengeIconPath(BattleMode type) {
        if (type == BattleMode.CHALLENGES_FINESSE) {
            return "base/challenges/icon_finesse";
        } else if (type == BattleMode.CHALLENGES_FOCUS) {
            return "base/challenges/icon_focus";
        } else if (type == BattleMode.CHALLENGES_FURY) {
            return "base/challenges/icon_fury";
        } else if (type == BattleMode.CHALLENGES_MAGIC_DAMAGE) {
            return "common/common/honor_magic_damage_trial";
        } else if (type == BattleMode.CHALLENGES_PHYSICAL_DAMAGE) {
            return "common/common/honor_physical_damage_trial";
        } else {
            return "base/challenges/icon_fury";
        }
    }


    /**
     * Both ends go through formatCompact: 1,500,000 and 2,000,000 become 1.5 and 2 in
     * MILLIONS_FORMAT text before going into rangeText.
     */
    public static CharSequence formatIntRange(int min, int max, String labelText) {
        return UiResources.rangeText.format(formatCompact((long) min), formatCompact((long) max), labelText);
    }


    /**
     * Each supported code point maps to a region in the external emoji atlas. Two code points
     * share the _786 region. Anything else, or a region the skin lacks, gives null.
     */
    public static String getEmojiPathForCodePoint(AtlasSkin SKIN, int codePoint) {
        // Returns null before looking at the code point when the emoji atlas is unavailable.
        if (!ensureUiLoadedInternal("ui/external_emojis.atlas", true)) {
            return null;
        }
        String retVal;
        switch (codePoint) {
            case 9785:
                retVal = "external_emojis/external_emojis/_785";
                break;
            case 9786:
                retVal = "external_emojis/external_emojis/_786";
                break;
            case 128512:
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case 128513:
                retVal = "external_emojis/external_emojis/_28513";
                break;
            case 128514:
                retVal = "external_emojis/external_emojis/_28514";
                break;
            case 128515:
                retVal = "external_emojis/external_emojis/_28515";
                break;
            case 128516:
                retVal = "external_emojis/external_emojis/_28516";
                break;
            case 128517:
                retVal = "external_emojis/external_emojis/_28517";
                break;
            case 128518:
                retVal = "external_emojis/external_emojis/_28518";
                break;
            case 128521:
                retVal = "external_emojis/external_emojis/_28521";
                break;
            case 128522:
                retVal = "external_emojis/external_emojis/_28522";
                break;
            case 128523:
                retVal = "external_emojis/external_emojis/_28523";
                break;
            case 128524:
                retVal = "external_emojis/external_emojis/_28524";
                break;
            case 128525:
                retVal = "external_emojis/external_emojis/_28525";
                break;
            case 128526:
                retVal = "external_emojis/external_emojis/_28526";
                break;
            case 128527:
                retVal = "external_emojis/external_emojis/_28527";
                break;
            case 128528:
                retVal = "external_emojis/external_emojis/_28528";
                break;
            case 128529:
                retVal = "external_emojis/external_emojis/_28529";
                break;
            case 128530:
                retVal = "external_emojis/external_emojis/_28530";
                break;
            case 128531:
                retVal = "external_emojis/external_emojis/_28531";
                break;
            case 128532:
                retVal = "external_emojis/external_emojis/_28532";
                break;
            case 128533:
                retVal = "external_emojis/external_emojis/_28533";
                break;
            case 128534:
                retVal = "external_emojis/external_emojis/_28534";
                break;
            case 128535:
                retVal = "external_emojis/external_emojis/_28535";
                break;
            case 128536:
                retVal = "external_emojis/external_emojis/_28536";
                break;
            case 128537:
                retVal = "external_emojis/external_emojis/_28537";
                break;
            case 128538:
                retVal = "external_emojis/external_emojis/_28538";
                break;
            case 128539:
                retVal = "external_emojis/external_emojis/_28539";
                break;
            case 128540:
                retVal = "external_emojis/external_emojis/_28540";
                break;
            case 128541:
                retVal = "external_emojis/external_emojis/_28541";
                break;
            case 128542:
                retVal = "external_emojis/external_emojis/_28542";
                break;
            case 128543:
                retVal = "external_emojis/external_emojis/_28543";
                break;
            case 128544:
                retVal = "external_emojis/external_emojis/_28544";
                break;
            case 128545:
                retVal = "external_emojis/external_emojis/_28545";
                break;
            case 128546:
                retVal = "external_emojis/external_emojis/_28546";
                break;
            case 128547:
                retVal = "external_emojis/external_emojis/_28547";
                break;
            case 128548:
                retVal = "external_emojis/external_emojis/_28548";
                break;
            case 128549:
                retVal = "external_emojis/external_emojis/_28549";
                break;
            case 128550:
                retVal = "external_emojis/external_emojis/_28550";
                break;
            case 128551:
                retVal = "external_emojis/external_emojis/_28551";
                break;
            case 128552:
                retVal = "external_emojis/external_emojis/_28552";
                break;
            case 128553:
                retVal = "external_emojis/external_emojis/_28553";
                break;
            case 128554:
                retVal = "external_emojis/external_emojis/_28554";
                break;
            case 128555:
                retVal = "external_emojis/external_emojis/_28555";
                break;
            case 128556:
                retVal = "external_emojis/external_emojis/_28556";
                break;
            case 128557:
                retVal = "external_emojis/external_emojis/_28557";
                break;
            case 128558:
                retVal = "external_emojis/external_emojis/_28558";
                break;
            case 128559:
                retVal = "external_emojis/external_emojis/_28559";
                break;
            case 128560:
                retVal = "external_emojis/external_emojis/_28560";
                break;
            case 128561:
                retVal = "external_emojis/external_emojis/_28561";
                break;
            case 128562:
                retVal = "external_emojis/external_emojis/_28562";
                break;
            case 128563:
                retVal = "external_emojis/external_emojis/_28563";
                break;
            case 128564:
                retVal = "external_emojis/external_emojis/_28564";
                break;
            case 128565:
                retVal = "external_emojis/external_emojis/_28565";
                break;
            case 128566:
                retVal = "external_emojis/external_emojis/_28566";
                break;
            case 128577:
                retVal = "external_emojis/external_emojis/_28577";
                break;
            case 128578:
                // This code point reuses the region of 9786.
                retVal = "external_emojis/external_emojis/_786";
                break;
            case 128579:
                retVal = "external_emojis/external_emojis/_28579";
                break;
            case 128580:
                retVal = "external_emojis/external_emojis/_28580";
                break;
            case 129296:
                retVal = "external_emojis/external_emojis/_29296";
                break;
            case 129297:
                retVal = "external_emojis/external_emojis/_29297";
                break;
            case 129299:
                retVal = "external_emojis/external_emojis/_29299";
                break;
            case 129300:
                retVal = "external_emojis/external_emojis/_29300";
                break;
            case 129303:
                retVal = "external_emojis/external_emojis/_29303";
                break;
            case 129315:
                retVal = "external_emojis/external_emojis/_29315";
                break;
            case 129316:
                retVal = "external_emojis/external_emojis/_29316";
                break;
            default:
                retVal = null;
        }
        // Unknown code point.
        if (retVal == null) {
            return null;
        } else if (!SKIN.hasResourceOfType(retVal, TextureRegion.class)) {
            // Mapped, but absent from the skin.
            return null;
        } else {
            return retVal;
        }
    }


    /**
     * Exact, case-sensitive match on the smiley text. Several spellings share a region, and every
     * target is a region that getEmojiPathForCodePoint also uses. Unknown text, a missing region
     * or a failed atlas load gives null.
     */
    public static String getEmojiPathForSmiley(AtlasSkin SKIN, String smiley) {
        String retVal;
        if (!ensureUiLoadedInternal("ui/external_emojis.atlas", true)) {
            return null;
        }
        switch (smiley) {
            case ">:(":
                retVal = "external_emojis/external_emojis/_28544";
                break;
            case "=]":
            case ":)":
                retVal = "external_emojis/external_emojis/_786";
                break;
            case "(=":
            case "(:":
            case "[=":
                retVal = "external_emojis/external_emojis/_28579";
                break;
            case ">.<":
            case "><":
                retVal = "external_emojis/external_emojis/_28534";
                break;
            case "=[":
            case ":(":
                retVal = "external_emojis/external_emojis/_785";
                break;
            case "=(":
                retVal = "external_emojis/external_emojis/_785";
                break;
            case ":O":
            case ":o":
                retVal = "external_emojis/external_emojis/_28558";
                break;
            case ":P":
            case ":p":
                retVal = "external_emojis/external_emojis/_28539";
                break;
            case ";P":
            case ";p":
                retVal = "external_emojis/external_emojis/_28540";
                break;
            case "=D":
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case "=/":
            case ":/":
                retVal = "external_emojis/external_emojis/_28533";
                break;
            case "XD":
                retVal = "external_emojis/external_emojis/_28518";
                break;
            case ":D":
                retVal = "external_emojis/external_emojis/_28512";
                break;
            case ";)":
                retVal = "external_emojis/external_emojis/_28521";
                break;
            case "B]":
            case "B)":
                retVal = "external_emojis/external_emojis/_28526";
                break;
            case "=)":
                retVal = "external_emojis/external_emojis/_786";
                break;
            case ":*":
                retVal = "external_emojis/external_emojis/_28537";
                break;
            case ";*":
                retVal = "external_emojis/external_emojis/_28536";
                break;
            case ":'(":
                retVal = "external_emojis/external_emojis/_28546";
                break;
            case ":|":
                retVal = "external_emojis/external_emojis/_28528";
                break;
            default:
                retVal = null;
        }
        if (retVal == null) {
            return null;
        } else if (!SKIN.hasResourceOfType(retVal, TextureRegion.class)) {
            return null;
        } else {
            return retVal;
        }
    }


    /**
     * A challenge counts as available only when three checks pass: the mode is available for the
     * user, the play counter has chances left, and any cooldown has run out.
     */
    public static boolean isChallengeAvailable(BattleMode challengeMode, com.prirevik.voxelgo.game.specialevent.EventBonusManager triBonusState) {
        // First gate: the mode must be available for the current user under the given bonus state.
        if (!com.prirevik.voxelgo.game.combat.GameModes.isAvailable(challengeMode, app.SupportUtils.game.getUser(), triBonusState)) {
            return false;
        } else {
            String playCountKey = com.prirevik.voxelgo.game.combat.GameModes.getPlayCounterKey(challengeMode);
            // A null counter key reads as 0 chances, so such a mode is never available.
            boolean hasEnergy = (playCountKey == null ? 0 : com.prirevik.voxelgo.game.combat.DailyLimits.getRemainingChances(app.SupportUtils.game.getUser(), playCountKey, triBonusState))
                    != 0;
            if (!hasEnergy) {
                return false;
            } else {
                AttackType cooldownKey = com.prirevik.voxelgo.game.combat.GameModes.getCooldownKey(challengeMode);
                // The stored currency value minus server now gives the time left. A stored 1,000
                // with now 1,200 gives -200 and passes; no cooldown key gives 0, which also
                // passes.
                long cooldown = (cooldownKey == null ? 0L : app.SupportUtils.game.getUser().getCurrency(cooldownKey) - com.prirevik.voxelgo.util.TimeUtil.serverNow());
                return cooldown <= 0L;
            }
        }
    }


    /**
     * Uses the map's environment atlas region when that atlas is already loaded and has the
     * region. Otherwise, or on a GdxRuntimeException, it returns the skin's default panel
     * background.
     */
    public static Drawable getEnvironmentBackground(AtlasSkin SKIN, BattleMapType mapType) {
        try {
            EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(mapType);
            // Only checks whether the atlas is loaded; it does not start a load.
            if (!app.SupportUtils.game.getAssetManager().isLoaded(data.atlasRegion.getAtlasPath(), TextureAtlas.class)) {
                return SKIN.getDrawable("base/panels/background");
            }
            AtlasRegion region = app.SupportUtils.game.getAssetManager().get(data.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(data.atlasRegion
                    .getRegionName());
            if (region != null) {
                return new TextureRegionDrawable(region);
            }
        } catch (GdxRuntimeException ex) {
            // Logged with the map type, then the default background is used.
            Gdx.app.error("UIHelper", "Could not load background " + mapType);
        }

        return SKIN.getDrawable("base/panels/background");
    }


    /**
     * Height that keeps the drawable's aspect at the given width: 200×100 at width 50 gives 25. A
     * drawable with zero minimum width gives an infinite or NaN result.
     */
    public static float getScaledHeight(Drawable drawable, float fitWidth) {
        return fitWidth / drawable.getMinWidth() * drawable.getMinHeight();
    }


    /**
     * Sets the label to the number with the shared two-decimal format. Unlike the format methods,
     * this does not call initFormats, so numberFormat must already exist. The icon comes first
     * whatever labelFirst says.
     */
    public static Table createLabeledIconRow(AtlasSkin SKIN, String iconPath, long number, Label label, boolean labelFirst) {
        label.setText(numberFormat.format(number));
        return createIconLabelRow(SKIN, iconPath, label, false);
    }


    /**
     * The value text uses formatCompact; total goes to WidgetFactory.contentLabelSized as its
     * second argument.
     */
    public static Table createRatioLabelRow(AtlasSkin SKIN, String iconPath, int value, int total, boolean labelFirst) {
        Label label = WidgetFactory.contentLabelSized(formatCompact((long) value), total);
        return createIconLabelRow(SKIN, iconPath, label, labelFirst);
    }


    /**
     * The icon is fitted into a box 1000 wide and 1.25 times the label's preferred height, so the
     * height limits it and the width follows the region's aspect. Example: a square icon next to a
     * 20-pixel label becomes 25×25.
     */
    public static Table createIconLabelRow(AtlasSkin SKIN, String drawablePath, Label label, boolean labelFirst) {
        Table table = new Table();
        // 3 dp of space between the icon and the label.
        table.defaults().space(scaleDp(3.0F));
        Image iconImage = new Image(SKIN.getDrawable(drawablePath), Scaling.fit);
        iconImage.setSize(1000.0F, label.getPrefHeight() * 1.25F);
        // layout makes the Image compute imageWidth and imageHeight from the fit scaling before
        // they are read below.
        iconImage.layout();
        if (labelFirst) {
            table.add(label);
            table.add(iconImage).size(iconImage.getImageWidth(), iconImage.getImageHeight());
        } else {
            table.add(iconImage).size(iconImage.getImageWidth(), iconImage.getImageHeight());
            table.add(label);
        }

        return table;
    }


    /**
     * English output is the month name plus DisplayStringUtil.ordinalSuffix of the day of the
     * month (Calendar field 5). Other languages use the locale's day-then-month pattern, such as
     * "03 mars". The calendar uses the device's default time zone.
     */
    public static String formatMonthDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Only English uses the month-plus-ordinal form.
        if (com.prirevik.voxelgo.util.LocaleFlags.currentLanguage() == com.prirevik.voxelgo.errors.Language.ENGLISH) {
            return new SimpleDateFormat("MMMM", com.prirevik.voxelgo.util.LocaleFlags.currentLocale()).format(calendar.getTime()) + " " + com.prirevik.voxelgo.util.DisplayStringUtil
                    .ordinalSuffix(calendar.get(5));
        } else {
            return new SimpleDateFormat("dd MMMM", com.prirevik.voxelgo.util.LocaleFlags.currentLocale()).format(calendar.getTime());
        }
    }


    /**
     * Delegates the conversion to MessageConverter.
     */
    public static UnitData convertToGameObject(HeroSummary messageObject) {
        return MessageConverter.toBattleStateFromStage(messageObject);
    }



    /**
     * The listed war buffs have dedicated text resources. Any other buff falls back to a string
     * built by getPerkLabel from its war bonus key, so new buff types still yield a label.
     */
    public static CharSequence getWarAspectLabel(WarBuffType aspect) {
        switch (aspect) {
            case MIDDLE_TOWER_ATTACK_BUFF:
                return UiResources.spriteSlot228;
            case MIDDLE_TOWER_HP_BUFF:
                return UiResources.spriteSlot231;
            case WAR_AVENGER:
                return UiResources.spriteSlot225;
            case WAR_CRIT:
                return UiResources.spriteSlot227;
            case WAR_FLAWLESS:
                return UiResources.spriteSlot230;
            case WAR_BLEED:
                return UiResources.spriteSlot226;
            case WAR_ASPECT_DAMAGE:
                return UiResources.spriteSlot224;
            case WAR_PREPARED:
                return UiResources.spriteSlot233;
            case WAR_TENACIOUS:
                return UiResources.spriteSlot234;
            case WAR_CURSED_TOUCH:
                return UiResources.spriteSlot232;
            case WAR_VIGOR_MORTIS:
                return UiResources.spriteSlot235;
            default:
                return getPerkLabel(WarStats.getWarBonusKey(aspect));
        }
    }


    /**
     * The icon comes from the guild perk tied to the buff's war bonus key, so it follows the same
     * timed-perk and war-version rules.
     */
    public static String getWarAspectIconPath(WarBuffType aspect) {
        return getPerkIconPath(WarStats.getWarBonusKey(aspect));
    }


    /**
     * Both branches include the guild time for the zone.
     */
    public static CharSequence getTimeZoneLabel(TimeZone timeZone) {

        // Exact ID match; other GMT IDs go through the offset branch.
        if (timeZone.getID().equals("Etc/GMT+0")) {
            return UiResources.uiResource347.format("GMT+0", TimeUtil.getGuildTime(timeZone.getID()));
        } else {
            // getRawOffset is in milliseconds and ignores daylight saving.
            return UiResources.handle147.format(DisplayStringUtil.clockText(timeZone.getRawOffset()), TimeUtil.getGuildTime(timeZone.getID()));
        }
    }


    /**
     * Trapped chests look like chests; the forge and unlisted types show their enum name.
     */
    public static CharSequence getDungeonTileLabel(DungeonObjectType type) {
        switch (type) {
            case TRAP_CHEST:
            case CHEST:
                return UiResources.chestIcon;
            case ENTRANCE_PORTAL:
                return UiResources.entrancePortalIcon;
            case EXIT_PORTAL:
                return UiResources.exitPortalIcon;
            case SHRINE:
                return UiResources.shrineIcon;
            case WELL:
                return UiResources.wellIcon;
            case BATTLE:
                return UiResources.battleIcon;
            case BOSS_BATTLE:
                return UiResources.bossBattleIcon;
            case TRAP:
                return UiResources.trapIcon;
            case BLACKSMITH_FORGE:
            default:
                return type.name();
        }
    }


    /**
     * Unlisted tiles give an empty path.
     */
    public static String getDungeonTileIconPath(DungeonObjectType type) {
        switch (type) {
            case TRAP_CHEST:
            case CHEST:
                return "external_dungeon/external_dungeon/Minimap_Treasure";
            case ENTRANCE_PORTAL:
                return "external_dungeon/external_dungeon/Minimap_Portal_Orange";
            case EXIT_PORTAL:
                return "external_dungeon/external_dungeon/Minimap_Portal_Blue";
            case SHRINE:
                return "external_dungeon/external_dungeon/Minimap_Shrine";
            case WELL:
                return "external_dungeon/external_dungeon/Minimap_Well_Blue";
            case BATTLE:
                return "external_dungeon/external_dungeon/Minimap_Combat";
            case BOSS_BATTLE:
                return "external_dungeon/external_dungeon/Minimap_Boss";
            case TRAP:
                return "external_dungeon/external_dungeon/Minimap_Trap";
            case BLACKSMITH_FORGE:
                return "external_dungeon/external_dungeon/Minimap_Blacksmith";
            default:
                return "";
        }
    }


    /**
     * Room effects grouped into health, utility and sight buff icons and damage, health, utility
     * and sight debuff icons; unknown effects get a white square.
     */
    public static String getBuffIconPath(RoomEffectType effect) {
        switch (effect) {
            case MAJOR_HEAL:
            case REVIVE:
            case DEATH_SHIELD:
                return "external_dungeon/external_dungeon/Buff_Health";
            case BLESS:
            case ENERGY_SOURCE:
            case DOUBLE_DROPS:
            case TRAP_DISARM:
                return "external_dungeon/external_dungeon/Buff_Utility";
            case LIGHT:
            case SCOUT:
            case HEIGHTENED_TRAP_SENSE:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case EXPLOSION:
            case DEATH:
            case WEAKENING_CURSE:
            case FLOOR_IS_LAVA:
                return "external_dungeon/external_dungeon/debuff_damage";
            case CRIPPLING_CURSE:
            case POISONED_WATER:
            case HEALING_CURSE:
                return "external_dungeon/external_dungeon/debuff_health";
            case ENERGY_DRAIN:
            case CURSE:
            case ENERGY_WIPE:
                return "external_dungeon/external_dungeon/debuff_utility";
            case DARKNESS:
                return "external_dungeon/external_dungeon/debuff_sight";
            case MEMORY_LEAK:
                return "external_dungeon/external_dungeon/trap_memory_leak";
            default:
                return "common/common/white_square";
        }
    }


    /**
     * Perk upgrades use the same four dungeon buff icons; unlisted perks get a white square.
     */
    public static String getUpgradeIconPath(PerkType perk) {
        switch (perk) {
            case HP_UPGRADE:
            case MAJOR_HEAL:
            case REVIVE:
            case GRAND_REVIVE:
                return "external_dungeon/external_dungeon/Buff_Health";
            case INCREASE_SIGHT:
            case IDENTIFY_ELIXIR:
            case TRAP_IMMUNE:
            case TRAP_SENSE:
            case REVEAL_MAP:
            case ENDURING_FLAME:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case DAMAGE_UPGRADE:
            case RAT_TRAP:
            case POISON_TIPS:
            case ASPECT_BOOST_FURY:
            case ASPECT_BOOST_FOCUS:
            case ASPECT_BOOST_FINESSE:
            case BURNING_AURA:
            case TURN_UNDEAD:
            case MINION_MURDERER:
                return "external_dungeon/external_dungeon/Buff_Damage";
            case SHARD_GAIN:
            case EPIC_GEAR_SHARD_GAIN:
            case ENERGY_FILL:
            case ENERGY_GEN:
            case CLEANSE:
            case DIVINE_INSPIRATION:
            case LOCK_PICK_PROFICIENCY:
            case DOT_PROTECTION:
            case GHOST:
            case TORCHLIGHT:
            case BLESSING_OF_CURSE:
                return "external_dungeon/external_dungeon/Buff_Utility";
            default:
                return "common/common/white_square";
        }
    }


    /**
     * Trap icons by combat effect; JACKPOT uses the good-trap icon.
     */
    public static String getTrapIconPath(CombatEffectType type) {
        switch (type) {
            case DAMAGE:
                return "external_dungeon/external_dungeon/trap_damage";
            case SILENCE:
                return "external_dungeon/external_dungeon/trap_silence";
            case BLIND:
                return "external_dungeon/external_dungeon/trap_blind";
            case MEMORY_LEAK:
                return "external_dungeon/external_dungeon/trap_memory_leak";
            case JACKPOT:
                return "external_dungeon/external_dungeon/trap_good";
            case STUN:
                return "external_dungeon/external_dungeon/trap_stun";
            case DISABLE:
                return "external_dungeon/external_dungeon/trap_disable";
            case ENERGY:
                return "external_dungeon/external_dungeon/trap_energy";
            default:
                return "common/common/white_square";
        }
    }


    /**
     * Shrine, well and trap statuses grouped into the dungeon buff and debuff icons, plus two
     * item-specific icons; unlisted statuses give an empty path.
     */
    public static String getShrineItemIconPath(DungeonStatus type) {
        switch (type) {
            case SHRINE_INCREASE_SIGHT:
            case SHRINE_TRAP_SENSE:
            case SHRINE_TRAP_IMMUNE:
            case ENCHANTED_TORCH_ITEM:
            case SHRINE_REVEAL_MAP:
            case SHRINE_IDENTIFY_ELIXIR:
            case WELL_LIGHT:
            case WELL_SCOUT:
            case WELL_HEIGHTENED_TRAP_SENSE:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case SHRINE_DAMAGE_UPGRADE:
            case SHRINE_RAT_TRAP:
            case SHRINE_POISON_TIPS:
            case SHRINE_ASPECT_BOOST_FURY:
            case SHRINE_ASPECT_BOOST_FOCUS:
            case SHRINE_ASPECT_BOOST_FINESSE:
            case SHRINE_BURNING_AURA:
            case SHRINE_MINION_MURDERER:
            case SHRINE_TURN_UNDEAD:
                return "external_dungeon/external_dungeon/Buff_Damage";
            case SHRINE_HP_UPGRADE:
                return "external_dungeon/external_dungeon/Buff_Health";
            case WELL_DARKNESS:
            case TRAP_BLINDED:
                return "external_dungeon/external_dungeon/debuff_sight";
            case WELL_WEAKENING_CURSE:
            case WELL_FLOOR_IS_LAVA:
                return "external_dungeon/external_dungeon/debuff_damage";
            case WELL_ENERGY_DRAIN:
            case TRAP_STUNNED:
            case WELL_DISABLED_SKILL_BLUE:
            case WELL_DISABLED_SKILL_GREEN:
            case WELL_DISABLED_SKILL_PURPLE:
            case WELL_DISABLED_SKILL_WHITE:
            case WELL_DISABLED_SKILL_RED:
            case WELL_DISABLED_SKILL_GEAR_1:
            case TRAP_DISABLED_SKILL_BLUE:
            case TRAP_DISABLED_SKILL_GREEN:
            case TRAP_DISABLED_SKILL_PURPLE:
            case TRAP_DISABLED_SKILL_WHITE:
            case TRAP_DISABLED_SKILL_RED:
            case TRAP_DISABLED_SKILL_GEAR_1:
                return "external_dungeon/external_dungeon/debuff_utility";
            case WELL_CRIPPLING_CURSE:
            case WELL_POISONED_WATER:
            case WELL_HEALING_CURSE:
                return "external_dungeon/external_dungeon/debuff_health";
            case TRAP_SILENCED:
            case WELL_DEATH_SHIELD:
            case WELL_DOUBLE_DROPS:
            case SHRINE_LOCK_PICK_PROFICIENCY:
            case SHRINE_DOT_PROTECTION:
            case SHRINE_DIVINE_INSPIRATION:
            case SHRINE_BLESSING_OF_CURSE:
            case SHRINE_ENERGY_GEN:
            case WELL_TRAP_DISARM:
            case SHRINE_ENDURING_FLAME:
            case SHRINE_GHOST:
            case SHRINE_TORCHLIGHT:
                return "external_dungeon/external_dungeon/Buff_Utility";
            case BOOTS_OF_SPEED_ITEM:
                return "external_dungeon/external_dungeon/Buff_Boots_of_Speed";
            case DOUBLE_GEAR_DROP_ITEM:
                return "external_dungeon/external_dungeon/Buff_Double_Drop";
            default:
                return "";

        }
    }


    /**
     * FINESSE, NONE and any other power share the finesse border.
     */
    public static String getPortallordBorderPath(PowerType power) {
        switch (power) {
            case FOCUS:
                return "external_faction/external_faction/portallords_focus_notification_border";
            case FURY:
                return "external_faction/external_faction/portallords_fury_notification_border";
            default:
                return "external_faction/external_faction/portallords_finesse_notification_border";

        }
    }


    /**
     * Same grouping as getPortallordBorderPath, for the notification effects.
     */
    public static EffectAtlas getPortallordNotificationAsset(PowerType power) {
        switch (power) {
            case FOCUS:
                return EffectAtlas.focus_notification;
            case FURY:
                return EffectAtlas.fury_notification;
            default:
                return EffectAtlas.finesse_notification;
        }
    }


    /**
     * Looks up the frame's color name in the Colors registry; a name not registered gives white.
     * Both are shared instances, not copies.
     */
    public static Color getHeroPortraitColor(LootItemKind buttonFrame) {
        Color c = Colors.get(buttonFrame.getColorName());
        return c == null ? Color.WHITE : c;
    }


    /**
     * The frame path for an avatar's border, or null when the avatar keeps the default border and
     * so shows no frame.
     */
    public static String getAvatarFramePath(LootItemKind borderType) {
        // DEFAULT and null both mean no frame.
        if (borderType == null || borderType == LootItemKind.DEFAULT) {
            return null;
        }
        return getHeroPortraitBorderPath(borderType);
    }

    /**
     * Uses the external border when one resolves, or the base frame otherwise.
     */
    public static String getHeroPortraitBorderPath(LootItemKind buttonFrame) {
        String pth = getExternalPortraitBorderPath(buttonFrame);
        // An empty string is treated like null.
        if (pth == null || pth.isEmpty()) {
            return "base/hero_portrait/hero_button_frame";
        }
        return pth;
    }


    public static String getNarratorFramePath(HintCharacter hc) {
        switch (hc) {

            case STOICK:
                // The external narrator atlas is loaded on demand. If ensureUiLoadedInternal reports
                // failure, the built-in blank frame is returned, because a region path in an atlas
                // that failed to load would not resolve.
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                } else {
                    return "external_narrators/external_narrators/narrator_stoick_frame";
                }
            // Frames for some characters are in the base atlas and return without loading
            // external_narrators.
            case DUMBLEDORE:
                return "base/narrators/narrator_dumbledore_frame";
            case GIRL_BACK_HOME_EVIL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                } else {
                    return "external_narrators/external_narrators/narrator_girl_back_home_evil_frame";
                }
            case GIRL_BACK_HOME:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                } else {
                    return "external_narrators/external_narrators/narrator_girl_back_home_frame";
                }
            case PROF_MCGONAGALL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_prof_mcgonagall_frame";
            case PRINCESS_BUTTERCUP:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_princess_buttercup_frame";
            case NECROMANCER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_necromancer_frame";
            case PALADIN:
                return "base/narrators/narrator_icon_paladin_frame";
            case EVIL_MCGONAGALL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_prof_mcgonagall_evil_frame";
            case PUMBAA:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_pumbaa_frame";
            case SWASHBUCKLER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_swashbuckler_frame";
            case ANTIHERO:
                return "base/narrators/narrator_antihero_frame";
            case CHOSEN_ONE:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_lion_knight";
            case DRAGON_LADY:
                return "base/narrators/narrator_dragon_lady_frame";

            case GRUG_EVIL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_evil_grug_frame";
            case HULK:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_hulk_frame";

            case PURPLE_ACOLYTE:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_acolyte_purple_frame";

            case HOUSE:
                return "base/narrators/narrator_house_frame";

            case MOTHER_NATURE:
                return "base/narrators/narrator_mother_nature_frame";

            case EVIL_SILHOUETTE:
                return "base/narrators/narrator_unknown_entity_frame";
            case HAPPY_CROWD:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_group";
            case UNICORN:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_unicorn";
            case SATYR_FOX:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_wile_e_coyote";
            case KRYSTAL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_krystal";
            case SALTY_MERC:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_salty_merc";
            case SCARRED_BRAWLER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_scarred_brawler";
            case HIGHWAYMAN:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_highwayman";
            case ENGINEER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_engineer";
            case HERMIT:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_yoda";
            case SERPENT_KING:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_serpent_king";
            case ALCHEMIST:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_alchemist";
            case NOOB_HERO:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_noob";
            case MINOTAUR:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_minotaur";
            case PESKY_PIXIE:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_pixie";
            case JELLY_CUBE:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_jellycube";
            case HARE_RAISER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/Narrator_HareRaiser";
            case SHINY_SPINY:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_geodehedgehog";
            case ORACLE:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_oracle";
            case SOUL_PHOENIX:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_heart_phoenix";
            case EXILED_EMPRESS:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_voodoo_princess";
            case DRAMA_LLAMA:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_drama_llama";
            case BROGUE_ROWMAN:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_brogue_rowman";
            case MASS_DESTRUCTION:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_mass_destruction";
            case TABBIGAIL:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_tabbigail";
            case SEPIA_BROGUE_ROWMAN:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_brogue_rowman_sepia";
            case SEPIA_ELDER_MOHAWK:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_elder_mohawk_sepia";
            case AQUAMANCER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_water_mage";
            case GATE_KEEPER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_portal_architect";
            case GRANNY_GARDENER:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_GrannyGardener";
            case SAGE_OF_WISDOM:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_icon_SageOfWisdom";
            case HOLLOW_KING:
                if (!ensureUiLoadedInternal("ui/external_narrators.atlas", true)) {
                    return "base/narrators/narrator_none";
                }
                return "external_narrators/external_narrators/narrator_hollow_king";
            case NONE:
                // NONE returns the blank frame without any atlas load.
                return "base/narrators/narrator_none";
            // Characters with no case of their own still call ensureUiLoadedInternal, with the same
            // arguments, before falling back to the blank frame. Removing this call would change
            // when that atlas gets loaded.
            default:
                // Other characters still trigger loading of the external narrator atlas
                ensureUiLoadedInternal("ui/external_narrators.atlas", true);
                return "base/narrators/narrator_none";
        }
    }


    /**
     * Loads external_portrait on demand; a failed load or an item with no asset name gives the
     * base frame.
     */
    private static String getExternalPortraitBorderPath(LootItemKind itemKind) {
        if (!ensureUiLoadedInternal("ui/external_portrait.atlas", true)) {
            return "base/hero_portrait/hero_button_frame";
        }

        // The asset name selects the border region inside the external portrait atlas.
        String itemName = ExternalItemAssetStats.getAssetName(itemKind);
        if (itemName != null) {
            return UIAssetHelper.getExternalBorderAssetPath(itemName);
        } else {
            return "base/hero_portrait/hero_button_frame";
        }

    }



    /**
     * A fixed region for each item type: base guild icons, base epic art, or external item and
     * skill art. None of these branches loads an atlas, and types without a case go to the
     * fallback at the end.
     */
    public static String getItemAssetPath(ItemType item) {
        switch (item) {

            case CAP:
                return "base/guild_icons/Item_LevelCap";
            case HEART:
                return "base/guild_icons/Item_CrystalHeart";

            case ARCANE_CODEX:
                return "external_items/external_items/item_arcane_codex";
            case ARTISANS_TOUCH:
                return "external_items/external_items/item_artisans_touch";
            case BANES_BREATH:
                return "external_items/external_items/item_banes_breath";
            case BERSERKERS_FRENZY:
                return "external_items/external_items/item_berserkers_frenzy";
            case CONQUERORS_WRATH:
                return "external_items/external_items/item_conquerors_wrath";
            case DEEP_HAMMER:
                return "external_items/external_items/item_deep_hammer";
            case DEPLETED_SHARD:
                return "external_items/external_items/item_depleted_shard";
            case DWARVEN_BLADE:
                return "external_items/external_items/item_dwarven_blade";
            case ELEMENTALIST_CANE:
                return "external_items/external_items/item_elementalist_cane";
            case ENDLESS_HOURGLASS:
                return "external_items/external_items/item_endless_hourglass";
            case EYE_OF_THE_KEEN:
                return "external_items/external_items/item_eye_of_the_keen";
            case HEROES_EDGES:
                return "external_items/external_items/item_heroes_edges";
            case KATHOS_ROOT:
                return "external_items/external_items/item_kathos_root";
            case LEATHER_BANDOLIER:
                return "external_items/external_items/item_leather_bandolier";
            case LUNESTRA_MIRROR:
                return "external_items/external_items/item_lunestra_mirror";
            case LUNESTRAS_BRILLIANCE:
                return "external_items/external_items/item_lunestras_brilliance";
            case LUNESTRAS_OCULUS:
                return "external_items/external_items/item_lunestras_oculus";
            case MALIKS_SIGNET:
                return "external_items/external_items/item_maliks_signet";
            case ORB_OF_ELEMENTS:
                return "external_items/external_items/item_orb_of_elements";
            case RAVENCLAW_FETISH:
                return "external_items/external_items/item_ravenclaw_fetish";
            case RING_OF_INSIGHT:
                return "external_items/external_items/item_ring_of_insight";
            case ROD_OF_CUNNING:
                return "external_items/external_items/item_rod_of_cunning";
            case SCRIBES_JOURNAL:
                return "external_items/external_items/item_scribes_journal";
            case SERPENTS_KISS:
                return "external_items/external_items/item_serpents_kiss";
            case SERRATED_DAGGER:
                return "external_items/external_items/item_serrated_dagger";
            case SINNERS_REMORSE:
                return "external_items/external_items/item_sinners_remorse";
            case VANQUISHER_AMULET:
                return "external_items/external_items/item_vanquisher_amulet";

            case HAPPYPOTAMUS_EPIC:
                return "base/epic/BABY_HIPPO_EPIC";
            case BROGUE_ROWMAN_EPIC:
                return "base/epic/BROGUE_ROWMAN_EPIC";
            case TABBIGAIL_EPIC:
                return "base/epic/TABBIGAIL_EPIC";

            case LEFT_CUFFLINK:
                return "external_items/external_items/Item_LeftCufflink";
            case RIGHT_CUFFLINK:
                return "external_items/external_items/Item_RightCufflink";
            case DWARVEN_GOLF_CLUB:
                return "external_items/external_items/Item_DwarvenGolfClub";
            case DWARVEN_LAWN_GNOME:
                return "external_items/external_items/Item_LawnGnome";
            case BAKLAVA:
                return "external_items/external_items/Item_Baklava";
            case BEARDS_BIWEEKLY:
                return "external_items/external_items/Item_BeardsBiweekly";
            case HAMMER:
                return "external_items/external_items/Item_Hammer";
            case BATTERING_RAM:
                return "external_items/external_items/Item_BatteringRam";
            case BATTLEFAX:
                return "external_items/external_items/Item_Battlefax";
            case GOATEE:
                return "external_items/external_items/Item_Goatee";
            case LAVA_LOAFERS:
                return "external_items/external_items/Item_LavaLoafers";
            case CRAB_SHIELD:
                return "external_items/external_items/Item_CrabShield";
            case HEELS_OF_QUESTIONING:
                return "external_items/external_items/Item_HeelsOfQuesting";
            case COLD_HAMMER:
                return "external_items/external_items/Item_ColdHammer";
            case VAMPIRE_CRYSTAL:
                return "external_items/external_items/Item_VampireCrystal";
            case SECURIKITTY:
                return "external_items/external_items/Item_Securikitty";
            case MURAL_HELM:
                return "external_items/external_items/Item_MuralHelm";
            case SKULL_GROG:
                return "external_items/external_items/Item_SkullGrog";
            case CAT_A_PULT:
                return "external_items/external_items/Item_CataPult";
            case GLOW_BOW:
                return "external_items/external_items/Item_GlowBow";
            case BEAR_CLAW:
                return "external_items/external_items/Item_BearClaw";
            case DRAGON_RING:
                return "external_items/external_items/Item_DragonRing";
            case DWARVEN_TRIKE:
                return "external_items/external_items/Item_DwarvenTrike";
            case LUCKY_COINS:
                return "external_items/external_items/Item_luckyCoins";
            case OCTOPOTION:
                return "external_items/external_items/Item_Octopotion";
            case CANDY_SWORDS:
                return "external_items/external_items/Item_CandySwords";
            case HARE_RAISER_EPIC:
                return "base/epic/VAMPIRE_BUNNY_EPIC";
            case SPROUT_PHOENIX_EPIC:
                return "base/epic/EARTH_PHOENIX_EPIC";
            case SHINY_SPINY_EPIC:
                return "base/epic/GEODE_HEDGEHOG_EPIC";
            case CRIMSON_CULTIST_EPIC:
                return "base/epic/BLOOD_MAGE_EPIC";
            case PRIZE_FIGHTER_EPIC:
                return "base/epic/BRAWLER_EPIC";
            case SOUL_PHOENIX_EPIC:
                return "base/epic/HEART_PHOENIX_EPIC";
            case EXILED_EMPRESS_EPIC:
                return "base/epic/VOODOO_PRINCESS_EPIC";
            case DRAMA_LLAMA_EPIC:
                return "base/epic/DRAMA_LLAMA_EPIC";
            case TUBBY_TRAVELLER_EPIC:
                return "base/epic/PANDA_MAGE_EPIC";
            case VALKYRIE_EPIC:
                return "base/epic/VALKYRIE_EPIC";
            case FLINT_LOCK_EPIC:
                return "base/epic/DEATH_NINJA_EPIC";
            case GREEN_BANDIT_EPIC:
                return "base/epic/BIG_GAME_HUNTER_EPIC";
            case MACABRE_MEDIC_EPIC:
                return "base/epic/PLAGUE_DOCTOR_EPIC";
            case BOUNCING_BASHER_EPIC:
                return "base/epic/KANGAROO_EPIC";
            case QUEEN_BRUJA_EPIC:
                return "base/epic/QUEEN_BRUJA_EPIC";
            case BAA_ZOOKA_EPIC:
                return "base/epic/ROCKET_SHEEP_EPIC";
            case SHORT_STACK_EPIC:
                return "base/epic/PANCAKES_EPIC";
            case FROST_BITER_EPIC:
                return "base/epic/YETI_EPIC";
            case SASSY_SLASHER_EPIC:
                return "base/epic/MUSKETEER_EPIC";
            case FATHER_FOREST_EPIC:
                return "base/epic/ENT_EPIC";
            case BONE_BARRON_EPIC:
                return "base/epic/SKELLYKING2_EPIC";
            case EVIL_SILLY_STRAW:
                return "external_items/external_items/Item_EvilSillyStraw";
            case WIZARDS_COMB:
                return "external_items/external_items/Item_WizardsComb";
            case NOBILITEA:
                return "external_items/external_items/Item_Nobilitea";
            case PUNCHING_GLOVE:
                return "external_items/external_items/Item_PunchingGlove";
            case HAIL_FLAIL:
                return "external_items/external_items/Item_HailFlail";
            case TEDDY_BEAR_BACKPACK:
                return "external_items/external_items/Item_TeddyBearBackpack";
            case MISSING_PUZZLE_PIECE:
                return "external_items/external_items/Item_MissingPuzzlePiece";
            case CAT_TOY:
                return "external_items/external_items/Item_CatToy";
            case PET_ROCK:
                return "external_items/external_items/Item_PetRock";
            case FISH_FOSSIL:
                return "external_items/external_items/Item_FishFossil";
            case HOT_CHOCOLATE:
                return "external_items/external_items/Item_HotChocolate";
            case BUBBLE_GUN:
                return "external_items/external_items/Item_BubbleGun";
            case WAVING_WAND:
                return "external_items/external_items/Item_WavingWand";
            case KEYCHAIN_FRYING_PAN:
                return "external_items/external_items/item_KeychainFryingPan";
            case TREE_AMULET:
                return "external_items/external_items/Item_TreeAmulet";
            case BUBBLE_WRAP_ARMOR:
                return "external_items/external_items/Item_BubbleWrap";

            case UNICORN_EPIC:
                return "base/epic/SPARKLE_PONY_EPIC";
            case SCARRED_BRAWLER_EPIC:
                return "base/epic/SCARRED_BRAWLER_EPIC";
            case REBEL_EPIC:
                return "base/epic/REBEL_EPIC";
            case WRAITH_EPIC:
                return "base/epic/GRAVE_WRAITH_EPIC";
            case ENGINEER_EPIC:
                return "base/epic/ENGINEER_EPIC";

            case GREAT_APE:
                return "external_items/external_items/item_great_ape";
            case DRAGON_KING:
                return "external_items/external_items/item_dragon_king";
            case GRAND_MONARCH:
                return "external_items/external_items/item_grand_monarch";

            case SKILL_RAGE:
                return "external_skills/external_skills/skill_rage";

            case SERPENT_KING_EPIC:
                return "external_items/external_items/SERPENT_KING_EPIC";
            case WARP_MAGE_EPIC:
                return "external_items/external_items/SORCERESS_EPIC";

            case SKILL_HEAVY:
                return "external_items/external_items/SKILL_HEAVY";

            case LION_KNIGHT_EPIC:
                return "external_items/external_items/LION_KNIGHT_EPIC";

            case WRAITH_SKILL1:
                return "external_skills/external_skills/Wraith_Skill1";

            case SKILL_MANA_VAMPIRE:
                return "external_skills/external_skills/skill_mana_hound";

            case OWLBEAR_SKILL1:
                return "external_skills/external_skills/Owlbear_Skill1";
            case NOOBHERO_SKILL1:
                return "external_skills/external_skills/NoobHero_Skill1";
            case ENGINEER_SKILL2:
                return "external_skills/external_skills/Engineer_Skill2";
            case PROFESSORMCGONAGALL_SKILL2:
                return "external_skills/external_skills/ProfessorMcgonagall_Skill2";
            case PUMBAA_SKILL1:
                return "external_skills/external_skills/Pumbaa_skill1";

            case EMB_OF_BEES:
                return "base/guild_icons/item_emblem_of_bees";
            case EMB_OF_DRAGON:
                return "base/guild_icons/item_emblem_of_dragons";
            case EMB_OF_DUCKS:
                return "base/guild_icons/item_emblem_of_ducks";
            case EMB_OF_ELEMENTS:
                return "base/guild_icons/item_emblem_of_elements";
            case EMB_OF_GEARS:
                return "base/guild_icons/item_emblem_of_gears";
            case EMB_OF_HEROES:
                return "base/guild_icons/item_emblem_of_heroes";
            case EMB_OF_KINGS:
                return "base/guild_icons/item_emblem_of_kings";
            case EMB_OF_MAGIC:
                return "base/guild_icons/item_emblem_of_magic";
            case EMB_OF_NECROMANCY:
                return "base/guild_icons/item_emblem_of_necromancy";

            case SHRINE_GODDESS:
                return "base/guild_icons/GuildIcon_ShrineGoddess";
            case FOREST_MASTER:
                return "base/guild_icons/GuildIcon_ForestMaster";
            case DUNGEON_LORD:
                return "base/guild_icons/GuildIcon_DungeonLord";

            case SMILE_POTION:
                return "external_items/external_items/Item_SmilePotion";
            case RULER_SWORD:
                return "external_items/external_items/Item_SwordOfTheRuler";
            case HOT_PEPPER:
                return "external_items/external_items/Item_HotPepper";
            case RIGHT_ICE:
                return "external_items/external_items/Item_RightIce";
            case ELF_WINE:
                return "external_items/external_items/Item_ElfWine";
            case GREMLIN_LIGHTER:
                return "external_items/external_items/Item_GremlinLighter";
            case LOUDSPEAKER_SWORD:
                return "external_items/external_items/Item_LoudspeakerSword";
            case CROW_ARROW:
                return "external_items/external_items/Item_CrowArrow";
            case ICED_TEA:
                return "external_items/external_items/Item_GlassofIcedTea";

            case WISP_GEAR_1_EPIC:
                return "base/epic/WISP_EPIC";
            case SCARRED_BRAWLER_GEAR_1_EPIC:
                return "base/epic/SCARRED_BRAWLER_EPIC";
            case CHOSEN_ONE_GEAR_1_EPIC:
                return "base/epic/CHOSEN_ONE_EPIC";
            case TIMELY_HAMMER:
                return "external_items/external_items/Item_TimelyHammer";
            case TENTACLE_SUSHI:
                return "external_items/external_items/Item_TentacleSushi";
            case HATCHED_DRAGON_EGG:
                return "external_items/external_items/Item_HatchedDragonEgg";
            case TOKEN_ANTLERS:
                return "external_items/external_items/Item_TokenAntlers";
            case CYBERSAURUS_PLATE:
                return "external_items/external_items/Item_CybersaurusPlate";
            case RAIN_BOW:
                return "external_items/external_items/Item_RainBow";
            case CLEAVER:
                return "external_items/external_items/Item_Cleaver";
            case GREETING_ICE:
                return "external_items/external_items/Item_GreetingIce";
            case FOUNDERS_CROWN:
                return "external_items/external_items/Item_FoundersCrown";
            case ANCIENT_FREEZE:
                return "external_items/external_items/Item_AncientFrieze";

            case SCALE_ARMOR:
                return "external_items/external_items/Item_ScaleArmor";
            case BATTLE_NEEDLE:
                return "external_items/external_items/Item_BattleNeedle";
            case HORSE_BOOTS:
                return "external_items/external_items/Item_Horseboots";
            case SADDLE:
                return "external_items/external_items/Item_Saddle";
            case LEFT_SANDAL:
                return "external_items/external_items/Item_LeftSandal";
            case RIGHT_SANDAL:
                return "external_items/external_items/Item_RightSandal";
            case TWO_SANDALS:
                return "external_items/external_items/Item_TwoSandals";
            case VAMPIRE_BAT:
                return "external_items/external_items/Item_VampireBat";
            case SINISTER_CHOCOLATE:
                return "external_items/external_items/Item_SinisterChocolate";
            case CLUB_SANDWICH:
                return "external_items/external_items/Item_ClubSandwich";
            case RED_HERRING:
                return "external_items/external_items/Item_RedHerring";
            case WINGED_ZIPPER:
                return "external_items/external_items/Item_WingedZipper";
            case TACTICAL_ORIGAMI:
                return "external_items/external_items/Item_TacticalOrigami";
            case SKELETON_CHART:
                return "external_items/external_items/Item_SkeletonChart";
            case OFFICIAL_SEAL:
                return "external_items/external_items/Item_OfficialSeal";
            case KNIFED_BOOK:
                return "external_items/external_items/Item_KnifedBook";
            case WHIRLY_GIG:
                return "external_items/external_items/Item_WhirlyGig";
            case COW_KNIFE:
                return "external_items/external_items/Item_CowKnife";
            case PRESERVED_HAMMER:
                return "external_items/external_items/Item_PreservedHammer";
            case STORM_CLOUD_SHOULDERPADS:
                return "external_items/external_items/Item_StormCloudShoulderPads";
            case RIGHT_GLOVE:
                return "external_items/external_items/Item_RightGlove";
            case LEFT_GLOVE:
                return "external_items/external_items/Item_LeftGlove";
            case PAIR_OF_GLOVES:
                return "external_items/external_items/Item_PairOfGloves";
            case SAFE_TOKEN:
                return "external_items/external_items/Item_SafeToken";
            case DRAGON_SCALE:
                return "external_items/external_items/Item_DragonScale";
            case LOST_LETTER:
                return "external_items/external_items/Item_LostLetter";
            case CACKLING_CAULDRON:
                return "external_items/external_items/Item_CacklingCauldron";
            case JESTERS_HAT:
                return "external_items/external_items/Item_JestersHat";
            case STAINED_GLASS:
                return "external_items/external_items/Item_StainedGlass";
            case ELIXER_OF_YOUTH:
                return "external_items/external_items/Item_ElixirOfYouth";
            case SPIKED_SADDLE:
                return "external_items/external_items/Item_SpikedSaddle";
            case TELESCOPIC_AXE:
                return "external_items/external_items/Item_TelescopicAxe";
            case CRISSCROSS_BOW:
                return "external_items/external_items/Item_CrisscrossBow";
            case MEAT_MALLET:
                return "external_items/external_items/Item_MeatMallet";
            case SAILING_JAVELIN:
                return "external_items/external_items/Item_SailingJavelin";
            case PAPER_CHAINMAIL:
                return "external_items/external_items/Item_PaperChainmail";
            case KITE_SHIELD:
                return "external_items/external_items/Item_KiteShield";

            case AIR_ELEMENTAL_EPIC:
                return "external_items/external_items/AIR_ELEMENTAL_EPIC";
            case ANTIHERO_EPIC:
                return "base/epic/ANTIHERO_EPIC";
            case BABY_MECH_EPIC:
                return "base/epic/BABY_MECH_EPIC";
            case BIG_AND_SILENT_EPIC:
                return "external_items/external_items/BIG_AND_SILENT_EPIC";
            case DARK_GUARD_EPIC:
                return "base/epic/DARK_GUARD_EPIC";
            case DRAGONKIN_EPIC:
                return "base/epic/DRAGONKIN_EPIC";
            case ENGINEER_2_EPIC:
                return "base/epic/ENGINEER_EPIC";
            case GELATINOUS_CUBE_EPIC:
                return "base/epic/GELATINOUS_CUBE_EPIC";
            case GRUG_EPIC:
                return "base/epic/GRUG_EPIC";
            case HIGHWAYMAN_EPIC:
                return "base/epic/HIGHWAYMAN_EPIC";
            case HOUSE_EPIC:
                return "base/epic/HOUSE_EPIC";
            case HULK_EPIC:
                return "base/epic/HULK_EPIC";
            case ICEBERG_EPIC:
                return "base/epic/ICEBERG_EPIC";
            case KATNISS_EPIC:
                return "base/epic/KATNISS_EPIC";
            case LADY_KNIFE_FIGHTER_EPIC:
                return "base/epic/LADYKNIFEFIGHTER_EPIC";
            case LEGOLASS_EPIC:
                return "base/epic/LEGOLASS_EPIC";
            case LIGHT_WARDEN_EPIC:
                return "base/epic/LIGHT_WARDEN_EPIC";
            case MAGIC_KNIGHT_EPIC:
                return "base/epic/MAGIC_KNIGHT_EPIC";
            case MAGIC_SHREK_EPIC:
                return "base/epic/MAGIC_SHREK_EPIC";
            case MASS_DESTRUCTION_EPIC:
                return "base/epic/MASS_DESTRUCTION_EPIC";
            case NECROMANCER_EPIC:
                return "base/epic/NECROMANCER_EPIC";
            case NOOB_HERO_EPIC:
                return "base/epic/NOOB_HERO_EPIC";
            case OLD_ALCHEMIST_EPIC:
                return "base/epic/OLD_ALCHEMIST_EPIC";
            case ORB_DWARF_EPIC:
                return "external_items/external_items/ORB_DWARF_EPIC";
            case OWLBEAR_EPIC:
                return "base/epic/OWLBEAR_EPIC";
            case PANTHER_STALKER_EPIC:
                return "external_items/external_items/PANTHER_STALKER_EPIC";
            case PIXIE_EPIC:
                return "base/epic/PIXIE_EPIC";
            case PRINCESS_BUTTERCUP_EPIC:
                return "external_items/external_items/PRINCESS_BUTTERCUP_EPIC";
            case PROFESSOR_MCGONAGALL_EPIC:
                return "base/epic/PROFESSOR_MCGONAGALL_EPIC";
            case PUMBAA_EPIC:
                return "base/epic/PUMBAA_EPIC";
            case SIREN_EPIC:
                return "external_items/external_items/SIREN_EPIC";
            case SPARK_PHOENIX_EPIC:
                return "external_items/external_items/SURGE_PHOENIX_EPIC";
            case SPLASH_PHOENIX_EPIC:
                return "external_items/external_items/SPLASH_PHOENIX_EPIC";
            case STOICK_EPIC:
                return "base/epic/STOICK_EPIC";
            case STORM_WIZARD_EPIC:
                return "base/epic/STORM_WIZARD_EPIC";
            case SIZZLE_PHOENIX_EPIC:
                return "external_items/external_items/SPARK_PHEONIX_EPIC";
            case SWASHBUCKLER_EPIC:
                return "base/epic/SWASHBUCKLER_EPIC";
            case THE_BEAST_EPIC:
                return "base/epic/THE_BEAST_EPIC";
            case THE_GRIZZ_EPIC:
                return "base/epic/THE_GRIZZ_EPIC";
            case TURTLE_SAMURAI_EPIC:
                return "external_items/external_items/TURTLE_SAMURAI_EPIC";
            case TWIN_TRACKERS_EPIC:
                return "base/epic/TWIN_TRACKERS_EPIC";
            case VETERAN_CAPTAIN_EPIC:
                return "base/epic/VETERANCAPTAIN_EPIC";
            case VIKING_SHIELDMAIDEN_EPIC:
                return "base/epic/VIKING_SHIELDMAIDEN_EPIC";
            case VIPER_PRINCE_EPIC:
                return "external_items/external_items/VIPER_PRINCE_EPIC";
            case WAR_BLADE_EPIC:
                return "base/epic/WAR_BLADE_EPIC";
            case WATER_ELEMENTAL_EPIC:
                return "base/epic/WATER_ELEMENTAL_EPIC";
            case WILE_E_COYOTE_EPIC:
                return "base/epic/WILE_E_COYOTE_EPIC";
            case WILLOW_DRUID_EPIC:
                return "base/epic/WILLOW_DRUID_EPIC";
            case WORGEN_EPIC:
                return "base/epic/WORGEN_EPIC";
            case YODA_EPIC:
                return "base/epic/YODA_EPIC";
            case SKELETON_KING_EPIC:
                return "base/epic/SKELETON_KING_EPIC";
            case DEMON_BOOK_EPIC:
                return "base/epic/DEMON_BOOK_EPIC";
            case CLERIC_EPIC:
                return "base/epic/CLERIC_EPIC";
        }

        // Items without a fixed path fall back to the hero epic icon or the loot item icon
        if (item.name().contains("EPIC")) {
            // A name containing EPIC is tried as a HeroType of the same name, with null as the
            // fallback, and getGearEpicIcon turns null into the unavailable icon. getItemIconPath
            // can call back here for emblems, so the two methods are mutually recursive.
            return getGearEpicIcon(AdNetwork.tryValueOf(HeroType.class, item.name(), null));
        } else {
            // Other names are looked up with EnumParser as a LootItemKind of the same name.
            return getItemIconPath(EnumParser.lookup(LootItemKind.class, item.name()));
        }
    }

    /*
     * Static helpers for UI asset paths and display text.
     */

    
    public static String essencePath(HeroRole role, RarityTier tier, int upgradeLevel) {
        // Index into 15 essence steps: the tier's distance above RED, clamped at 0 and wrapped mod
        // 15. Each animal covers three indexes. Example: four tiers above RED → 4 → the second
        // animal.
        int index = Math.max(0, tier.ordinal() - RarityTier.RED.ordinal()) % 15;
        // Any positive upgradeLevel replaces the tier index with upgradeLevel × 3 − 1: 3 → 8 → the
        // third animal, 6 → 17 → the default, the first animal.
        if (upgradeLevel > 0) {
            index = upgradeLevel * 3 - 1;
        }
        // TANK, DAMAGE and SUPPORT each have their own animal set.
        if (role == HeroRole.TANK) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_tank_beetle";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_tank_elephant";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_tank_hippo";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_tank_lion";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_tank_turtle";
            }
        } else if (role == HeroRole.DAMAGE) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_damage_wolf";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_damage_eagle";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_damage_shark";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_damage_wild_boar";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_damage_cat";
            }
        } else if (role == HeroRole.SUPPORT) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_support_owl";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_support_fox";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_support_frog";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_support_otter";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_support_squirrel";
            }
        } else {
            // CONTROL and any other role use the wild essence set.
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_wild_chameleon";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_wild_llama";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_wild_platypus";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_wild_honey_badger";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_wild_butterfly";
            }
        }
    }


    /**
     * A positive upgradeLevel always gives BG_2, plain or wild depending on wild.
     */
    public static String essenceBackgroundPath(RarityTier tier, boolean wild, int upgradeLevel) {
        if (upgradeLevel > 0) {
            if (wild) {
                return "base/red_progression/wild_essence_BG_2";
            } else {
                return "base/red_progression/essence_BG_2";
            }
        } else if ((tier.ordinal() - UnitStats.getCappedRarity(tier).ordinal()) % 3 == 0) {
            // Otherwise the tier's distance above its capped rarity, mod 3, picks BG_0, BG_1 or
            // BG_2: distance 4 → 1 → BG_1. A negative distance leaves a negative remainder and
            // lands on BG_2.
            if (wild) {
                return "base/red_progression/wild_essence_BG_0";
            } else {
                return "base/red_progression/essence_BG_0";
            }
        } else if ((tier.ordinal() - UnitStats.getCappedRarity(tier).ordinal()) % 3 == 1) {
            if (wild) {
                return "base/red_progression/wild_essence_BG_1";
            } else {
                return "base/red_progression/essence_BG_1";
            }
        } else {
            if (wild) {
                return "base/red_progression/wild_essence_BG_2";
            } else {
                return "base/red_progression/essence_BG_2";
            }
        }
    }

    
    /**
     * Tiers below GOLD get the thin frame; from GOLD up, the power picks the color.
     */
    public static String portraitFramePath(RarityTier tier, PowerType power, int count) {
        if (tier.ordinal() < RarityTier.GOLD.ordinal()) {
            return "base/gear_state/item_frame_thin";
        }
        switch (power) {
            case FINESSE:
                // count 0 gives the gold frame, and any other count the ascension frame.
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_bluea";
                }
                return "base/red_progression/portrait_essence_ascension_blue";
            case FOCUS:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_greena";
                }
                return "base/red_progression/portrait_essence_ascension_green";
            case FURY:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_reda";
                }
                return "base/red_progression/portrait_essence_ascension_red";
            case NONE:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_purplea";
                }
                return "base/red_progression/portrait_essence_ascension_purple";
            default:
                return "base/gear_state/item_frame_thin";
        }
    }

    
    /**
     * Signed text through formatSignedFloat, such as 12.5 → "+12.5", wrapped in the role's stat
     * template; roles without a template get the bare text. Zero prints as +0 because this path
     * has no zero case.
     */
    public static String roleStatText(HeroRole role, float boostPercent) {
        // Very large values come back already in a billions or millions template, and that text is
        // wrapped as it is.
        String rawText = formatSignedFloat(boostPercent);
        switch (role) {
            case DAMAGE:
                return UiResources.ROLE_DAMAGE_STAT.format(rawText);
            case SUPPORT:
                return UiResources.ROLE_SUPPORT_STAT.format(rawText);
            case TANK:
                return UiResources.ROLE_TANK_STAT.format(rawText);
            default:
                return rawText;
        }
    }

    
    /**
     * Adds a percent sign, so -3 gives "-3%"; only SUPPORT wraps it in a template.
     */
    public static String percentText(HeroRole role, float boostPercent) {
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT.format(rawText);
            default:
                return rawText;
        }
    }

    
    /**
     * Same text as percentText, with the bonus template for SUPPORT.
     */
    public static String percentBonusText(HeroRole role, float boostPercent) {
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT_BONUS.format(rawText);
            default:
                return rawText;
        }
    }

    
    /**
     * Same text as percentText, with the icon template for SUPPORT.
     */
    public static String percentIconText(HeroRole role, float boostPercent) {
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT_ICON.format(rawText);
            default:
                return rawText;
        }
    }


    /**
     * Icon for the skill's effect rule from SkillStats; unlisted rules give an empty path.
     */
    public static String damageTypeIconPath(AbilityType abilityType) {
        switch (SkillStats.getEffectRule(abilityType)) {
            case MAGICAL:
                return "base/red_progression/magic_damage";
            case PHYSICAL:
                return "base/red_progression/physical_damage";
            case TRUE:
                return "base/red_progression/true_damage";
            default:
                return "";
        }
    }

    
    /**
     * Both UnitStats checks true gives both resistances, only isGrantedAtStart gives magic, and
     * anything else gives physical.
     */
    public static String resistIconPath(UnitType unitType) {
        if (UnitStats.isGrantedAtStart(unitType) && UnitStats.isUnlockedByDefault(unitType)) {
            return "base/red_progression/both_resist";
        } else if (UnitStats.isGrantedAtStart(unitType)) {
            return "base/red_progression/magic_resist";
        } else {
            return "base/red_progression/physical_resist";
        }
    }


    /**
     * DEFAULT shows a red cross for no wings; unlisted types get the unavailable icon.
     */
    public static String wingsIconPath(PrestigeItemType wingsType) {
        switch (wingsType) {
            case PRESTIGE_BIRD_MACAW:
                return "base/prestige_item_icons/wings_parrot";
            case PRESTIGE_BIRD_WHITE:
                return "base/prestige_item_icons/wings_angel";
            case PRESTIGE_DOG_PACK:
                return "base/prestige_item_icons/wings_puppyretriever";
            case PRESTIGE_WING_BAT:
                return "base/prestige_item_icons/wings_bat";
            case PRESTIGE_BUTTERFLY_MONARCH:
                return "base/prestige_item_icons/wings_monarchbutterfly";
            case PRESTIGE_BUTTERFLY_RAINBOW:
                return "base/prestige_item_icons/wings_rainbowbutterfly";
            case DEFAULT:
                return "common/common/red_x_thin";
            default:
                return "base/gear_state/gear_unavailable";
        }
    }

    
    /**
     * Builds up to two lines. The collection line appears when the user has collection rewards for
     * the item and the collection bonus is positive. The set line, prefixed with a newline,
     * appears under the same conditions for sets. With only the set line, the text starts with
     * that newline. Bonuses are truncated to int, so 2.9 becomes 2.
     */
    public static String cosmeticStatText(LootItemKind itemType, AbilityType effectType) {
        int collectionBonus = (int) CosmeticsStats.getCollectionBonus(CosmeticSets.getCollectionGroup(effectType));
        int setBonus = (int) CosmeticsStats.getSetBonus(CosmeticSets.getSetGroup(effectType));
        String output = "";
        // Both reward checks run against the current user for this item.
        if (CosmeticSets.hasCollectionRewards(itemType, SupportUtils.game.getUser())) {
            String text01 = cosmeticBaseText(effectType);
            String colored01 = collectionBonus > 0 ? UiResources.COSMETIC_COLLECTION_LINE.format(text01) : "";
            output += colored01;
        }
        if (CosmeticSets.hasSetRewards(itemType, SupportUtils.game.getUser())) {
            String text02 = cosmeticBonusText(effectType);
            // The newline separates the set line from the collection line when both appear.
            String colored02 = setBonus > 0 ? "\n" + UiResources.COSMETIC_SET_LINE.format(text02) : "";
            output += colored02;
        }
        return output;
    }

    
    /**
     * Collection bonus text by effect type; a bonus of zero or less, or an unlisted type, gives an
     * empty string. BASE and HOLLOW share one template.
     */
    public static String cosmeticBaseText(AbilityType effectType) {
        int collectionBonus = (int) CosmeticsStats.getCollectionBonus(CosmeticSets.getCollectionGroup(effectType));
        if (collectionBonus <= 0) {
            return "";
        }
        switch (effectType) {
            case COSMETIC_BASE:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_ATTACK:
                return UiResources.COSMETIC_ATTACK_BONUS.format(collectionBonus);
            case COSMETIC_COOLDOWN_REDUCT:
                return UiResources.COSMETIC_COOLDOWN_COLLECTION_BONUS.format(collectionBonus);
            case COSMETIC_HOLLOW:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_STARTING_ENGERY:
                return UiResources.COSMETIC_STARTING_ENERGY_BONUS.format(collectionBonus);
            default:
                return "";
        }
    }

    
    /**
     * Same as cosmeticBaseText but with the set bonus, and the cooldown type uses its set
     * template.
     */
    public static String cosmeticBonusText(AbilityType effectType) {
        int collectionBonus = (int) CosmeticsStats.getSetBonus(CosmeticSets.getSetGroup(effectType));
        if (collectionBonus <= 0) {
            return "";
        }
        switch (effectType) {
            case COSMETIC_BASE:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_ATTACK:
                return UiResources.COSMETIC_ATTACK_BONUS.format(collectionBonus);
            case COSMETIC_COOLDOWN_REDUCT:
                return UiResources.COSMETIC_COOLDOWN_SET_BONUS.format(collectionBonus);
            case COSMETIC_HOLLOW:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_STARTING_ENGERY:
                return UiResources.COSMETIC_STARTING_ENERGY_BONUS.format(collectionBonus);
            default:
                return "";
        }
    }

    
    /**
     * Plays the sound and shows no background.
     */
    public static void showRewardsPopup(AtlasSkin context, Collection<RewardDrop> rewards) {
        showRewardsPopup(context, rewards, true, false);
    }

    
    /**
     * Zero has its own text instead of 0.
     */
    public static CharSequence formatCount(int count) {
        if (count == 0) {
            return UiResources.COUNT_NONE;
        }
        return UiResources.COUNT_FORMAT.format(count);
    }


    /**
     * GREAT and EPIC share the great effect, GOOD has its own, and anything else gets the normal
     * one.
     */
    public static EffectAtlas chestTapEffect(ItemRarity rarity) {
        switch (rarity) {
            case GREAT:
                return EffectAtlas.Chest_tapped_item_great;
            case EPIC:
                return EffectAtlas.Chest_tapped_item_great;
            case GOOD:
                return EffectAtlas.Chest_tapped_item_good;
            default:
                return EffectAtlas.Chest_tapped_item_normal;
        }
    }

    
    /**
     * Unlisted rarities get no text.
     */
    public static CharSequence chestRarityText(ItemRarity rarity) {
        switch (rarity) {
            case GREAT:
                return UiResources.RARITY_GREAT;
            case EPIC:
                return UiResources.RARITY_EPIC;
            case GOOD:
                return UiResources.RARITY_GOOD;
            default:
                return "";
        }
    }

    
    /**
     * Replaces the curly double quotes U+201C and U+201D with a straight double quote, and the
     * curly single quotes U+2018 and U+2019 with an apostrophe; other characters are kept.
     */
    public static String normalizeQuotes(String input) {
        return input.replace("\u201c", "\"").replace("\u201d", "\"").replace("\u2019", "'").replace("\u2018", "'");
    }



    /**
     * NONE and any other value use the NPC background.
     */
    public static String portraitBackgroundPath(PowerType tier) {
        switch (tier) {
            case FINESSE:
                return "base/hero_portrait/bg_finesse";
            case FOCUS:
                return "base/hero_portrait/bg_focus";
            case FURY:
                return "base/hero_portrait/bg_fury";
            default:
                return "base/hero_portrait/bg_npc";
        }
    }

    
    /**
     * Unlisted categories use the diamond chest as their icon.
     */
    public static String getShopCategoryIconPath(ShopCategory shopCategory) {
        switch (shopCategory) {
            case RESOURCES:
                return "external_guild_shop/external_guild_shop/icon_resources";
            case CHESTS:
                return "external_guild_shop/external_guild_shop/icon_chests";
            case CONSUMABLES:
                return "external_guild_shop/external_guild_shop/icon_consumables";
            case HEROES:
                return "external_guild_shop/external_guild_shop/icon_heroes";
            case GEAR:
                return "external_guild_shop/external_guild_shop/icon_gear";
            case COSMETICS:
                return "external_guild_shop/external_guild_shop/icon_cosmetics";
            default:
                return "common/common/chest_diamond_ajar";
        }
    }


    
    /**
     * GUARDIAN and any unlisted class get the default TANK_WARLORD art, the same pairing
     * getSkillPath uses for CLASS_GUARDIAN.
     */
    public static String heroClassPath(HeroClass heroClass) {
        switch (heroClass) {
            case SPIRITMANCER:
                return "base/red_progression/SUPPORT_SORCERER";
            case WARLOCK:
                return "base/red_progression/DAMAGE_DUELIST";
            case PALADIN:
                return "base/red_progression/TANK_PALADIN";
            case SPELLWARD:
                return "base/red_progression/SUPPORT_DRUID";
            case WARLORD:
                return "base/red_progression/DAMAGE_BARBARIAN";
            default:
                return "base/red_progression/TANK_WARLORD";
        }
    }

    
    /**
     * Icon counterpart of heroClassPath, with the _ICON suffix and the same default.
     */
    public static String heroClassIconPath(HeroClass heroClass) {
        switch (heroClass) {
            case SPIRITMANCER:
                return "base/red_progression/SUPPORT_SORCERER_ICON";
            case WARLOCK:
                return "base/red_progression/DAMAGE_DUELIST_ICON";
            case PALADIN:
                return "base/red_progression/TANK_PALADIN_ICON";
            case SPELLWARD:
                return "base/red_progression/SUPPORT_DRUID_ICON";
            case WARLORD:
                return "base/red_progression/DAMAGE_BARBARIAN_ICON";
            default:
                return "base/red_progression/TANK_WARLORD_ICON";
        }
    }

    
    public static String rainbowMinimapPath() {
        return "external_dungeon/external_dungeon/Minimap_Rainbow";
    }

    
    /**
     * Wells 1 to 21 each have a color; 0, negative numbers and numbers above 21 get the red well.
     */
    public static String minimapWellPath(int wellNumber) {
        switch (wellNumber) {
            case 1:
                return "external_dungeon/external_dungeon/Minimap_Well_Orange";
            case 2:
                return "external_dungeon/external_dungeon/Minimap_Well_Yellow";
            case 3:
                return "external_dungeon/external_dungeon/Minimap_Well_Green";
            case 4:
                return "external_dungeon/external_dungeon/Minimap_Well_Magenta";
            case 5:
                return "external_dungeon/external_dungeon/Minimap_Well_Chartreuse";
            case 6:
                return "external_dungeon/external_dungeon/Minimap_Well_White";
            case 7:
                return "external_dungeon/external_dungeon/Minimap_Well_Purple";
            case 8:
                return "external_dungeon/external_dungeon/Minimap_Well_Pink";
            case 9:
                return "external_dungeon/external_dungeon/Minimap_Well_Indigo";
            case 10:
                return "external_dungeon/external_dungeon/Minimap_Well_Blue";
            case 11:
                return "external_dungeon/external_dungeon/Minimap_Well_Teal";
            case 12:
                return "external_dungeon/external_dungeon/Minimap_Well_RosyBrown";
            case 13:
                return "external_dungeon/external_dungeon/Minimap_Well_DarkMagenta";
            case 14:
                return "external_dungeon/external_dungeon/Minimap_Well_DarkGreen";
            case 15:
                return "external_dungeon/external_dungeon/Minimap_Well_Mosque";
            case 16:
                return "external_dungeon/external_dungeon/Minimap_Well_AtomicTangerine";
            case 17:
                return "external_dungeon/external_dungeon/Minimap_Well_BritishRacingGreen";
            case 18:
                return "external_dungeon/external_dungeon/Minimap_Well_Violet";
            case 19:
                return "external_dungeon/external_dungeon/Minimap_Well_ButterflyBush";
            case 20:
                return "external_dungeon/external_dungeon/Minimap_Well_SemiSweetChocolate";
            case 21:
                return "external_dungeon/external_dungeon/Minimap_Well_SuvaGrey";
            default:
                return "external_dungeon/external_dungeon/Minimap_Well_Red";
        }
    }

    
    /**
     * Levels 1 to 14 map directly; any other value, 0 and negatives included, shows the level-15
     * badge.
     */
    public static String vipBadgePath(int vipLevel) {
        switch (vipLevel) {
            case 1:
                return "base/signin/vip1";
            case 2:
                return "base/signin/vip2";
            case 3:
                return "base/signin/vip3";
            case 4:
                return "base/signin/vip4";
            case 5:
                return "base/signin/vip5";
            case 6:
                return "base/signin/vip6";
            case 7:
                return "base/signin/vip7";
            case 8:
                return "base/signin/vip8";
            case 9:
                return "base/signin/vip9";
            case 10:
                return "base/signin/vip10";
            case 11:
                return "base/signin/vip11";
            case 12:
                return "base/signin/vip12";
            case 13:
                return "base/signin/vip13";
            case 14:
                return "base/signin/vip14";
            default:
                return "base/signin/vip15";
        }
    }

    
    /**
     * The same path getSkillPath returns as its fallback.
     */
    public static String unknownSkillIconPath() {
        return "base/hero_skills/skill_unknown";
    }
}
