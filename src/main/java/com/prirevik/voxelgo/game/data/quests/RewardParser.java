/*
 * Turns a reward string such as "25 <type>, [L*2] $HERO_SHARD" into RewardParser specs, each
 * holding a quantity and one reward kind, and turns specs into RewardDrop objects. parse is a
 * character-level state machine over the string. applyRewards walks the specs and rolls random
 * shard items into them, then fills a drop from each. Expression quantities are evaluated against
 * the player and guild. Empty drops are dropped and the list is sorted with RewardComparator.
 * Specs and their Expression quantities are shared between calls and mutated during applyRewards,
 * so both are locked there.
 */
package com.prirevik.voxelgo.game.data.quests;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.EmberShardType;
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

public final class RewardParser {

    /**
     * One shared comparator instance, since RewardComparator keeps no state.
     */
    private static final Comparator<RewardDrop> rewardOrder = new RewardComparator();

    /**
     * Returned for null or empty input, so callers may receive this same zero-length instance.
     */
    static final RewardParser[] EMPTY = new RewardParser[0];

    /**
     * Integer for a literal quantity, Expression for a bracketed one. It is set before the type
     * token is read.
     */
    private Object quantity;
    /**
     * DEFAULT, DEFAULT, NONE and DEFAULT mean unset. parse sets one kind per spec, and
     * applyRewards later fills itemType for shard specs.
     */
    private ResourceType resourceType = ResourceType.DEFAULT;
    private LootItemKind itemType = LootItemKind.DEFAULT;
    private ShardType shardType = ShardType.NONE;
    private EmberShardType emberType = EmberShardType.DEFAULT;

    @Override
    public final String toString() {
        final StringBuilder b = new StringBuilder();
        b.append('[');
        if (quantity instanceof Expression) {
            b.append(((Expression)quantity).toExpressionString());
        } else {
            b.append(quantity);
        }
        if (resourceType != ResourceType.DEFAULT) {
            b.append(' ').append(resourceType);
        }
        if (itemType != LootItemKind.DEFAULT) {
            b.append(' ').append(itemType);
        }
        if (emberType != EmberShardType.DEFAULT) {
            b.append(' ').append(emberType);
        }
        b.append("isRandomHeroShard = " + shardType);
        b.append(']');
        return b.toString();
    }

    /**
     * Returns specs in source order. Any syntax error throws QuestParseException through fail,
     * with the whole source string appended.
     */
    public static RewardParser[] parse(final String src) {
        if (src == null || src.isEmpty()) {
            return EMPTY;
        }
        final List<RewardParser> rewards = new LinkedList<RewardParser>();
        RewardParser current = new RewardParser();
        int state = RewardParseState.START;
        int start = 0;
        char c;
        // The loop runs one step past the end and feeds char 0 there, so the last token is closed
        // by the same code as a ',' or whitespace.
        for (int i = 0, len = src.length(); i <= len; ++i) {
            c = i < len ? src.charAt(i) : (char) 0;
            // States are numbered from 1, so state - 1 indexes the table that maps each state to
            // its case label.
            switch (RewardSwitchMaps.PARSE_STATE_CASES[state - 1]) {
                case 1: // RewardParseState.START
                    if (c >= '0' && c <= '9') {
                        start = i;
                        state = RewardParseState.NUMBER;
                    } else if (c == '[') {
                        start = i + 1;
                        state = RewardParseState.EXPRESSION;
                    } else if (c == 0) {
                        // Reaching the end here, at the start or right after a ',', returns what
                        // was collected, so a trailing comma is accepted.
                        return rewards.toArray(new RewardParser[rewards.size()]);
                    } else if (!Character.isWhitespace(c)) {
                        fail("Reward quantity must begin with digit or '['", src);
                    }
                    break;
                case 2: // RewardParseState.NUMBER
                    if (c >= '0' && c <= '9') {
                        continue;
                    } else if (c == 0) {
                        fail("Reward quantity is missing a corresponding resource or item type!", src);
                    } else if (Character.isWhitespace(c)) {
                        // A literal quantity must be followed by whitespace: "25 X" stores 25,
                        // while "25X" or "25," fails. Integer.parseInt throws
                        // NumberFormatException for values outside the int range.
                        current.quantity = Integer.parseInt(src.substring(start, i));
                        state = RewardParseState.BEFORE_TYPE;
                    } else {
                        fail("Invalid character in reward quantity: '" + c + "'", src);
                    }
                    break;
                case 3: // RewardParseState.EXPRESSION
                    // The first ']' ends the expression, so brackets can't nest. The text between
                    // is given to the Expression constructor, and no space is needed before the
                    // type.
                    if (c == ']') {
                        current.quantity = new Expression(src.substring(start, i));
                        state = RewardParseState.BEFORE_TYPE;
                    } else if (c == 0) {
                        fail("Unclosed parser expression quantity!", src);
                    }
                    break;
                case 4: // RewardParseState.BEFORE_TYPE
                    // Whitespace between quantity and type is skipped. Reaching the end here means
                    // a quantity without a type.
                    if (c == 0) {
                        fail("Reward quantity is missing a corresponding resource or item type!", src);
                    } else if (!Character.isWhitespace(c)) {
                        start = i;
                        state = RewardParseState.TYPE;
                    }
                    break;
                case 5: // RewardParseState.TYPE
                    // A type token ends at ',', at whitespace or at the end.
                    if (c == ',' || c == 0 || Character.isWhitespace(c)) {
                        // Do assignment
                        final String key = src.substring(start, i);
                        // Keys starting with '$' are shard markers. For ember shards the text
                        // after "$EMBER_SHARD_" is looked up, and one that matches no type fails.
                        if (src.charAt(start) == '$'){
                        	// A fixed shard marker only sets shardType. The concrete item is
                        	// rolled later in applyRewards.
                        	if (key.equals("$HERO_SHARD")) {
                        		current.shardType = ShardType.HERO;
                        	} else if (key.equals("$BOSS_SHARD")) {
                        		current.shardType = ShardType.BOSS;
                        	} else if (key.equals("$EPIC_GEAR_SHARD")) {
                        		current.shardType = ShardType.EPIC_GEAR;
                        	} else if (key.startsWith("$EMBER_SHARD")){
                        		current.emberType = AdNetwork.tryValueOf(EmberShardType.class, key.replace("$EMBER_SHARD_", ""), null);
                        		if (current.emberType == null) {
                        			fail(key + " is not a valid resource or item type!", src);
                        		}
                        	} else {
                        		fail(key + " is not a valid resource or item type!", src);
                        	}
                        } else {
                        	// Resource types are tried before item kinds, so a name valid in both
                        	// becomes a resource.
                        	ResourceType resourceType = AdNetwork.tryValueOf(ResourceType.class, key, null);
	                        if (resourceType != null) {
	                            current.resourceType = resourceType;
	                        } else {
	                            LootItemKind itemType = EnumParser.lookup(LootItemKind.class, key);
		                        if (itemType != null) {
		                            current.itemType = itemType;
		                        } else {
		                            fail(key + " is not a valid resource or item type!", src);
		                        }
	                        }
                        }
                        
                        // The spec is kept and a fresh one started. After whitespace, the next
                        // non-blank character must be a ','.
                        rewards.add(current);
                        current = new RewardParser();
                        if (c == ',') {
                            state = RewardParseState.START;
                        } else {
                            state = RewardParseState.AFTER_TYPE;
                        }
                    }
                    break;
                case 6: // RewardParseState.AFTER_TYPE
                    // Only whitespace may come between a type and the next ','. A second token, as
                    // in "5 A B", fails.
                    if (c == ',') {
                        state = RewardParseState.START;
                    } else if (c != 0 && !Character.isWhitespace(c)) {
                        fail("Expected ',' or end of reward string after reward type!", src);
                    }
                    break;
            }
        }
        return rewards.toArray(new RewardParser[rewards.size()]);
    }

    /**
     * Always throws, so code after a fail call in parse never runs for bad input.
     */
    private static void fail(final String string, final String rewards) {
        throw new QuestParseException(string + "  Reward string: " + rewards);
    }

    /**
     * Returns true only when every spec is a non-guild, non-ember, non-shard reward with a literal
     * quantity, and an empty array returns true. Drops are appended to drops, and the whole list
     * is then sorted, including entries that were already in it.
     */
    public static boolean applyRewards(RewardParser[] rewards, List<RewardDrop> drops, Player player, Guild guild, Random rand) {
        boolean wasRandomized = true;

        for(RewardParser parser : rewards) {
            // Guild rewards are skipped entirely when there is no guild or its influence is 0.
            if (parser.resourceType == ResourceType.GUILD_INFLUENCE || ItemStats.getCategory(parser.itemType) == ItemCategory.GUILD_TROPHY) {
                if (guild == null || guild.getInfluence() == 0) {
                    wasRandomized = false;
                    continue;
                }
                wasRandomized = false;
            }

            if (parser.emberType != EmberShardType.DEFAULT)
                wasRandomized = false;

            RewardDrop drop = new RewardDrop();
            // Shard rolls write the rolled item into the shared spec and fillReward reads it back.
            // The lock keeps concurrent callers from seeing each other's roll.
            synchronized (parser) {
            switch(parser.shardType){
            	case BOSS:
            		parser.itemType = QuestStats.rollBossDungeonStoneReward(player, rand);
            		wasRandomized = false;
            		break;
            	case HERO:
            		parser.itemType = QuestStats.rollHeroReward(player, rand);
            		wasRandomized = false;
            		break;
            	case EPIC_GEAR:
            		parser.itemType = QuestStats.rollEpicGearShardReward(player, rand);
            		wasRandomized = false;
            		break;
            	default:
            		break;
            }

            // fillReward returns false for an expression quantity. Once wasRandomized is false, no
            // later spec can set it back to true.
            if (fillReward(parser, drop, player, guild) && wasRandomized) wasRandomized = true;
            else wasRandomized = false;
            }

            // Guild influence quantity is replaced by what SupportUtils.getInfluenceGrantable
            // returns for the guild, before the zero check below.
            if (drop.resourceType == ResourceType.GUILD_INFLUENCE){
                drop.quantity = SupportUtils.getInfluenceGrantable(guild, drop.quantity);
            }

            // Drops with a quantity of 0 or less, or with no kind at all, are left out.
            if (drop.quantity > 0 && (drop.itemType != LootItemKind.DEFAULT || drop.resourceType != ResourceType.DEFAULT || drop.emberShardData.type != EmberShardType.DEFAULT)) {
                drops.add(drop);
            }
        }

        Collections.sort(drops, rewardOrder);
        return wasRandomized;
    }

    /**
     * Copies the spec's kinds into the drop and sets its quantity. Returns false only for an
     * Expression quantity and true otherwise.
     */
    private static boolean fillReward(final RewardParser reward, final RewardDrop drop, final Player player, final Guild guild) {
        drop.itemType = reward.itemType;
        drop.resourceType = reward.resourceType;
        drop.emberShardData.type = reward.emberType;
        // Without a player the level snapshot is 1.
        drop.emberShardData.accountLevelSnapshot = player != null ? player.getLevel() : 1;
        // An ember shard drop gets its type from the guild perk IMPROVED_EMBERSHARD_REWARD, or
        // FRAGMENT without a guild, replacing the parsed ember type.
        if (AdNetwork.isEmberShard(drop)) {
        	drop.emberShardData.type = guild == null ? EmberShardType.FRAGMENT : SupportUtils.getEmberShardDrop(guild.getStat(GuildPerk.IMPROVED_EMBERSHARD_REWARD));
        }
        // Shard-marker specs are flagged so the drop shows its category.
        drop.showCategory = reward.shardType != ShardType.NONE;
        if (reward.quantity instanceof Number) {
            drop.quantity = ((Number) reward.quantity).intValue();
        } else if (reward.quantity instanceof Expression) {
            final Expression expr = (Expression) reward.quantity;
            // EXPRESSIONS ARE NOT THREAD-SAFE!
            synchronized (expr) {
                // Only variables the expression uses are set: L is player level, D endless depth,
                // P the torch perk value, V VIP level and R raid tickets. Each is 0 without a
                // player, except P, which is 0 without a guild.
                final Set<String> vars = expr.variableNames();
                if (vars.contains("L")) {
                    expr.setVariable("L", (player == null) ? 0 : player.getLevel());
                }
                if (vars.contains("D")) {
                    expr.setVariable("D", (player == null) ? 0 : com.prirevik.voxelgo.game.logic.DungeonHelper.getEndlessDepth(player));
                }
                if (vars.contains("P")) {
                    expr.setVariable("P", (guild != null) ? SupportUtils.getPerkLevelValue(guild, GuildPerk.DUNGEON_EXTRA_TORCHES, false) : 0);
                }
                if (vars.contains("V")) {
                    expr.setVariable("V", (player == null) ? 0 : player.getVipLevel());
                }
                if (vars.contains("R")) {
                    // R is the VIP raid-ticket value scaled by 1 plus the guild perk, then rounded
                    // up. For example, 4 with a perk of 0.25 gives ceil(5.0) = 5.
                    expr.setVariable("R", (int) Math.ceil(((player == null) ? 0 : VIPStats.getValue(player.getVipLevel(), BonusType.RAID_TICKETS)) * (guild != null ? 1+SupportUtils.getPerkValue(guild, GuildPerk.INCREASED_RAID_TICKETS) : 1)));
                }
                // Setting and evaluating stay inside one lock so another thread's variable values
                // can't slip in between.
                drop.quantity = (int) expr.evaluate();
                return false;
            }
        }
        return true;
    }
	
}
