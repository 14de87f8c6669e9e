/*
 * Reads per-node settings, with WarLineupSlot rows and WarAttackCostKey columns. Each cell is
 * routed by its column into one of three maps. WarStats falls back to defaults when a node has no
 * entry: a base stamina cost of 0, a v2 cost of 1, and BattleMapType.DEFAULT as the environment.
 * Rows for the DEFAULT node are never passed on, so nothing is stored for it.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;

import java.util.EnumMap;

/**
 * Stores misc stats about nodes
 */
class WarStats$NodeStats extends VGOGeneralStats {
    EnumMap<WarLineupSlot, Integer> baseAttackStaminaCosts;
    EnumMap<WarLineupSlot, BattleMapType> environments;
    EnumMap<WarLineupSlot, Integer> v2AttackCosts;

    @Override
    protected final void applyValue(Object key0, Object key1, String value) {
        WarLineupSlot node = (WarLineupSlot) key0;
        WarAttackCostKey field = (WarAttackCostKey) key1;
        // The switch has no default branch, so any other WarAttackCostKey column is silently
        // ignored.
        switch (field) {
            case BASE_ATTACK_STAMINA_COST:
                baseAttackStaminaCosts.put(node, StringParser.parseIntWithCommas(value));
                break;
            case ENVIRONMENT:
                environments.put(node, AdNetwork.tryValueOf(BattleMapType.class, value, BattleMapType.DEFAULT));
                break;
            case V2_ATTACK_COST:
                v2AttackCosts.put(node, StringParser.parseIntWithCommas(value));
                break;
        }
    }

    @Override
    protected final void handleRow(String rowTitle, Object key0) {
        // Rows for the DEFAULT node are skipped
        WarLineupSlot node = (WarLineupSlot) key0;
        if (node != WarLineupSlot.DEFAULT) {
            super.handleRow(rowTitle, node);
        }
    }

    WarStats$NodeStats() {
        super(new EnumKeyMap<>(WarLineupSlot.class), new EnumKeyMap<>(WarAttackCostKey.class));
        loadWithDefaultSource("war_node_stats.tab");
    }

    @Override
    protected final void onSizes(int rows, int columns) {
        baseAttackStaminaCosts = new EnumMap<>(WarLineupSlot.class);
        environments = new EnumMap<>(WarLineupSlot.class);
        v2AttackCosts = new EnumMap<>(WarLineupSlot.class);
    }
}
