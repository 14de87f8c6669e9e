/*
 * Fills guild perk description templates: each <tag> in the text is replaced with a number taken
 * from the perk's stats at a given level, formatted and wrapped in green color markup, while text
 * outside tags is copied unchanged. The static format sets the perk, level and color flag on a
 * per-thread helper and then runs formatText, which walks the tokens and uses precisionFor to
 * choose decimal places. Tags it can't read are logged and written out as their bare text.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.common.logging.Logs;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;

import java.util.EnumSet;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

public final class GuildPerkTextHelper {

    private static final Log log = Logs.forCaller();

    static {
        EnumSet.of(GuildPerk.MAX_SIZE, GuildPerk.WAR_STAMINA_GENERATION_INTERVAL);
    }

    /**
     * Each thread reuses one helper whose fields hold per-call input, so calls on different
     * threads don't overwrite each other's perk and level.
     */
    private static final ThreadLocal<GuildPerkTextHelper> threadInstance = new ThreadLocal<GuildPerkTextHelper>() {
        @Override
        protected GuildPerkTextHelper initialValue() {
            return new GuildPerkTextHelper();
        }
    };

    // Looked up by name from the tags in the text
    enum Param {
        /**
         * A tag's name, after stripping '-' and '%', must equal one of these constants exactly, or
         * valueOf throws and the tag falls to the catch below.
         */
        x, y, difficulty, duration;
    }

    private boolean colorize;
    private GuildPerk perkType;
    private int perkLevel;

    private String formatText(String text) {
        // Returning the delimiters as tokens lets the loop track whether it is inside a tag; the
        // brackets themselves are never copied to the output.
        StringTokenizer st = new StringTokenizer(text, "<>", true);
        StringBuilder out = new StringBuilder();

        boolean inTag = false;
        while (st.hasMoreTokens()) {
            String param = st.nextToken();
            // Unbalanced brackets are only logged; parsing carries on with the flag as set.
            if (param.equals("<")) {
                if (inTag) {
                    log.error("The skill string '" + text + "' contains two '<' without a closing '>' inbetwen.");
                }
                inTag = true;
            }
            else if (param.equals(">")) {
                if (!inTag) {
                    log.error("The skill string '" + text + "' contains a '>' without an opening '<' before it.");
                }
                inTag = false;
            }
            else if (inTag) {
                try {
                    String name = param;
                    boolean negative = false;
                    // A leading '-' flips the sign, e.g. <-x> with value 5 prints -5.
                    if (name.startsWith("-")) {
                        negative = true;
                        name = name.substring(1);
                    }
                    boolean percent = false;
                    // A trailing '%' scales by 100 and adds a percent sign, e.g. <x%> with value
                    // 0.25 prints 25%.
                    if (name.endsWith("%")) {
                        percent = true;
                        name = name.substring(0, name.length() - 1);
                    }
                    boolean difficulty = name.startsWith("difficulty");
                    boolean duration = name.startsWith("duration");

                    Param p = Param.valueOf(name);

                    float val = 0f;
                    GuildPerk skill = this.perkType;
                    int level = this.perkLevel;

                    // Only y reads the level's maximum influence; x, difficulty and duration all
                    // read the perk's value for the level.
                    if (p == Param.y) {
                        val = GuildPerkStats.getMaxInfluence(level);
                    } else {
                        val = GuildPerkStats.getValue(skill, level);
                    }

                    if (negative) { val = -val; }

                    StringBuilder repl = new StringBuilder();
                    if (colorize) { repl.append("[green]"); }
                    if (percent) { val *= 100f; }

                    // A difficulty tag prints a difficulty name instead of a number: the perk's
                    // integer value capped at one above the last difficulty ordinal, e.g. value 7
                    // with a last ordinal of 3 gives level 4.
                    if (difficulty) {
                        int maxDifficulty = Math.min(GuildPerkStats.getIntValue(this.perkType, this.perkLevel), CryptStats.getMaxDifficulty().ordinal() + 1);
                        repl.append(DisplayStringUtil.difficultyName(ModeDifficulty.fromLevel(maxDifficulty)));
                    } else if (duration) {
                        // The value is truncated to a long before formatting.
                        repl.append(DisplayStringUtil.durationTextLimited((long) val, 2));
                    } else if (percent) {
                        // Decimal places follow the unscaled fraction minus two, e.g. 0.0005
                        // becomes 0.05 with 4 - 2 = 2 places, printing 0.05%.
                        repl.append(String.format("%." + Math.max(0, precisionFor(val / 100f) - 2) + "f%%", val));
                    } else {
                        // Plain numbers get thousands separators, e.g. 1500 prints 1,500 and 0.5
                        // prints 0.5.
                        repl.append(String.format("%,." + Math.max(0, precisionFor(val)) + "f", val));
                    }

                    if (colorize) { repl.append("[]"); }
                    out.append(repl.toString());
                } catch (Exception e) {
                    log.error("The skill string '" + text + "' contains a '<" + param + ">' that I had problems understanding. ", e);
                    out.append(param);
                }
            }
            else {
                out.append(param);
            }
        }

        return out.toString();
    }

    /** Number of decimal places needed to show small values */
    private static int precisionFor(float d) {
        // The sign is ignored; zero and anything at or above 1 need no decimals, e.g. 0.005 gives
        // 3.
        d = Math.abs(d);
        if (d != 0f) {
            if (d < 0.001) {
                return 4;
            }
            if (d < 0.01) {
                return 3;
            }
            if (d < 0.1) {
                return 2;
            }
            if (d < 1f) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Always colorizes; the fields are set first because formatText reads them rather than taking
     * parameters.
     */
    public static String format(String text, GuildPerk guildPerkType, int guildPerkLevel) {
        GuildPerkTextHelper helper = threadInstance.get();
        helper.colorize = true;
        helper.perkType = guildPerkType;
        helper.perkLevel = guildPerkLevel;
        return helper.formatText(text);
    }
}
