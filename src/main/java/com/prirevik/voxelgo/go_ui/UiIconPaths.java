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
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.go_ui.resources.Language;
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
import com.prirevik.voxelgo.simulation.skills.FLINT_LOCK_Skill2$FlintLockEpicExecutionMark;
import com.prirevik.voxelgo.simulation.skills.GREEN_BANDIT_Skill2$GreenBanditEpicExecuteTarget;
import com.prirevik.voxelgo.simulation.skills.IPotentialExecuteTargetBuff;
import com.prirevik.voxelgo.simulation.skills.SPARKY_Skill2$SparkySkill2DoT;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.LocaleFlags;
import app.SupportUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public final class UiIconPaths {
    static {
        Logs.forCaller();
    }

    // densityScale is the screen density, never less than 1.
    private static float densityScale = Math.max(Gdx.graphics.getDensity(), 1f);

    private static DecimalFormat shortFormat;
    private static DecimalFormat numberFormat;
    private static DecimalFormat signedNumberFormat;
    private static DecimalFormat abbreviatedFormat;

    // ==================== WIDE SCREEN CACHE ====================
    // Computed from the screen size on first use and cached.

    private static Boolean wideScreenCache = null;
    private static Float wideScreenScale = null;

    /**
     * Converts a dp size to pixels using density, times the wide screen scale on wide screens.
     * Example: 30 dp at density 2 on a 650 dp screen gives 30 * 1.5 * 2 = 90.
     */
    public static float scaleDp(float baseDpSize) {
        if (UiIconPaths.isWideScreen()) {
            return wideScreenScale * baseDpSize * densityScale;
        }
        return baseDpSize * densityScale;
    }

    public static float getDensityScale() {
        return densityScale;
    }

    public static float widthPercent(float percent) {
        return (float) Gdx.graphics.getWidth() * percent * 0.01f;
    }

    public static float heightPercent(float percent) {
        return (float) Gdx.graphics.getHeight() * percent * 0.01f;
    }

    public static float getTopSafeInset() {
        PlatformBridge bridge = SupportUtils.game.getPlatform();
        if (bridge == null) return 0f;
        return bridge.getTopNotchHeight();
    }

    public static float getBottomSafeInset() {
        PlatformBridge bridge = SupportUtils.game.getPlatform();
        if (bridge == null) return 0f;
        return bridge.getBottomNotchNeight();
    }

    public static String formatCompactPrecise(long value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        // The long is converted to float, so values above about 16.7 million lose precision before
        // division; thresholds compare the float, not the exact long.
        float floatValue = (float) value;
        if (floatValue / 1.0E9f >= 1.0f) {
            return Language.BILLIONS_FORMAT.format(shortFormat.format(floatValue / 1.0E9f));
        }
        if (floatValue / 1000000.0f >= 1.0f) {
            return Language.MILLIONS_FORMAT.format(shortFormat.format(floatValue / 1.0E6f));
        }
        return shortFormat.format(value);
    }

    public static String formatCompact(long value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float floatValue = (float) value;
        if (floatValue / 1.0E9f >= 1.0f) {
            return Language.BILLIONS_FORMAT.format(numberFormat.format(floatValue / 1.0E9f));
        }
        if (floatValue / 1000000.0f >= 1.0f) {
            // Truncates to two decimals of millions before formatting so the value never rounds
            // up. Example: 1,239,999 becomes 1,230,000, shown as 1.23 millions rather than 1.24.
            double truncatedMillions = Math.floor((double) (floatValue / 10000.0f)) * 10000.0;
            return Language.MILLIONS_FORMAT.format(numberFormat.format((float) truncatedMillions / 1.0E6f));
        }
        return numberFormat.format(value);
    }

    public static String formatFull(long value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        return numberFormat.format(value);
    }

    public static String formatCompactFloat(float value) {
        if (numberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float f = value / 1.0E9f;
        if (f >= 1.0f) {
            return Language.BILLIONS_FORMAT.format(numberFormat.format(f));
        }
        f = value / 1000000.0f;
        if (f >= 1.0f) {
            return Language.MILLIONS_FORMAT.format(numberFormat.format(f));
        }
        return numberFormat.format(value);
    }

    public static String formatSigned(int value) {
        if (signedNumberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        // Zero skips the signed pattern so it prints without a plus sign.
        if (value == 0) {
            return UiIconPaths.formatCompact(value);
        }
        // Math.abs of Integer.MIN_VALUE stays negative, so that one value falls through to the
        // plain signed format.
        if (Math.abs(value) / 1.0E9f >= 1.0f) {
            return Language.BILLIONS_FORMAT.format(signedNumberFormat.format((float) value / 1.0E9f));
        }
        if (Math.abs(value) / 1000000.0f >= 1.0f) {
            return Language.MILLIONS_FORMAT.format(signedNumberFormat.format((float) value / 1.0E6f));
        }
        return signedNumberFormat.format(value);
    }

    public static String formatSignedFloat(float value) {
        if (signedNumberFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        if (Math.abs(value) / 1.0E9f >= 1.0f) {
            return Language.BILLIONS_FORMAT.format(signedNumberFormat.format(value / 1.0E9f));
        }
        if (Math.abs(value) / 1000000.0f >= 1.0f) {
            return Language.MILLIONS_FORMAT.format(signedNumberFormat.format(value / 1.0E6f));
        }
        return signedNumberFormat.format(value);
    }

    public static String formatAbbreviated(long value) {
        if (abbreviatedFormat == null) {
            UiIconPaths.initFormats(LocaleFlags.currentLocale());
        }
        float floatValue = (float) value;
        // Comparisons use the raw value, so negative numbers are never abbreviated and go to
        // formatCompact.
        if (floatValue >= 1.0E9f) {
            return abbreviatedFormat.format(floatValue / 1.0E9f) + Language.BILLIONS_SUFFIX;
        }
        if (floatValue >= 1000000.0f) {
            return abbreviatedFormat.format(floatValue / 1.0E6f) + Language.MILLIONS_SUFFIX;
        }
        if (floatValue >= 1000.0f) {
            return abbreviatedFormat.format(floatValue / 1000.0f) + Language.THOUSANDS_SUFFIX;
        }
        return UiIconPaths.formatCompact(value);
    }

    /**
     * Rebuilds every formatter for the given locale; the format methods call it lazily when their
     * formatter is still null.
     */
    public static void initFormats(Locale locale) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        // Only the exact locale string "fr" gets a space as grouping separator; regional variants
        // such as fr_FR keep the locale's own symbols.
        if (locale.toString().equals("fr")) {
            symbols.setGroupingSeparator(' ');
        }
        UiIconPaths.shortFormat = new DecimalFormat("###,###,###,###.#", symbols);
        UiIconPaths.numberFormat = new DecimalFormat("###,###,###,###.##", symbols);
        // The negative subpattern only supplies the minus prefix; DecimalFormat reuses the
        // positive pattern's digits and grouping for negatives.
        UiIconPaths.signedNumberFormat = new DecimalFormat("+###,###,###,###.##;-#", symbols);
        UiIconPaths.abbreviatedFormat = new DecimalFormat("###,###.###", symbols);
        new DecimalFormat("+###,###.###;-#", symbols);
    }

    public static com.prirevik.voxelgo.ScreenDensity getDensityBucket() {
        float density = Gdx.graphics.getDensity();
        com.prirevik.voxelgo.ScreenDensity bucket = com.prirevik.voxelgo.ScreenDensity.HDPI;
        // Density thresholds: 2.0 and up is XHDPI, 1.3 and up HDPI, 1.0 and up MDPI; below 1.0
        // keeps the HDPI default.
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
     * Computes once and caches; later screen size changes are not picked up until the cache is
     * cleared.
     */
    public static boolean isWideScreen() {
        if (wideScreenCache != null) {
            return wideScreenCache;
        }
        // Shortest side in dp: pixels divided by density, with density floored at 1 so low-density
        // screens are not scaled up. Example: 1080 px at density 2 is 540 dp, which counts as
        // wide.
        float screenShortestDimension = (float) Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                / Math.max(1f, Gdx.graphics.getDensity());
        float minimumWidthDp = 500.0f;
        if (screenShortestDimension >= minimumWidthDp) {
            wideScreenCache = true;
            // Scale grows linearly from 1 at 500 dp shortest side to 2 at 800 dp and stays at 2
            // above that. Example: 650 dp gives clamp 0.5 and a scale of 1.5.
            float clamp = MathUtils.clamp((screenShortestDimension - minimumWidthDp) / 300.0f, 0.0f, 1.0f);
            wideScreenScale = Interpolation.linear.apply(1.0f, 2.0f, clamp);
        } else {
            wideScreenCache = false;
            wideScreenScale = Float.valueOf(1.0f);
        }
        return wideScreenCache;
    }

    /**
     * Scale is only set by isWideScreen, so it is triggered here when still null; after that call
     * the value is never null.
     */
    public static float getWideScreenScale() {
        Float scale = wideScreenScale;
        if (scale != null) {
            return scale.floatValue();
        }
        UiIconPaths.isWideScreen();
        return wideScreenScale;
    }

    public static final float dp30 = UiIconPaths.scaleDp(30.0f);
    public static final float dpMinus2Point5 = UiIconPaths.scaleDp(-2.5f);
    public static final float iconScale = UiIconPaths.scaleDp(45.0f);

    static {
        UiIconPaths.scaleDp(30.0f);
    }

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

    // The constants above fill the wide screen cache; it is cleared so it is computed again on first use.
    static {
        wideScreenCache = null;
        wideScreenScale = null;
    }

    private static final Set<LootItemKind> SELECTED_LOOT_KINDS = CollectionUtil.enumSetOf(LootItemKind.r,
            new LootItemKind[]{LootItemKind.s, LootItemKind.I, LootItemKind.t, LootItemKind.N, LootItemKind.u,
                    LootItemKind.v, LootItemKind.w, LootItemKind.x, LootItemKind.y, LootItemKind.z, LootItemKind.A,
                    LootItemKind.B, LootItemKind.C, LootItemKind.D, LootItemKind.E, LootItemKind.F, LootItemKind.G,
                    LootItemKind.H});

    public static final Set<PowerType> ATTRIBUTE_TYPES = EnumSet.of(PowerType.FINESSE, PowerType.FURY,
            PowerType.FOCUS);

    /**
     * Maps through the rarity color, so several tiers may share a name; an unmatched color falls
     * back to white.
     */
    public static String getRarityName(RarityTier rarity) {
        switch (UnitStats.getRarityColor(rarity)) {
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
        return "rarity_white";
    }

    public static Color getAttributeColor(PowerType attribute) {
        switch (attribute) {
            case FINESSE: {
                // Colors are packed RGBA8888 ints; any other attribute gets opaque white from -1.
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
        return new Color(-1);
    }

    // ==================== RUNNABLE + TWEEN HELPERS ====================

    public static float getSafeScale() {
        return UiScaling.getScale();
    }

    public static void runAfterDelay(Runnable task, float delay) {
        Tween timer = Tween.call(new RunnableCallback(task)).delay(delay);
        SupportUtils.game.getTweenManager().add(timer);
    }

    public static void runRepeating(Runnable task, float initialDelay, float interval) {
        // A repeat count of -1 repeats forever; the task keeps running at the given interval until
        // the tween is removed from the manager.
        Tween timer = Tween.call(new RunnableNotifier(task)).delay(initialDelay).repeat(-1, interval);
        SupportUtils.game.getTweenManager().add(timer);
    }

    /**
     * Walks to the topmost ancestor and returns the screen whose root is that group; returns null
     * for an actor with no parent or a tree not attached to any listed screen.
     */
    public static com.prirevik.voxelgo.go_ui.screens.BaseScreen findOwningScreen(Actor actor) {
        Group parent = actor.getParent();
        if (parent == null) {
            return null;
        }
        while (parent.getParent() != null) {
            parent = parent.getParent();
        }
        for (com.prirevik.voxelgo.go_ui.screens.BaseScreen screen : SupportUtils.game.getScreenManager().getScreens()) {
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
        return UiIconPaths.ensureUiLoadedInternal(uiName, false);
    }

    public static boolean ensureUiLoadedQuiet(String uiName) {
        return UiIconPaths.ensureUiLoadedInternal(uiName, true);
    }

    /**
     * Loads the atlas synchronously if the file exists. When it is missing or fails to load, the
     * missing flag is saved to preferences either way, while the game-wide missing-content state
     * is only set when not quiet.
     */
    private static boolean ensureUiLoadedInternal(String uiName, boolean quiet) {
        if (!SupportUtils.game.getAssetManager().isLoaded(uiName)) {
            boolean exists = SupportUtils.game.getAssetManager().fileExists(uiName);
            if (exists) {
                SupportUtils.game.getAssetManager().load(uiName, TextureAtlas.class);
                // finishLoading blocks until every queued asset is loaded, not only this one.
                SupportUtils.game.getAssetManager().finishLoading();
            }
            boolean loaded = SupportUtils.game.getAssetManager().isLoaded(uiName);
            if (!exists || !loaded) {
                Gdx.app.error("UIHelper", "loadDynamicUI setting MISSING_ADDITIONAL true for " + uiName
                        + " exists: " + exists
                        + " isLoaded: " + loaded);
                Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
                prefs.putBoolean("missingAdditionalWorld", true);
                prefs.flush();
                if (!quiet) {
                    SupportUtils.game.setMissingAdditionalContent(true);
                }
                return false;
            }
        }
        return true;
    }

    public static CharSequence getAccessLabel(GuildJoinType type) {
        switch (type) {
            case OPEN: {
                return Language.GUILD_OPEN;
            }
            case PRIVATE: {
                return Language.GUILD_PRIVATE;
            }
            case APPLICATION_ONLY: {
                return Language.GUILD_APPLICATION_ONLY;
            }
        }
        // An unmatched join type returns an empty label.
        return "";
    }

    public static Array<StatusEffectType> getBuffTypes(LabeledBuff buff) {
        // The array comes from a pool, so the caller is expected to return it when done. An
        // icon-hidden buff yields an empty array.
        Array<StatusEffectType> buffs = GdxPools.obtainArray();

        // Don't show an icon
        if (buff instanceof IHideBuffIcon) { return buffs; }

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
        boolean hasStunBuff = buff instanceof IStunBuff;
        // Sleep is also a stun here, so a sleep buff shows only the sleep icon.
        if (hasStunBuff && !hasSleepBuff) { buffs.add(StatusEffectType.STUN); } // Only show the icon once for both stun and sleep
        if (buff instanceof IDOTBuff) { buffs.add(StatusEffectType.BLEED); }
        // Stun already implies immobilize, so only one of the two icons appears.
        if (buff instanceof IImmobilized && !hasStunBuff) { buffs.add(StatusEffectType.IMMOBILIZE); } // Only show the icon once for both immobilize and stun
        if (buff instanceof IPosessed) { buffs.add(StatusEffectType.POSSESSION); }
        if (buff instanceof ISilence) { buffs.add(StatusEffectType.SILENCE); }
        if (buff instanceof HasDisabledSkillStatus) { buffs.add(StatusEffectType.DISABLED_SKILL); }
        if (buff instanceof ICharmedBuff) { buffs.add(StatusEffectType.CHARM); }
        if (buff instanceof IPotentialExecuteTargetBuff) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof IDefenseless) { buffs.add(StatusEffectType.DEFENSELESS); }
        if (buff instanceof EnergyBlockedBuff) { buffs.add(StatusEffectType.FATIGUED); }
        // Several specific buff classes map to the same icon type, so a buff matching more than
        // one interface can add the same type twice.
        if (buff instanceof CrimsonCultistSkill2$Contagion) { buffs.add(StatusEffectType.BLEED); }
        if (buff instanceof PhysDamageIncreaseDebuff) { buffs.add(StatusEffectType.PHYSICAL_DMG_INCRASE); }
        if (buff instanceof MagicDamageIncreaseDebuff) { buffs.add(StatusEffectType.MAGIC_DMG_INCREASE); }
        if (buff instanceof GREEN_BANDIT_Skill2$GreenBanditEpicExecuteTarget) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof FLINT_LOCK_Skill2$FlintLockEpicExecutionMark) { buffs.add(StatusEffectType.EXECUTE); }
        if (buff instanceof SPARKY_Skill2$SparkySkill2DoT) { buffs.add(StatusEffectType.BLEED); }

        // Positives
        if (buff instanceof InvincibleBuff) { buffs.add(StatusEffectType.INVULNERABLE); }
        if (buff instanceof IDamageMitigation) { buffs.add(StatusEffectType.MITIGATED_DAMAGE); }


        return buffs;
    }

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
        // Any unmatched layout uses the three front, two back background.
        return "base/new_hero_chooser/threefront2back";
    }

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
        // Unmatched status types fall back to the avenger icon.
        return "base/buff_icons/buff_avenger";
    }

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
        // Slots without their own case use tower position 6.
        return "external_war/external_war/blue_tower_pos_6";
    }
}
