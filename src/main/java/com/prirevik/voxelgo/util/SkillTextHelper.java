/*
 * Expands placeholders such as <x>, <-duration%> or <y/1000> in skill description text into
 * numbers computed for one unit and ability. The public static entry points load a per-thread
 * instance with the unit, the ability, a scaling flag and optional overrides, then call
 * expandTokens, which parses each token, gets its value from SkillStats through computeValue, and
 * formats it with appendValue. With scaling on, the value is split into a base part and coloured
 * attack and HP parts, using stat sets read from SkillStats expressions and cached in
 * scalesByParam. captureValues takes a snapshot that formatWithOverrides later subtracts, so the
 * text then shows differences.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.AbilityType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.pelritra.math.Expression;

/**
 * Helper class to create a more meaningful value for skill-parameters
 */
public final class SkillTextHelper {

    private static final Log LOG = Logs.forCaller();

    /**
     * Cache of which stats each parameter scales with, keyed first by Param and then by ability;
     * each inner map is the lock for its own reads and writes.
     */
    private static final EnumMap<Param, EnumMap<AbilityType, EnumSet<StatType>>> scalesByParam;

    static {
        // One inner map per Param is created up front, so scalesByParam.get(p) is never null and
        // can always be synchronized on.
        scalesByParam = new EnumMap<>(Param.class);
        for (Param p : Param.values()) {
            scalesByParam.put(p, new EnumMap<AbilityType, EnumSet<StatType>>(AbilityType.class));
        }
    }

    // names are looked up via Param.valueOf from the skill text
    enum Param {
        /**
         * Constant names must match the token text exactly, case included; an unknown name makes
         * valueOf throw, and expandTokens then falls back to the raw token.
         */
        x,
        y,
        z,
        w,
        duration,
        lvl,
        cooldown,
        interval
    }

    public enum ScalesOffOf {
        LEVEL,
        ATTACK_DAMAGE,
        HP
    }

    /** One helper instance per thread */
    private static final ThreadLocal<SkillTextHelper> instances = new ThreadLocal<SkillTextHelper>() {
        @Override
        protected final SkillTextHelper initialValue() {
            // Each thread gets its own instance because the formatting settings live in instance
            // fields that the static entry points overwrite before every call.
            return new SkillTextHelper();
        }
    };

    /**
     * libGDX pool that supplies the ParamValues objects returned by captureValues; obtain hands
     * back a freed object or a new one.
     */
    private static Pool<ParamValues> valuesPool = new Pool<ParamValues>() {
        @Override
        protected ParamValues newObject() {
            return new ParamValues();
        }
    };

    /**
     * Takes a (skill-)text that can contain things like "&lt;x&gt;" and expands it into
     * the actual value the skill does, in the context of the given hero and skills type.
     *
     * @param text
     *            the text to expand
     * @return the expanded text, with the placeholders replaced by the actual skill-values.
     */
    private String expandTokens(String text) {
        StringBuilder result;
        // Passing true returns the delimiters as tokens too, so "Deals <x> damage" yields "Deals
        // ", "<", "x", ">", " damage".
        StringTokenizer tokenizer = new StringTokenizer(text, "<>", true);
        result = new StringBuilder();
        // True while between a '<' and its '>'; it decides whether a token is copied as text or
        // treated as a placeholder.
        boolean openBrace = false;

        while (tokenizer.hasMoreTokens()) {
            String currentToken = tokenizer.nextToken();
            if (currentToken.equals("<")) {
                if (openBrace) {
                    // Only logged: parsing goes on, and the token after the second '<' is still
                    // read as a placeholder.
                    LOG.error("The skill string '" + text + "' contains two '<' without a closing '>' inbetwen.");
                }
                openBrace = true;
                continue;
            }
            if (currentToken.equals(">")) {
                if (!openBrace) {
                    // The stray '>' is dropped from the output and parsing continues.
                    LOG.error("The skill string '" + text + "' contains a '>' without an opening '<' before it.");
                }
                openBrace = false;
                continue;
            }
            if (!openBrace) {
                result.append(currentToken);
                continue;
            }

            // openBrace
            try {
                // Modifiers are stripped in a fixed order: leading "-", then trailing "%", then
                // "/1000", then "*100". So "-x*100/1000%" parses, but in "x/1000*100" only "*100"
                // is stripped and valueOf then fails on "x/1000".
                String accountForHidden = currentToken;
                boolean useNegative = false;
                if (accountForHidden.startsWith("-")) {
                    useNegative = true;
                    accountForHidden = accountForHidden.substring(1);
                }
                // Figure out whether we want to append a percentage sign
                boolean percentage = false;
                if (accountForHidden.endsWith("%")) {
                    percentage = true;
                    accountForHidden = accountForHidden.substring(0, accountForHidden.length() - 1);
                }
                // a trailing "/1000" divides the value by 1000
                boolean divideBy1000 = false;
                if (accountForHidden.endsWith("/1000")) {
                    divideBy1000 = true;
                    accountForHidden = accountForHidden.substring(0, accountForHidden.length() - 5);
                }
                // a trailing "*100" multiplies the value by 100
                boolean multiplyBy100 = false;
                if (accountForHidden.endsWith("*100")) {
                    multiplyBy100 = true;
                    accountForHidden = accountForHidden.substring(0, accountForHidden.length() - 4);
                }

                Param p = Param.valueOf(accountForHidden);
                // Reads the unit and ability set by the entry point that started this expansion.
                float valueNum = computeValue(p, skillType, context);
                if (overrides != null) {
                    // With a captured snapshot, the result is the change from it; for example a
                    // current x of 12 against a captured 10 gives 2.
                    valueNum -= overrides.values.get(p);
                }
                // Divide, multiply and negate follow the subtraction in the same order that
                // modified uses, so the split parts below stay comparable with the total.
                if (divideBy1000) {
                    valueNum /= 1000;
                }
                if (multiplyBy100) {
                    valueNum *= 100;
                }
                if (useNegative) {
                    valueNum *= -1;
                }

                StringBuilder value = new StringBuilder();

                if (withScaling) {
                    EnumSet<StatType> scaledBy;
                    // The stat set is looked up lazily and cached per parameter and ability, since
                    // building it means reading the expression's variable names.
                    synchronized (scalesByParam.get(p)) {
                        scaledBy = scalesByParam.get(p).get(skillType);
                    }
                    // Two threads missing at once may both compute the set; the later put simply
                    // replaces the earlier entry.
                    if (scaledBy == null) {
                        switch (p) {
                            case x:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.statXs.get(skillType));
                                break;
                            case y:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.statYs.get(skillType));
                                break;
                            case z:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.statZs.get(skillType));
                                break;
                            case w:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.statWs.get(skillType));
                                break;
                            case duration:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.effectDurations.get(skillType));
                                break;
                            case interval:
                                scaledBy = parseScalesOffOf(SkillStats.dynamicStats.tickIntervals.get(skillType));
                                break;
                            // Cooldown is treated as never scaling, and lvl always as
                            // level-scaled, without looking at any expression.
                            case cooldown:
                                scaledBy = EnumSet.noneOf(StatType.class);
                                break;
                            case lvl:
                                scaledBy = EnumSet.of(StatType.LEVEL);
                                break;
                            default:
                                scaledBy = EnumSet.noneOf(StatType.class);
                                break;
                        }
                        synchronized (scalesByParam.get(p)) {
                            scalesByParam.get(p).put(skillType, scaledBy);
                        }
                    }

                    // Each scaled part is the total minus the value computed with that stat's
                    // scaling. For example, a total of 150 and an attack-scaled result of 100 give
                    // attackValue 50 and baseValue 100.
                    float baseValue = valueNum;
                    float attackValue = 0;
                    float hpValue = 0;
                    if (scaledBy.contains(StatType.ATTACK_DAMAGE)) {
                        attackValue = valueNum - modified(computeValueScaledBy(p, skillType, context, StatType.ATTACK_DAMAGE), p,
                                divideBy1000, multiplyBy100, useNegative);
                        baseValue = valueNum - attackValue;
                    }
                    if (scaledBy.contains(StatType.HP)) {
                        hpValue = valueNum - modified(computeValueScaledBy(p, skillType, context, StatType.HP), p,
                                divideBy1000, multiplyBy100, useNegative);
                        baseValue -= hpValue;
                    }
                    // The colour tags use libGDX font markup, where "[]" closes the last colour; a
                    // level-scaled base is shown in gold.
                    if (scaledBy.contains(StatType.LEVEL)) {
                        value.append("[gold]");
                        appendValue(baseValue, value, percentage, p, false);
                        value.append("[]");
                    } else {
                        appendValue(baseValue, value, percentage, p, false);
                    }
                    // Parts are only shown when positive and always carry a sign, giving output
                    // such as "100[yellow](+50)[]".
                    if (attackValue > 0) {
                        value.append("[yellow](");
                        appendValue(attackValue, value, percentage, p, true);
                        value.append(")[]");
                    }
                    if (hpValue > 0) {
                        value.append("[green](");
                        appendValue(hpValue, value, percentage, p, true);
                        value.append(")[]");
                    }
                } else {
                    appendValue(valueNum, value, percentage, p, false);
                }

                String resultStr = value.toString();
                result.append(resultStr);
            } catch (Exception e) {
                // Any failure while handling one placeholder logs it and puts the bare token,
                // without its angle brackets, in the output.
                LOG.error("The skill string '" + text + "' contains a '<" + currentToken + ">' that I had problems understanding. ", e);
                result.append(currentToken);
                continue;
            }

        }
        return result.toString();
    }

    /**
     * Applies the same override subtraction, division, multiplication and negation as
     * expandTokens, so a partial value is on the same scale as the total it is subtracted from.
     */
    private float modified(float value, Param p, boolean divideBy1000, boolean multiplyBy100, boolean useNegative) {
        if (overrides != null) {
            value -= overrides.values.get(p);
        }
        if (divideBy1000) {
            value /= 1000;
        }
        if (multiplyBy100) {
            value *= 100;
        }
        if (useNegative) {
            value *= -1;
        }
        return value;
    }

    /**
     * The number of decimals comes from the value's magnitude. A percentage is multiplied by 100
     * and gets one decimal fewer, so 0.05 prints as "5.0%", and 2.5 without a percentage prints as
     * "3" because Formatter rounds half up.
     */
    private void appendValue(float value, StringBuilder builder, boolean percentage, Param p, boolean forceSign) {
        // The sign is forced only for zero or positive values, because negatives already print
        // their own '-'.
        if (forceSign && value >= 0) {
            builder.append("+");
        }
        if (percentage) {
            int precision = Math.max(0, decimalPlaces(p, skillType, value) - 1);
            // The format string is assembled at run time, so "%%" is needed to produce a literal
            // percent sign.
            builder.append(String.format("%." + precision + "f%%", value * 100f));
        } else {
            int precision = Math.max(0, decimalPlaces(p, skillType, value));
            builder.append(String.format("%." + precision + "f", value));
        }
    }

    /**
     * Maps the expression's variable names HP, ATK and LVL to the matching stat types; a null
     * expression gives an empty set.
     */
    private static EnumSet<StatType> parseScalesOffOf(Expression expression) {
        EnumSet<StatType> scalesOffOf = EnumSet.noneOf(StatType.class);
        if (expression != null) {
            // The expression object is shared through SkillStats.dynamicStats, so reading its
            // placeholder names is done under its own lock.
            synchronized (expression) {
                Set<String> placeholderNames = expression.variableNames();
                if (placeholderNames.contains("HP")) {
                    scalesOffOf.add(StatType.HP);
                }
                if (placeholderNames.contains("ATK")) {
                    scalesOffOf.add(StatType.ATTACK_DAMAGE);
                }
                if (placeholderNames.contains("LVL")) {
                    scalesOffOf.add(StatType.LEVEL);
                }
            }
        }
        return scalesOffOf;
    }

    private static float computeValue(Param p, AbilityType skillType, UnitData h) {
        // Upgrade levels are changed only on the object returned by copy(), never on the unit that
        // was passed in.
        final UnitData editedHero = h.copy();
        final ItemRarity s = SkillStats.getRarityForSkill(skillType, h);
        // Raises the upgrade level for the skill's rarity to at least 1, so a unit without the
        // upgrade still shows its first-level values.
        if (s != ItemRarity.NONE) {
            editedHero.setUpgradeLevel(s, Math.max(1, editedHero.getUpgradeLevel(s)));
        }
        // For legendary gear, the level of the item in slot ONE, at least 1, replaces the level
        // set just above.
        if (s == ItemRarity.LEGENDARY_GEAR) {
            EpicGear gearSlotState = editedHero.getItem(BaseIndex.ONE);
            if (gearSlotState != null) {
                editedHero.setUpgradeLevel(s, Math.max(1, gearSlotState.getLevel()));
            }
        }

        float value = Float.NaN;
        switch (p) {
            case x:
                value = SkillStats.getStatXValue(skillType, editedHero, null);
                break;
            case y:
                value = SkillStats.getStatYValue(skillType, editedHero, null);
                break;
            case z:
                value = SkillStats.getStatZValue(skillType, editedHero, null);
                break;
            case w:
                value = SkillStats.getStatWValue(skillType, editedHero, null);
                break;
            case duration:
                // The getter's integer result is divided by 1000, so 2500 becomes 2.5.
                value = (float) SkillStats.getEffectDuration(skillType, editedHero, null) / 1000f;
                break;
            case interval:
                value = (float) SkillStats.getTickInterval(skillType, editedHero, null) / 1000f;
                break;
            case cooldown:
                // Cooldown depends only on the ability, not on the unit.
                value = (float) SkillStats.getCooldown(skillType) / 1000f;
                break;
            case lvl:
                value = editedHero.getSkillLevel(skillType);
                break;
            default:
                value = Float.NaN;
                break;
        }
        return value;
    }

    /**
     * Applies the same legendary gear level as computeValue.
     */
    private static float computeValueScaledBy(Param p, AbilityType skillType, UnitData h, StatType scaling) {
        // Starts at 0, so cooldown, and lvl with a non-LEVEL scaling, contribute nothing to any
        // scaled part.
        float value = 0f;
        final UnitData editedHero = h.copy();
        final ItemRarity s = SkillStats.getRarityForSkill(skillType, h);
        if (s != ItemRarity.NONE) {
            editedHero.setUpgradeLevel(s, Math.max(1, editedHero.getUpgradeLevel(s)));
        }
        if (s == ItemRarity.LEGENDARY_GEAR) {
            EpicGear gearSlotState = editedHero.getItem(BaseIndex.ONE);
            if (gearSlotState != null) {
                editedHero.setUpgradeLevel(s, Math.max(1, gearSlotState.getLevel()));
            }
        }
        switch (p) {
            case x:
                value = SkillStats.getStatXValue(skillType, editedHero, scaling);
                break;
            case y:
                value = SkillStats.getStatYValue(skillType, editedHero, scaling);
                break;
            case z:
                value = SkillStats.getStatZValue(skillType, editedHero, scaling);
                break;
            case w:
                value = SkillStats.getStatWValue(skillType, editedHero, scaling);
                break;
            case duration:
                value = (float) SkillStats.getEffectDuration(skillType, editedHero, scaling) / 1000f;
                break;
            case interval:
                value = (float) SkillStats.getTickInterval(skillType, editedHero, scaling) / 1000f;
                break;
            case cooldown:
                // Cooldown never scales
                break;
            case lvl:
                // The skill level counts as a scaled part only when LEVEL scaling is asked for.
                if (scaling == StatType.LEVEL) {
                    value = editedHero.getSkillLevel(skillType);
                }
                break;
            default:
                value = Float.NaN;
                break;
        }
        return value;
    }

    /**
     * Only x, y, z, w, duration and interval get decimals based on the value's size; cooldown and
     * lvl always print as whole numbers.
     */
    private static int decimalPlaces(Param p, AbilityType skillType, float value) {
        int precision = 0;
        switch (p) {
            case x:
                SkillStats.dynamicStats.statXs.get(skillType);
                precision = precisionFor(value);
                break;
            case y:
                SkillStats.dynamicStats.statYs.get(skillType);
                precision = precisionFor(value);
                break;
            case z:
                SkillStats.dynamicStats.statZs.get(skillType);
                precision = precisionFor(value);
                break;
            case w:
                SkillStats.dynamicStats.statWs.get(skillType);
                precision = precisionFor(value);
                break;
            case duration:
                SkillStats.dynamicStats.effectDurations.get(skillType);
                precision = precisionFor(value);
                break;
            case interval:
                SkillStats.dynamicStats.tickIntervals.get(skillType);
                precision = precisionFor(value);
                break;
            default:
                break;
        }
        return precision;
    }

    /**
     * Small magnitudes get more decimals so they do not round to 0. For example, 0.005 gives 3 and
     * 2.5 gives 0. Negative values get the decimals of their magnitude.
     */
    private static int precisionFor(float value) {
        // Values of 1 or more, and zero, get no decimals; 0.0005 falls in the first band and gets
        // 4.
        int result = 0;
        value = Math.abs(value);
        if (value != 0) {
            if (value < 0.001) {
                result = 4;
            } else if (value < 0.01) {
                result = 3;
            } else if (value < 0.1) {
                result = 2;
            } else if (value < 1) {
                result = 1;
            }
        }
        return result;
    }

    public static String formatSkillText(String text, UnitData context, AbilityType type) {
        final SkillTextHelper h = instances.get();
        // All four fields are set on every call because the per-thread instance keeps whatever the
        // previous call on this thread left behind.
        h.withScaling = true;
        h.context = context;
        h.skillType = type;
        h.overrides = null;
        return h.expandTokens(text);
    }

    public static String formatSkillTextForDisplay(String text, UnitData context, AbilityType type) {
        final SkillTextHelper h = instances.get();
        // Uses the same settings as formatSkillText: scaling on and no overrides.
        h.withScaling = true;
        h.context = context;
        h.skillType = type;
        h.overrides = null;
        return h.expandTokens(text);
    }

    public static String formatWithOverrides(String text, AbilityType type, UnitData context, ParamValues overrides) {
        final SkillTextHelper h = instances.get();
        // Scaling is turned off, so each placeholder prints a single number: the difference from
        // the captured values. The arguments take the ability before the unit.
        h.withScaling = false;
        h.context = context;
        h.skillType = type;
        h.overrides = overrides;
        return h.expandTokens(text);
    }

    public static String formatSkillTextKeepOverrides(String text, UnitData context, AbilityType type) {
        final SkillTextHelper h = instances.get();
        // Unlike the other entry points, overrides is not reset, so a snapshot set earlier on this
        // thread by formatWithOverrides still gets subtracted.
        h.withScaling = true;
        h.context = context;
        h.skillType = type;
        // Retain any overrides already in place.
        return h.expandTokens(text);
    }

    public static ParamValues captureValues(AbilityType type, UnitData h) {
        // Every Param is written by the loop, so a reused pooled object never keeps values from
        // its previous use.
        ParamValues result = valuesPool.obtain();
        for (Param p : Param.values()) {
            result.values.put(p, computeValue(p, type, h));
        }
        return result;
    }

    public static final class ParamValues {
        /**
         * Holds one value per Param, as filled by captureValues and read during override
         * subtraction.
         */
        private EnumMap<Param, Float> values = new EnumMap<>(Param.class);
    }

    /**
     * Per-thread formatting state, written by the static entry points and read by expandTokens,
     * modified and appendValue.
     */
    private UnitData context;
    private AbilityType skillType;
    private boolean withScaling;
    private ParamValues overrides;

}
