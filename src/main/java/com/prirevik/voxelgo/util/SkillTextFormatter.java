/*
 * Expands names in angle brackets inside description text into formatted values for guild perks
 * and war tower bonuses. The static entry points take this thread's reusable instance, set every
 * field and then run formatSkillString, which reads those fields as its inputs. Text outside
 * brackets is copied as is; a bracketed name may carry a leading '-' to negate and a trailing '%'
 * to show a percent, and the rest must be an exact SkillToken name. Values can be wrapped in
 * colour markup, and any name that fails is logged and written back as plain text.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.WarBuffType;

import java.util.EnumSet;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

/**
 * Centralize logic for showing text for skills, effects, etc. A string can contain tokens between '<' and '>'
 * that indicate values that should be inserted into the text, e.g. in guild perk descriptions.
 */
public final class SkillTextFormatter {

    private static final Log log = Logs.forCaller();

    private boolean colorize;
    private GuildPerk stat;
    private int level, variant;
    private WarBuffType skillType;
    private PowerType aspect;

    private String formatSkillString(String skillString) {
        // Delimiters come back as their own tokens: "Gain <x%> more" splits into "Gain ", "<",
        // "x%", ">", " more".
        StringTokenizer strTok = new StringTokenizer(skillString, "<>", true);
        StringBuilder sb = new StringBuilder();
        String nextToken;
        boolean inBrackets = false;

        while (strTok.hasMoreTokens()) {
            nextToken = strTok.nextToken();
            if (nextToken.equals("<")) {
                if (inBrackets) {
                    // The extra '<' is dropped and bracket mode stays on, so the text that follows
                    // is still read as a name.
                    log.error("The skill string '" + skillString + "' contains two '<' without a closing '>' inbetwen.");
                } else {
                    inBrackets = true;
                }
            } else if (nextToken.equals(">")) {
                if (!inBrackets) {
                    // A stray '>' is dropped and the text after it is copied as plain text.
                    log.error("The skill string '" + skillString + "' contains a '>' without an opening '<' before it.");
                } else {
                    inBrackets = false;
                }
            } else if (inBrackets) {
                try {
                    String tokenName = nextToken;
                    boolean isNeg = false;
                    // The sign is stripped before the suffix check, so "-x%" is both negated and
                    // shown as a percent.
                    if (tokenName.startsWith("-")) {
                        isNeg = true;
                        tokenName = tokenName.substring(1);
                    }
                    boolean isPer = false;
                    if (tokenName.endsWith("%")) {
                        isPer = true;
                        tokenName = tokenName.substring(0, tokenName.length() - 1);
                    }
                    boolean isDifficulty = false;
                    // These prefix checks only pick the output style; valueOf below still needs an
                    // exact name, so something like "durationX" throws and goes to the catch.
                    if (tokenName.startsWith("difficulty")) {
                        isDifficulty = true;
                    }
                    boolean isDuration = false;
                    if (tokenName.startsWith("duration")) {
                        isDuration = true;
                    }
                    boolean isAspect = false;
                    if (tokenName.startsWith("aspect")) {
                        isAspect = true;
                    }
                    boolean isSkill = false;
                    if (tokenName.startsWith("skill")) {
                        isSkill = true;
                    }
                    // valueOf is case sensitive and throws for any unknown name.
                    SkillToken token = SkillToken.valueOf(tokenName);
                    GuildPerk perk = stat;
                    WarBuffType skillType = this.skillType;
                    int lvl = level;
                    int var = variant;
                    float statValue;
                    // The value lookup runs for every name, including ones that later ignore
                    // statValue, so a failing lookup sends those to the catch as well.
                    if (token == SkillToken.y) {
                        statValue = GuildPerkStats.getMaxInfluence(lvl);
                    } else if (perk == GuildPerk.WAR_MIDDLE_TOWER_BONUS) {
                        statValue = GuildPerkStats.getMiddleTowerBonus(skillType, lvl);
                    } else {
                        statValue = GuildPerkStats.getValue(perk, lvl, var == 2);
                    }
                    if (isNeg) {
                        statValue = -statValue;
                    }
                    StringBuilder sub = new StringBuilder();
                    if (colorize) {
                        sub.append("[green]");
                    }
                    if (isPer) {
                        statValue *= 100;
                    }

                    if (isDifficulty) {
                        // The level value is capped at the max crypt difficulty ordinal plus one
                        // before conversion to a ModeDifficulty.
                        sub.append(DisplayStringUtil.difficultyName(ModeDifficulty.fromLevel(Math.min(GuildPerkStats.getIntValue(stat, level), CryptStats.getMaxDifficulty().ordinal()+1))));
                    } else if (isDuration) {
                        // The cast drops any fraction before the duration text is built.
                        sub.append(DisplayStringUtil.durationTextLimited((long) statValue, 2));
                    } else if (isAspect) {
                        if (aspect == PowerType.NONE) {
                            sub.append(UiResources.ASPECT_NONE);
                        }
                        else {
                            sub.append(DisplayStringUtil.raceText(aspect));
                        }
                    } else if (isSkill) {
                        sub.append(UiIconPaths.getWarBonusLabel(skillType));
                    } else if (token == SkillToken.tower_name) {
                        // tower_name takes the node from the current perk and its tooltip from
                        // variant.
                        sub.append(UiIconPaths.getTowerTooltip(WarStats.getNodeFromTowerLevel(stat), variant));
                    } else {
                        String formatter;
                        if (isPer) {
                            // Percent decimals are counted on the raw value, two fewer, never below
                            // zero; 0.005 scaled to 0.5 gives 3-2, so 1 decimal.
                            formatter = "%." + Math.max(0, countDecimals(statValue / 100f) - 2) + "f%%";
                            sub.append(String.format(formatter, statValue));
                        } else {
                            // Adds thousands grouping and decimals from countDecimals: 0.05 gives
                            // "%,.2f" and "0.05", 1234.5 gives "%,.0f" and "1,235". String.format
                            // uses the JVM default locale for separators.
                            formatter = "%" + "," + "." + Math.max(0, countDecimals(statValue)) + "f";
                            sub.append(String.format(formatter, statValue));
                        }
                    }

                    if (colorize) {
                        sub.append("[]");
                    }
                    // The value is written only once every step has worked, so a failed name never
                    // leaves half-written colour markup.
                    sb.append(sub.toString());
                } catch (Exception e) {
                    log.error("The skill string '" + skillString + "' contains a '<" + nextToken + ">' that I had problems understanding. ", e);
                    // The name goes back without its brackets but with any '-' or '%' still
                    // attached.
                    sb.append(nextToken);
                }
            } else {
                sb.append(nextToken);
            }
        }
        return sb.toString();
    }

    /**
     * Pins the perk to the middle tower bonus, so every name except y is priced by
     * getMiddleTowerBonus for skillType, and variant 2 is set.
     */
    public static String formatTowerBonus(String description, WarBuffType skillType, int level, PowerType aspect) {
        SkillTextFormatter formatter = instances.get();
        formatter.colorize = true;
        formatter.stat = GuildPerk.WAR_MIDDLE_TOWER_BONUS;
        formatter.level = level;
        formatter.variant = 2;
        formatter.skillType = skillType;
        formatter.aspect = aspect;
        return formatter.formatSkillString(description);
    }

    /**
     * Resets skillType and aspect so values left by an earlier tower-bonus call on this thread are
     * not reused; an aspect name then prints ASPECT_NONE.
     */
    public static String formatStat(String description, GuildPerk stat, int level, int variant) {
        SkillTextFormatter formatter = instances.get();
        formatter.colorize = true;
        formatter.stat = stat;
        formatter.level = level;
        formatter.variant = variant;
        formatter.skillType = WarBuffType.NONE;
        formatter.aspect = PowerType.NONE;
        return formatter.formatSkillString(description);
    }

    // Number of decimals to show, more for smaller values
    private static int countDecimals(float stat) {
        if (stat == 0) {
            return 0;
        }

        // Examples: 0.0005 gives 4, 0.05 gives 2, 0.5 gives 1, 3 gives 0.
        double valueAsNumber = Math.abs(stat);
        // Thresholds apply to the magnitude, so negative values get the same decimals as positive ones.
        if (valueAsNumber < 0.001) {
            return 4;
        } else if (valueAsNumber < 0.01) {
            return 3;
        } else if (valueAsNumber < 0.1) {
            return 2;
        } else if (valueAsNumber < 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each call rewrites the instance's fields, so each thread gets its own instance and calls on
     * different threads cannot mix their inputs.
     */
    private static final ThreadLocal<SkillTextFormatter> instances = new SkillTextFormatterLocal();

    static {
        EnumSet.of(
            GuildPerk.MAX_SIZE,
            GuildPerk.WAR_STAMINA_GENERATION_INTERVAL
        );
    }
}
