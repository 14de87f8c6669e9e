/*
 * Turns skill description templates into display text by replacing each <name> token with a number
 * computed for one unit and skill. The public entry points fetch the calling thread's formatter,
 * set its unit, skill, baseline and split mode, and run formatTemplate. formatTemplate parses the
 * tokens and calls computeStat (and, in split mode, computeStatForFlag), then prints through
 * appendValue and decimalPlacesFor. A static cache, guarded by its own lock, remembers which of
 * the HP, ATK and LVL inputs each stat expression uses. captureStats records every stat into a
 * pooled snapshot that formatWithBaseline can later subtract, so the text shows the difference
 * from that snapshot rather than the total.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

/**
 * Formats skill descriptions by replacing &lt;tokens&gt; with the actual stat values
 *
 */
public final class SkillTextFormatter2 {

    private static final Log LOG = Logs.forCaller();

    /**
     * Per stat and skill, the set of inputs (HP, attack damage, level) that the stat's expression
     * reads. It is shared by all threads, so every read and every lazy fill happens inside
     * synchronized (flagCache).
     */
    private static final EnumMap<AbilityValue, EnumMap<AbilityType, EnumSet<StatType>>> flagCache;
    static {
        flagCache = new EnumMap<>(AbilityValue.class);
        // One inner map is pre-filled for each AbilityValue, so flagCache.get(stat) is never null
        // later and formatTemplate only has to null-check the inner lookup.
        for (AbilityValue stat : AbilityValue.values()) {
            flagCache.put(stat, new EnumMap<AbilityType, EnumSet<StatType>>(AbilityType.class));
        }
    }

    /**
     * One formatter per thread, so the mutable fields below are never shared between threads; each
     * public entry point resets all of them before use.
     */
    private static final ThreadLocal<SkillTextFormatter2> FORMATTER = new FormatterThreadLocal();
    /**
     * Supplies reusable AbilityValues objects to captureStats.
     */
    private static Pool<AbilityValues> snapshotPool = new StatSnapshotPool();

    /**
     * Snapshot subtracted from each computed value; null disables the subtraction. Only
     * formatWithBaseline sets it to a non-null value.
     */
    private AbilityValues baseline;

    /**
     * When true, values are split into level, attack and HP parts with color markup.
     * formatWithBaseline turns it off, so a baseline and the split are never combined.
     */
    private boolean useSkillStats;

    private UnitData unit;
    private AbilityType skillId;

    /**
     * Converts the template to an actual string.
     */
    private String formatTemplate( String template ) {
        // With returnDelims true, '<' and '>' come back as their own tokens, so "Deals <x> damage"
        // yields "Deals ", "<", "x", ">", " damage".
        StringTokenizer st = new StringTokenizer( template, "<>", true );
        StringBuilder sb = new StringBuilder();

        String lastToken = null;
        // True between a '<' and its '>', and any token read while it is set is treated as a stat
        // reference. Mismatched brackets are only logged and parsing continues; the bracket
        // characters themselves are never copied to the output.
        boolean inToken = false;
        while ( st.hasMoreTokens() ) {
            lastToken = st.nextToken();
            if ( lastToken.equals( "<" ) ) {
                if ( inToken ) {
                    LOG.error( "The skill string '" + template + "' contains two '<' without a closing '>' inbetwen." );
                }
                inToken = true;
            } else if ( lastToken.equals( ">" ) ) {
                if ( !inToken ) {
                    LOG.error( "The skill string '" + template + "' contains a '>' without an opening '<' before it." );
                }
                inToken = false;
            } else if ( inToken ) {
                // Token grammar is an optional leading '-', then the AbilityValue name, then
                // optionally "*100", "/1000" and "%" in that order, as in "-x*100/1000%". Suffixes
                // are stripped from the end in reverse order, so any other order leaves text in
                // the name and valueOf fails.
                try {
                    String value = lastToken;
                    boolean negate = false;
                    if ( lastToken.startsWith( "-" ) ) {
                        value = lastToken.substring( 1 );
                        negate = true;
                    }

                    boolean percent;
                    if ( value.endsWith( "%" ) ) {
                        value = value.substring( 0, value.length() - 1 );
                        percent = true;
                    } else {
                        percent = false;
                    }

                    boolean divide1000 = false;
                    if ( value.endsWith( "/1000" ) ) {
                        value = value.substring( 0, value.length() - "/1000".length() );
                        divide1000 = true;
                    }

                    boolean multiply100 = false;
                    if ( value.endsWith( "*100" ) ) {
                        value = value.substring( 0, value.length() - "*100".length() );
                        multiply100 = true;
                    }

                    // An unknown name throws IllegalArgumentException, which the catch below turns
                    // into a logged error plus the raw token text without brackets.
                    AbilityValue stat = AbilityValue.valueOf( value );

                    float valueContent = computeStat(stat, skillId, unit);

                    // Baseline subtraction happens before scaling and negation, so the
                    // displayed number is the signed difference from the captured snapshot.
                    if (baseline != null) {
                        valueContent -= baseline.values.get(stat);
                    }

                    if ( divide1000 ) {
                        valueContent /= 1000f;
                    }

                    if ( multiply100 ) {
                        valueContent *= 100f;
                    }

                    if ( negate ) {
                        valueContent = -valueContent;
                    }

                    StringBuilder replacement = new StringBuilder();
                    if ( this.useSkillStats ) {
                        AbilityType skillType = skillId;
                        EnumSet<StatType> flags;
                        // Lazily fills the flag cache; the lock keeps two threads from building
                        // and inserting an entry for the same stat and skill at the same time.
                        synchronized (flagCache) {
                        flags = flagCache.get(stat).get(skillType);
                        if ( flags == null ) {
                            switch ( stat ) {
                                case x:
                                    flags = collectFlags(SkillStats.dynamicStats.statXs.get(skillType));
                                    break;
                                case y:
                                    flags = collectFlags(SkillStats.dynamicStats.statYs.get(skillType));
                                    break;
                                case z:
                                    flags = collectFlags(SkillStats.dynamicStats.statZs.get(skillType));
                                    break;
                                case w:
                                    flags = collectFlags(SkillStats.dynamicStats.statWs.get(skillType));
                                    break;
                                case duration:
                                    flags = collectFlags(SkillStats.dynamicStats.effectDurations.get(skillType));
                                    break;
                                case interval:
                                    flags = collectFlags(SkillStats.dynamicStats.tickIntervals.get(skillType));
                                    break;
                                // Cooldown, and any stat not listed here, gets no flags and prints
                                // as a single plain number; lvl is marked LEVEL so it is drawn in
                                // gold.
                                case cooldown:
                                    flags = EnumSet.noneOf( StatType.class );
                                    break;
                                case lvl:
                                    flags = EnumSet.of( StatType.LEVEL );
                                    break;
                                default:
                                    flags = EnumSet.noneOf( StatType.class );
                            }
                            flagCache.get(stat).put(skillType, flags);
                        }
                        }

                        // Split the value into the level part and the parts coming from attack damage and HP
                        float lvlValue = valueContent, atkValue = 0f, hpValue = 0f;
                        // Each part is the full value minus the value recomputed with that input
                        // passed to computeStatForFlag, scaled the same way. Example: a full value
                        // of 150 and an ATK-passed value of 120 give atkValue 30 and lvlValue 120,
                        // printed as "120[yellow](+30)[]".
                        if (flags.contains(StatType.ATTACK_DAMAGE)) {
                            atkValue = valueContent - applyModifiers(computeStatForFlag(stat, skillType, unit, StatType.ATTACK_DAMAGE), divide1000, multiply100, negate);
                            lvlValue -= atkValue;
                        }
                        if (flags.contains(StatType.HP)) {
                            hpValue = valueContent - applyModifiers(computeStatForFlag(stat, skillType, unit, StatType.HP), divide1000, multiply100, negate);
                            lvlValue -= hpValue;
                        }

                        // Only a stat whose expression reads LVL, or the lvl stat itself, has its
                        // level part wrapped in gold markup.
                        if (flags.contains(StatType.LEVEL)) {
                            replacement.append( "[gold]" );
                            appendValue( lvlValue, replacement, percent, stat, false );
                            replacement.append("[]");
                        } else {
                           appendValue( lvlValue, replacement, percent, stat, false );
                        }
                        // A part that is zero or negative is still taken out of lvlValue above,
                        // but it is not printed here.
                        if (atkValue > 0f) {
                            replacement.append("[yellow](");
                            appendValue( atkValue, replacement, percent, stat, true );
                            replacement.append(")[]");
                        }
                        if (hpValue > 0f) {
                            replacement.append("[green](");
                            appendValue( hpValue, replacement, percent, stat, true );
                            replacement.append(")[]");
                        }
                    } else {
                        appendValue( valueContent, replacement, percent, stat, false );
                    }

                    sb.append( replacement.toString() );
                } catch ( Exception e ) {
                    LOG.error( "The skill string '" + template + "' contains a '<" + lastToken + ">' that I had problems understanding. ", e );
                    sb.append( lastToken );
                }
            } else {
                sb.append( lastToken );
            }
        }
        return sb.toString();
    }

    /**
     * Prints one number with the precision from decimalPlacesFor. In percent mode the value is
     * multiplied by 100 and one fewer decimal place is used: 0.25 gets 1 place, so "%.0f%%" prints
     * "25%". Without percent, 0.5 prints "0.5" and 12.3 prints "12".
     */
    private void appendValue( float valueContent, StringBuilder output, boolean percent, AbilityValue stat, boolean appendPositivePlus ) {
        // Used for the attack and HP parts, which are only printed when positive, so they always
        // read like "+30".
        if ( appendPositivePlus && valueContent >= 0 ) {
            output.append( "+" );
        }

        if ( percent ) {
            output.append( String.format( "%." + Math.max( 0, decimalPlacesFor( stat, skillId, valueContent ) - 1 ) + "f%%",
                    valueContent * 100f ) );
        } else {
            output.append( String.format( "%." + Math.max( 0, decimalPlacesFor( stat, skillId, valueContent ) ) + "f", valueContent ) );
        }
    }

    /**
     * Applies the token's /1000, *100 and minus modifiers in the same order formatTemplate uses,
     * so each split part is computed on the same scale as the full value it is subtracted from.
     */
    private static float applyModifiers(float value, boolean divide1000, boolean multiply100, boolean negate) {
        if ( divide1000 ) {
            value /= 1000f;
        }
        if ( multiply100 ) {
            value *= 100f;
        }
        return negate ? -value : value;
    }

    /**
     * Scans an expression's variable names for HP, ATK and LVL; a null expression yields an empty
     * set. The expression object is locked while its names are read.
     */
    private static EnumSet<StatType> collectFlags(org.pelritra.math.Expression expression) {
        EnumSet<StatType> flags = EnumSet.noneOf(StatType.class);
        if ( expression != null ) {
            synchronized (expression) {
                Set<String> names = expression.variableNames();
                if (names.contains("HP")) {
                    flags.add(StatType.HP);
                }
                if (names.contains("ATK")) {
                    flags.add(StatType.ATTACK_DAMAGE);
                }
                if (names.contains("LVL")) {
                    flags.add(StatType.LEVEL);
                }
            }
        }
        return flags;
    }

    /**
     * Computes the value of the given stat for the given unit. Copies the unit.
     */
    private static float computeStat(AbilityValue stat, AbilityType skillType, UnitData unit) {
        // Works on a copy, so the upgrade-level changes below never reach the caller's unit.
        unit = unit.copy();
        ItemRarity statUpgradeSkill = SkillStats.getRarityForSkill(skillType, unit);
        // A red skill that isn't the unit's own faction skill is treated as gold
        if (
                statUpgradeSkill == ItemRarity.RARITY_RED &&
                SkillRegistry.toSkillType(unit.getFaction()) != skillType
        ) {
            statUpgradeSkill = ItemRarity.RARITY_GOLD;
        }
        // Any skill with a rarity is evaluated at an upgrade level of at least 1, so an upgrade
        // level of 0 is computed as 1.
        if (statUpgradeSkill != ItemRarity.NONE) {
            unit.setUpgradeLevel( statUpgradeSkill, Math.max( 1, unit.getUpgradeLevel( statUpgradeSkill ) ) );
        }
        // For legendary gear, the level comes from the item in BaseIndex.ONE instead, again at
        // least 1; with no item there, the level set just above stays.
        if (statUpgradeSkill == ItemRarity.LEGENDARY_GEAR) {
            EpicGear item = unit.getItem( BaseIndex.ONE );
            if (item != null) {
                unit.setUpgradeLevel(statUpgradeSkill, Math.max(1, item.getLevel()));
            }
        }
        // computeStat passes null where computeStatForFlag passes a StatType; formatTemplate
        // treats the difference between the two results as that input's share.
        switch (stat) {
            case x:
                return SkillStats.getStatXValue(skillType, unit, null);
            case y:
                return SkillStats.getStatYValue(skillType, unit, null);
            case z:
                return SkillStats.getStatZValue(skillType, unit, null);
            case w:
                return SkillStats.getStatWValue(skillType, unit, null);
            case duration:
                // Duration, interval and cooldown are divided by 1000, so a stored 2500 becomes
                // 2.5.
                return SkillStats.getEffectDuration(skillType, unit, null) / 1000f;
            case interval:
                return SkillStats.getTickInterval(skillType, unit, null) / 1000f;
            case cooldown:
                return SkillStats.getChargeTime(skillType) / 1000f;
            case lvl:
                return unit.getSkillLevel(skillType);
        }
        // Reached for any AbilityValue not handled above; the NaN carries through the arithmetic
        // in formatTemplate and prints as "NaN".
        return Float.NaN;
    }

    /**
     * Mirrors computeStat but passes statType to SkillStats. Cooldown always gives 0, and lvl
     * gives the skill level only for LEVEL and 0 otherwise, so those stats never produce an attack
     * or HP part.
     */
    private static float computeStatForFlag(AbilityValue stat, AbilityType skillType, UnitData unit, StatType statType) {
        unit = unit.copy();
        // The same red-to-gold and legendary gear adjustments as in computeStat are made here.
        ItemRarity statUpgradeSkill = SkillStats.getRarityForSkill(skillType, unit);
        if (
                statUpgradeSkill == ItemRarity.RARITY_RED &&
                SkillRegistry.toSkillType(unit.getFaction()) != skillType
        ) {
            statUpgradeSkill = ItemRarity.RARITY_GOLD;
        }
        if (statUpgradeSkill != ItemRarity.NONE) {
            unit.setUpgradeLevel( statUpgradeSkill, Math.max( 1, unit.getUpgradeLevel( statUpgradeSkill ) ) );
        }
        if (statUpgradeSkill == ItemRarity.LEGENDARY_GEAR) {
            EpicGear item = unit.getItem( BaseIndex.ONE );
            if (item != null) {
                unit.setUpgradeLevel(statUpgradeSkill, Math.max(1, item.getLevel()));
            }
        }
        switch (stat) {
            case x:
                return SkillStats.getStatXValue(skillType, unit, statType);
            case y:
                return SkillStats.getStatYValue(skillType, unit, statType);
            case z:
                return SkillStats.getStatZValue(skillType, unit, statType);
            case w:
                return SkillStats.getStatWValue(skillType, unit, statType);
            case duration:
                return SkillStats.getEffectDuration(skillType, unit, statType) / 1000f;
            case interval:
                return SkillStats.getTickInterval(skillType, unit, statType) / 1000f;
            case cooldown:
                return 0f;
            case lvl:
                if (statType == StatType.LEVEL) {
                    return unit.getSkillLevel(skillType);
                }
                return 0f;
        }
        return Float.NaN;
    }

    /**
     * Stats x through interval get their decimal places from decimalPlaces on the value. Cooldown,
     * lvl and any other stat always get 0, so a cooldown of 1.5 prints with no decimals.
     */
    private static int decimalPlacesFor(AbilityValue stat, AbilityType skillType, float value) {
        switch (stat) {
            case x:
                SkillStats.dynamicStats.statXs.get(skillType);
                return decimalPlaces(value);
            case y:
                SkillStats.dynamicStats.statYs.get(skillType);
                return decimalPlaces(value);
            case z:
                SkillStats.dynamicStats.statZs.get(skillType);
                return decimalPlaces(value);
            case w:
                SkillStats.dynamicStats.statWs.get(skillType);
                return decimalPlaces(value);
            case duration:
                SkillStats.dynamicStats.effectDurations.get(skillType);
                return decimalPlaces(value);
            case interval:
                SkillStats.dynamicStats.tickIntervals.get(skillType);
                return decimalPlaces(value);
        }
        return 0;
    }

    /**
     * Formats with the split into level, attack and HP parts and with no baseline. All four fields
     * are set on every call because the per-thread formatter keeps the values from its previous
     * call.
     */
    public static String format( String template, UnitData unit, AbilityType skillType ) {
        SkillTextFormatter2 formatter = FORMATTER.get();
        formatter.useSkillStats = true;
        formatter.unit = unit;
        formatter.skillId = skillType;
        formatter.baseline = null;
        return formatter.formatTemplate(template);
    }

    public static String formatSkill(String template, UnitData unit, AbilityType skillType) {
        // Same settings as format.
        SkillTextFormatter2 formatter = FORMATTER.get();
        formatter.useSkillStats = true;
        formatter.unit = unit;
        formatter.skillId = skillType;
        formatter.baseline = null;
        return formatter.formatTemplate(template);
    }

    /**
     * Note the argument order: skill before unit, unlike format. Every token's value has its
     * captured entry subtracted and prints as one plain number with no split. captured needs an
     * entry for each stat the template uses; captureStats fills all of them.
     */
    public static String formatWithBaseline(String template, AbilityType skillType, UnitData unit, AbilityValues captured) {
        SkillTextFormatter2 formatter = FORMATTER.get();
        formatter.useSkillStats = false;
        formatter.unit = unit;
        formatter.skillId = skillType;
        formatter.baseline = captured;
        return formatter.formatTemplate(template);
    }

    /**
     * Generates a description for the given skill of the given unit.
     */
    public static String formatDescription( String template, UnitData unit, AbilityType skillType ) {
        // Same settings as format and formatSkill.
        SkillTextFormatter2 formatter = FORMATTER.get();
        formatter.useSkillStats = true;
        formatter.unit = unit;
        formatter.skillId = skillType;
        formatter.baseline = null;
        return formatter.formatTemplate(template);
    }

    /**
     * Captures the stats for the given skill at its current levels without modifing the unit.
     */
    public static AbilityValues captureStats( AbilityType skillType, UnitData unit ) {
        // The snapshot comes from the shared pool, and every AbilityValue key is overwritten, so
        // no value for any stat remains from an earlier use of the object. Each stat goes through
        // computeStat, which works on a copy of the unit.
        AbilityValues snapshot = snapshotPool.obtain();
        for (AbilityValue value : AbilityValue.values()) {
            snapshot.values.put(value, computeStat(value, skillType, unit));
        }
        return snapshot;
    }

    /**
     * Maps magnitude to decimal places: 0 gives 0, 0.0005 gives 4, 0.005 gives 3, 0.05 gives 2,
     * 0.5 gives 1, and 1 or more gives 0.
     */
    private static int decimalPlaces(float value) {
        if ( value == 0.0f ) {
            return 0;
        }

        double val = Math.abs( value );
        // Negative values get the decimal places of their magnitude.
        if ( val < 0.001 ) {
            return 4;
        }
        if ( val < 0.01 ) {
            return 3;
        }
        if ( val < 0.1 ) {
            return 2;
        }
        if ( val < 1 ) {
            return 1;
        }
        return 0;
    }
}
