/*
 * Turns a tab table with integer tier rows and WarBattleRewardType columns into four per-tier
 * lookups: resource amounts, minimum rank, shard type and shard quantity. The constructor loads
 * the table, and applyValue depends on onSizes having created the maps first. getRewards and
 * getDrop choose a tier the same way. They cap attackerTiers at WarStats.getV2NumTiers() and, only
 * when that yields 0, fall back to the highest tier whose rank requirement the placement meets.
 */
package com.prirevik.voxelgo.game.data.war;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.HashMap;
import java.util.Map;

final class WarBattleTierRewardStats extends VGOGeneralStats {
    private Map<Integer, Map<ResourceType, Integer>> tierRewards;
    /**
     * Largest placement that still qualifies for each tier; an unparsable value becomes
     * Integer.MAX_VALUE, which every placement satisfies.
     */
    private Map<Integer, Integer> minRankByTier;
    private IntMap<EmberShardType> shardTypeByTier;
    private IntIntMap shardQuantityByTier;

    @Override protected final void applyValue( Object row, Object type, String value ) {
        Integer tier = (Integer)row;
        WarBattleRewardType rewardType = (WarBattleRewardType)type;

        // The resource map is created on a tier's first cell in any column, so a row with only
        // rank or shard data still gets an empty map.
        Map<ResourceType, Integer> tierResourceMap = tierRewards.get( tier );
        if (tierResourceMap == null) {
            tierResourceMap = new HashMap<>();
            tierRewards.put( tier, tierResourceMap );
        }

        switch (rewardType) {
            case MIN_RANK_REQ:
                minRankByTier.put( tier, StringParser.parseIntOr( value, Integer.MAX_VALUE ));
                break;
            case SHARD_TYPE:
                shardTypeByTier.put( tier, AdNetwork.tryValueOf( EmberShardType.class, value, EmberShardType.DEFAULT ));
                break;
            case SHARD_QUANTITY:
                shardQuantityByTier.put( tier, StringParser.parseIntOr( value, 0 ) );
                break;
            default:
                // Remaining columns map to ResourceType by enum name; a DEFAULT result means no
                // match, and the cell is not stored.
                ResourceType mappedType = AdNetwork.tryValueOf( ResourceType.class, rewardType.name(), ResourceType.DEFAULT );
                if (mappedType != ResourceType.DEFAULT) {
                    tierResourceMap.put( mappedType, StringParser.parseIntOr( value, 0 ) );
                }
        }
    }

    @Override
    protected final void onSizes( int numRows, int numDataColumns ) {
        this.tierRewards = new HashMap<>( numRows );
        this.minRankByTier = new HashMap<>();
        this.shardTypeByTier = new IntMap<>();
        this.shardQuantityByTier = new IntIntMap();
    }
    
    @Override protected final void reportMissingRow( String column, Object row ) { }

    public WarBattleTierRewardStats() {
        super( TypeParser.INTEGER_PARSER, new EnumKeyMap<>( WarBattleRewardType.class ) );
        loadWithDefaultSource( "war_battle_tier_rewards.tab" );
    }

    public final Map<ResourceType, Integer> getRewards( int attackerTiers, int placement ) {
        int numTiers = WarStats.getV2NumTiers();
        // Select the highest possible tier the attacker qualifies for.
        int tier = Math.min( numTiers, attackerTiers );
        // Example: with minRankByTier {1: 100, 2: 10}, placement 8 meets both limits and picks
        // tier 2, placement 50 picks tier 1, and placement 200 stays at 0. A negative
        // attackerTiers skips this fallback.
        if (tier == 0) {
            for (Map.Entry<Integer, Integer> minRankRequirementEntry : minRankByTier.entrySet()) {
                int minRankForThisTier = minRankRequirementEntry.getValue();
                if (placement <= minRankForThisTier) {
                    if (tier < minRankRequirementEntry.getKey()) {
                        tier = minRankRequirementEntry.getKey();
                    }
                }
            }
        }

        Map<ResourceType, Integer> rewardsForTier = tierRewards.get( tier );
        // An unknown tier yields a new empty map; a known tier returns the stored map itself, not
        // a copy.
        if (rewardsForTier == null) {
            return new HashMap<>();
        }
        return rewardsForTier;
    }

    public final RewardDrop getDrop( int attackerTiers, int placement ) {
        int numTiers = WarStats.getV2NumTiers();
        // Select the highest possible tier the attacker qualifies for.
        int tier = Math.min( numTiers, attackerTiers );
        if (tier == 0) {
            for (Map.Entry<Integer, Integer> minRankRequirementEntry : minRankByTier.entrySet()) {
                int minRankForThisTier = minRankRequirementEntry.getValue();
                if (placement <= minRankForThisTier) {
                    if (tier < minRankRequirementEntry.getKey()) {
                        tier = minRankRequirementEntry.getKey();
                    }
                }
            }
        }

        // Tiers with no shard cells give EmberShardType.DEFAULT and a quantity of 0.
        return AdNetwork.createDrop( shardTypeByTier.get( tier, EmberShardType.DEFAULT ), -1, shardQuantityByTier.get( tier, 0 ) );
    }
}
