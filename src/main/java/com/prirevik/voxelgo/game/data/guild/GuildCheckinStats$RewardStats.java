/*
 * Parses guild_checkin_rewards.tab into two maps keyed by integer player level: guild influence
 * and one individual reward drop. onSizes creates fresh maps, fillRow writes into them row by row,
 * and afterParse pads influence so every rewarded level has an entry. GuildCheckinStats reads both
 * maps directly.
 */
package com.prirevik.voxelgo.game.data.guild;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.voxelgo.game.data.StatsManager;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class GuildCheckinStats$RewardStats extends RowGeneralStats {
    /**
     * A TreeMap keeps the levels sorted, so GuildCheckinStats can expose them as a NavigableSet.
     */
    TreeMap<Integer, Integer> influence;
    Map<Integer, RewardDrop> rewards;

    @Override
    protected final void fillRow(Object statsRow, ColumnIndex data) {
        Integer playerLevel = (Integer)statsRow;
        // Influence is stored before the reward type is checked, so a row with an invalid type
        // still records its influence.
        this.influence.put(playerLevel, StringParser.parseIntWithCommas(data.lookup(GuildCheckinColumn.GUILD_INFLUENCE)));
        int quantity = StringParser.parseIntWithCommas(data.lookup(GuildCheckinColumn.INDIVIDUAL_QTY));
        String kindStr = data.lookup(GuildCheckinColumn.INDIVIDUAL_TYPE);
        // The type column may name a loot item, a resource or an ember shard type.
        LootItemKind lootKind = EnumParser.lookupOrDefault(LootItemKind.class, kindStr, LootItemKind.NONE);
        ResourceType resourceType = AdNetwork.tryValueOf(ResourceType.class, kindStr, ResourceType.DEFAULT);
        EmberShardType shardType = AdNetwork.tryValueOf(EmberShardType.class, kindStr, EmberShardType.DEFAULT);
        // Precedence is loot kind, then resource type, then ember shard type. If the text matches
        // none of them, the cell problem is logged and that level gets no reward entry.
        if (lootKind == LootItemKind.NONE) {
            if (resourceType == ResourceType.DEFAULT) {
                if (shardType == EmberShardType.DEFAULT) {
                    this.logCellProblem("no valid reward found", "guild_checkin_rewards.tab", playerLevel, GuildCheckinColumn.INDIVIDUAL_TYPE, kindStr);
                    return;
                }

                this.rewards.put(playerLevel, AdNetwork.createDrop(shardType, -1, quantity));
            } else {
                this.rewards.put(playerLevel, AdNetwork.createDrop(resourceType, quantity));
            }
        } else {
            this.rewards.put(playerLevel, AdNetwork.createDrop(lootKind, quantity));
        }

    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        this.influence = new TreeMap<>();
        this.rewards = new HashMap<>();
    }

    @Override
    protected final void afterParse() {
        // Gives each level that has a reward but no influence an influence of 0, so that
        // getInfluenceLevels includes it.
        for (Integer level : this.rewards.keySet()) {
            if (!this.influence.containsKey(level)) {
                this.influence.put(level, 0);
            }
        }

    }

    public GuildCheckinStats$RewardStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(GuildCheckinColumn.class));
        // Loading happens in the constructor, so the table is filled as soon as GuildCheckinStats
        // creates its static instance.
        this.loadFromSource("guild_checkin_rewards.tab", StatsManager.getSource());
    }
}
