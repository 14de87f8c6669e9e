/*
 * Parses the victory tier reward table, loaded in the constructor, into per-tier ResourceType
 * amounts and a tier-to-minimum-rank map. getRewards caps attackerTiers at
 * WarStats.getV2NumTiers(). When that gives 0, it uses the highest tier whose rank limit the
 * placement falls within.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashMap;
import java.util.Map;

final class WarVictoryRewardStats extends VGOGeneralStats {
    private Map<Integer, Map<ResourceType, Integer>> rewardsByTier;
    private Map<Integer, Integer> minRankByTier;

    @Override protected final void applyValue( Object row, Object type, String value ) {
        Integer tier = (Integer)row;
        WarVictoryRewardType rewardType = (WarVictoryRewardType)type;

        Map<ResourceType, Integer> rewardMap = rewardsByTier.get( tier );
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
            rewardsByTier.put( tier, rewardMap );
        }
        // An empty MIN_RANK_REQ cell is not recorded as a requirement; it falls through to the
        // resource mapping below.
        if (rewardType == WarVictoryRewardType.MIN_RANK_REQ && !value.isEmpty()) {
            minRankByTier.put( tier, StringParser.parseIntOr( value, Integer.MAX_VALUE ) );
        }
        else {
            // Column names map to ResourceType by name, and names with no match come back as
            // DEFAULT and are skipped. EPIC_GEAR_POLISH, EPIC_GEAR_SHINE and STAMINA are therefore
            // kept only if ResourceType has those constants.
            ResourceType mappedType = AdNetwork.tryValueOf( ResourceType.class, rewardType.name(), ResourceType.DEFAULT );
            if (mappedType != ResourceType.DEFAULT) {
                rewardMap.put( mappedType, StringParser.parseIntOr( value, 0 ) );
            }
        }
    }

    @Override
    protected final void onSizes( int numRows, int numDataColumns ) {
        this.rewardsByTier = new HashMap<>( numRows );
        this.minRankByTier = new HashMap<>();
    }
    
    @Override protected final void reportMissingRow( String column, Object row ) { }

    public WarVictoryRewardStats() {
        super( TypeParser.INTEGER_PARSER, new EnumKeyMap<>( WarVictoryRewardType.class ) );
        loadWithDefaultSource( "war_victory_tier_rewards.tab" );
    }

    public final Map<ResourceType, Integer> getRewards( int attackerTiers, int placement ) {
        int numTiers = WarStats.getV2NumTiers();
        // Select the highest possible tier the attacker qualifies for.
        int tier = Math.min( numTiers, attackerTiers );
        if (tier == 0) {
            // Iteration order does not matter because only a larger key replaces tier; a placement
            // above every limit leaves tier at 0.
            for (Map.Entry<Integer, Integer> minRankRequirementEntry : minRankByTier.entrySet()) {
                int minRankForThisTier = minRankRequirementEntry.getValue();
                if (placement <= minRankForThisTier) {
                    if (tier < minRankRequirementEntry.getKey()) {
                        tier = minRankRequirementEntry.getKey();
                    }
                }
            }
        }
                
        Map<ResourceType, Integer> rewardsForTier = rewardsByTier.get( tier );
        // Returns a fresh empty map when the tier has no row, and otherwise the stored map itself.
        if (rewardsForTier == null) {
            return new HashMap<>();
        }
        return rewardsForTier;
    }
}
