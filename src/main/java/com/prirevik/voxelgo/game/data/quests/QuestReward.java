package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import org.pelritra.math.Expression;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * One parsed reward entry: a fixed or expression quantity plus a resource type, item type or
 * random shard type.
 */
public final class QuestReward {

    /**
     * Empty reward array.
     */
    static final QuestReward[] EMPTY = new QuestReward[0];

    /**
     * States used during reward parsing.
     */
    enum ParseState {
        /** Initial state. Skips whitespace until a reward quantity starts. */
        INIT,
        /** Reading a fixed quantity. */
        IQTY,
        /** Reading a parser expression quantity. */
        PQTY,
        /** Seeking resource/item type. */
        SEP,
        /** Reading resource/item type. */
        TYPE,
        /** Seeking comma or end of string. */
        END
    }

    /** Kind of random shard this reward grants, if any. */
    public enum RandomShardType {
        NONE, HERO, BOSS, EPIC_GEAR
    }

    /** The quantity value part of this reward. */
    private Object quantity;

    /** The resource type part of this reward, or default. */
    private ResourceType resourceType = ResourceType.DEFAULT;

    /** The item type part of this reward, or default. */
    private LootItemKind itemType = LootItemKind.DEFAULT;

    private RandomShardType shardType = RandomShardType.NONE;

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append('[');
        // Expression quantities print their expression text instead of the object's default
        // string.
        if (quantity instanceof Expression) {
            b.append(((Expression)quantity).toExpressionString());
        } else {
            b.append(quantity);
        }
        if (resourceType != ResourceType.DEFAULT) {
            b.append(' ');
            b.append(resourceType);
        }
        if (itemType != LootItemKind.DEFAULT) {
            b.append(' ');
            b.append(itemType);
        }
        b.append("isRandomHeroShard = " + shardType);

        b.append(']');
        return b.toString();
    }

    /**
     * Parses a comma-separated reward string. Each reward is a quantity (an integer or a
     * parser expression in brackets) followed by a resource type, an item type or a
     * random shard type.
     * 
     * @param input
     *            Reward string. If <code>null</code> or empty, an empty array is returned.
     * @return Parsed rewards, or an empty array. May not be <code>null</code>.
     * @throws QuestConfigurationException
     *             If the string contains invalid or extraneous information.
     */
    public static QuestReward[] parse(String input) {
        // Null and empty input share the empty array instead of allocating a new one.
        if (input == null || input.isEmpty()) {
            return EMPTY;
        }
        List<QuestReward> rewards = new LinkedList<>();
        QuestReward current = new QuestReward();
        ParseState state = ParseState.INIT;
        int len = input.length();
        int start = 0;
        int pos = 0;
        // Runs one step past the end with '\0' as an end marker, so each state handles end of
        // input in one place.
        while (pos <= len) {
            char ch;
            if (pos < len) {
                ch = input.charAt(pos);
            } else {
                ch = '\0';
            }
            switch (state) {
            case INIT:
                if (ch >= '0' && ch <= '9') {
                    // Start of integer quantity.
                    state = ParseState.IQTY;
                    start = pos;
                } else if (ch == '[') {
                    // Start of parser expression quantity.
                    state = ParseState.PQTY;
                    // Skips the '[' so the expression text excludes the brackets.
                    start = pos + 1;
                } else if (ch == '\0') {
                    // End of reward string.
                    return rewards.toArray(new QuestReward[rewards.size()]);
                } else if (!Character.isWhitespace(ch)) {
                    // Unexpected character.
                    fail("Reward quantity must begin with digit or '['", input);
                }
                break;
            case IQTY:
                if (ch >= '0' && ch <= '9') {
                    // Part of integer quantity.
                } else if (ch == '\0') {
                    // End of string, but this expression is unfinished.
                    fail("Reward quantity is missing a corresponding resource or item type!", input);
                } else if (Character.isWhitespace(ch)) {
                    // Whitespace follows, the end of the quantity if reached.
                    String strQty = input.substring(start, pos);
                    // parseInt throws NumberFormatException, not a configuration exception, for
                    // digit runs that overflow int, such as "3000000000".
                    current.quantity = Integer.parseInt(strQty);
                    state = ParseState.SEP;
                } else {
                    fail("Invalid character in reward quantity: '" + ch + "'", input);
                }
                break;
            case PQTY:
                // The first ']' closes the expression, so nested brackets are not supported.
                if (ch == ']') {
                    String expression = input.substring(start, pos);
                    current.quantity = new Expression(expression);
                    state = ParseState.SEP;
                } else if (ch == '\0') {
                    fail("Unclosed parser expression quantity!", input);
                }
                break;
            case SEP:
                if (ch == '\0') {
                    // End of string, but this expression is unfinished.
                    fail("Reward quantity is missing a corresponding resource or item type!", input);
                } else if (Character.isWhitespace(ch)) {
                    // Whitespace? Skip.
                } else {
                    // Non-whitespace? Here comes the resource/item type.
                    state = ParseState.TYPE;
                    start = pos;
                }
                break;
            case TYPE:
                if (ch == ',' || ch == '\0' || Character.isWhitespace(ch)) {
                    // Alright, collect the current type data.
                    String typeString = input.substring(start, pos);
                    // A leading '$' marks a random shard type, whose item is rolled per claim in
                    // collectDrops.
                    if (input.charAt(start) == '$') {
                        if (typeString.equals("$HERO_SHARD")) {
                            current.shardType = RandomShardType.HERO;
                        } else if (typeString.equals("$BOSS_SHARD")) {
                            current.shardType = RandomShardType.BOSS;
                        } else if (typeString.equals("$EPIC_GEAR_SHARD")) {
                            current.shardType = RandomShardType.EPIC_GEAR;
                        } else {
                            fail(typeString + " is not a valid resource or item type!", input);
                        }
                    } else {
                        // Resource types are tried before item types, so a name valid as both
                        // becomes a resource.
                        ResourceType rt = AdNetwork.tryValueOf(ResourceType.class, typeString, null);
                        if (rt != null) {
                            current.resourceType = rt;
                        } else {
                            LootItemKind it = EnumParser.lookup(LootItemKind.class, typeString);
                            if (it != null) {
                                current.itemType = it;
                            } else {
                                // Illegal resource/item type.
                                fail(typeString + " is not a valid resource or item type!", input);
                            }
                        }
                    }

                    // Submit this reward, and prepare the next one.
                    rewards.add(current);
                    current = new QuestReward();
                    // A trailing comma returns to INIT, which accepts end of input, so "5 GOLD,"
                    // parses as one reward.
                    if (ch == ',') {
                        // More rewards follow, skip this comma.
                        state = ParseState.INIT;
                    } else {
                        // We are done. Make sure no invalid characters follow (checked during END mode).
                        state = ParseState.END;
                    }
                }
                break;
            case END:
                if (ch == ',') {
                    // Go to next reward, skip the comma.
                    state = ParseState.INIT;
                } else if (ch == '\0' || Character.isWhitespace(ch)) {
                    // End of string or whitespace? Alright!
                } else {
                    // Illegal character following reward type!
                    fail("Expected ',' or end of reward string after reward type!", input);
                }
                break;
            }

            pos++;
        }
        return rewards.toArray(new QuestReward[rewards.size()]);
    }

    private static void fail(String message, String input) {
        throw new QuestConfigurationException(message + "  Reward string: " + input);
    }

    private static final Comparator<RewardDrop> DROP_ORDER = new Comparator<RewardDrop>() {
        @Override
        public int compare(RewardDrop d1, RewardDrop d2) {
            boolean d1r = hasResource(d1);
            boolean d2r = hasResource(d2);
            boolean d1i = hasItem(d1);
            boolean d2i = hasItem(d2);

            if (d1r && d2r) {
                // TEAM_XP sorts ahead of other resources; the rest follow ordinal order.
                if (d1.resourceType == ResourceType.TEAM_XP && d2.resourceType != ResourceType.TEAM_XP) {
                    // Team XP first.
                    return -1;
                } else if (d2.resourceType == ResourceType.TEAM_XP && d1.resourceType != ResourceType.TEAM_XP) {
                    // Team XP first.
                    return 1;
                } else {
                    // Ordinal order.
                    return d1.resourceType.ordinal() - d2.resourceType.ordinal();
                }
            } else if (d1i && d2i) {
                return d1.itemType.ordinal() - d2.itemType.ordinal();
            } else if (d1r) {
                // Resources sort before items when the kinds differ.
                return -1;
            } else {
                return 1;
            }
        }

        private boolean hasResource(RewardDrop drop) {
            return drop.resourceType != ResourceType.DEFAULT;
        }

        private boolean hasItem(RewardDrop drop) {
            return drop.itemType != LootItemKind.DEFAULT;
        }
    };

    /**
     * Collects the calculated reward drops for the given reward definitions into
     * a list.
     * 
     * @param data
     *            Rewards to compute.
     * @param drops
     *            List to store the resulting drops in.
     * @return Whether all drops are auto-collectable.
     */
    public static boolean collectDrops(QuestReward[] data, List<RewardDrop> drops, Player profile, Guild guild, Random r) {
        boolean allAutomatic = true;
        for (QuestReward reward : data) {
            // Ignore guild rewards if not in a guild
            if ((reward.resourceType == ResourceType.GUILD_INFLUENCE) || ItemStats.getCategory(reward.itemType) == ItemCategory.GUILD_TROPHY) {
                // A guild reward is skipped entirely when there is no guild or the guild id is 0.
                if ((guild == null) || (guild.getGuildId() == 0)) {
                    allAutomatic = false;
                    continue;
                }
                allAutomatic = false;
            }
            switch (reward.shardType) {
            case BOSS:
                // Writes the rolled item onto the shared reward, so the reward definition keeps
                // the last roll.
                reward.itemType = QuestStats.rollBossDungeonStoneReward(profile, r);
                allAutomatic = false;
                break;
            case HERO:
                reward.itemType = QuestStats.rollHeroReward(profile, r);
                allAutomatic = false;
                break;
            case EPIC_GEAR:
                reward.itemType = QuestStats.rollEpicGearShardReward(profile, r);
                allAutomatic = false;
                break;
            case NONE:
                break;
            }

            RewardDrop drop = new RewardDrop();
            // Evaluated first so the computed drop is made even when allAutomatic is already
            // false.
            allAutomatic = computeDrop(reward, drop, profile, guild) && allAutomatic;
            if (drop.resourceType == ResourceType.GUILD_INFLUENCE) {
                drop.quantity = app.SupportUtils.getInfluenceGrantable(guild, drop.quantity);
            }

            // Zero or negative quantities and drops with neither type set are dropped silently.
            if (drop.quantity > 0 && (drop.itemType != LootItemKind.DEFAULT || drop.resourceType != ResourceType.DEFAULT)) {
                drops.add(drop);
            }
        }
        // Sorts the whole list, including any drops already in it before this call.
        Collections.sort(drops, DROP_ORDER);
        return allAutomatic;
    }

    /**
     * Computes a reward drop from this reward definition.
     * 
     * @param out
     *            Target object to store the values in.
     * @return Whether the reward can be collected automatically.
     */
    private static boolean computeDrop(QuestReward reward, RewardDrop out, Player profile, Guild guild) {
        boolean autoCollect = true;
        out.itemType = reward.itemType;
        out.resourceType = reward.resourceType;
        // Random shard drops are marked so the reward display can show their category.
        out.showCategory = reward.shardType != RandomShardType.NONE;
        if (reward.quantity instanceof Number) {
            out.quantity = ((Number)reward.quantity).intValue();
        } else if (reward.quantity instanceof Expression) {
            // The expression object is shared, so synchronize while setting variables and evaluating.
            Expression xpr = (Expression)reward.quantity;
            // The expression object is shared across callers, so setting variables and evaluating
            // must not interleave.
            synchronized (xpr) {
                Set<String> variables = xpr.variableNames();
                // Only variables the expression uses are set; missing profile or guild values
                // count as 0.
                if (variables.contains("L")) {
                    xpr.setVariable("L", (profile == null ? 0 : profile.getLevel()));
                }
                if (variables.contains("D")) {
                    xpr.setVariable("D", (profile == null ? 0 : DungeonHelper.getEndlessDepth(profile)));
                }
                if (variables.contains("P")) {
                    xpr.setVariable("P", (guild != null ? app.SupportUtils.getPerkLevelValue(guild, GuildPerk.DUNGEON_EXTRA_TORCHES, false) : 0));
                }

                if (variables.contains("V")) {
                    xpr.setVariable("V", (profile != null ? profile.getVipLevel() : 0));
                }

                if (variables.contains("R")) {
                    int ticketCount = profile == null ? 0 : VIPStats.getValue(profile.getVipLevel(), BonusType.RAID_TICKETS);
                    float guildMultiplier = guild == null ? 1.0F
                            : 1.0F + app.SupportUtils.getPerkValue(guild, GuildPerk.INCREASED_RAID_TICKETS);
                    // Rounded up, e.g. 5 tickets with a 0.3 perk gives ceil(6.5) = 7.
                    xpr.setVariable("R", (int)Math.ceil(ticketCount * guildMultiplier));
                }

                out.quantity = (int)xpr.evaluate();
                // Expression rewards are never auto-collected.
                autoCollect = false;
            }
        }
        return autoCollect;
    }

}
