/*
 * Parses the season tier reward table, loaded in the constructor, into per-tier
 * WarSeasonRewardType amounts plus a separate tier-to-minimum-rank map.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

import java.util.HashMap;
import java.util.Map;

final class WarSeasonTierRewardStats extends VGOGeneralStats {
    private Map<Integer, Map<WarSeasonRewardType, Integer>> rewardsByTier;
    private Map<Integer, Integer> minRankByTier;

    @Override protected final void applyValue( Object row, Object type, String value ) {
        Integer tier = (Integer)row;
        WarSeasonRewardType rewardType = (WarSeasonRewardType)type;

        Map<WarSeasonRewardType, Integer> rewardMap = rewardsByTier.get( tier );
        if (rewardMap == null) {
            rewardMap = new HashMap<>();
            rewardsByTier.put( tier, rewardMap );
        }

        // An empty MIN_RANK_REQ cell takes the else branch, so it lands in the tier's reward map
        // and the tier gets no minRankByTier entry.
        if (rewardType == WarSeasonRewardType.MIN_RANK_REQ && !value.isEmpty()) {
            minRankByTier.put( tier, StringParser.parseIntOr( value, Integer.MAX_VALUE ) );
        }
        else {
            // WAR_BOXES, and any other column, is stored under its own enum key, with unparsable
            // text giving 0.
            rewardMap.put( rewardType, StringParser.parseIntOr( value, 0 ) );
        }
    }

    @Override
    protected final void onSizes( int numRows, int numDataColumns ) {
        this.rewardsByTier = new HashMap<>( numRows );
        this.minRankByTier = new HashMap<>();
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
    }

    public WarSeasonTierRewardStats() {
        super( TypeParser.INTEGER_PARSER, new EnumKeyMap<>( WarSeasonRewardType.class ) );
        loadWithDefaultSource( "war_season_tier_reward.tab" );
    }
}
