/*
 * Reads a tab table of integer tier rows and ResourceType columns into per-tier float multipliers,
 * loading it in the constructor. getModifier returns a stored multiplier, or 1.0 when either the
 * tier or the resource has no entry.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.HashMap;
import java.util.Map;

final class WarSeasonRewardModStats extends VGOGeneralStats {
    private Map<Integer, Map<ResourceType, Float>> modsByTier;

    @Override protected final void applyValue( Object row, Object type, String value ) {
        Integer tier = (Integer)row;
        ResourceType rewardType = (ResourceType)type;

        Map<ResourceType, Float> tierMap = modsByTier.get( tier );
        if (tierMap == null) {
            tierMap = new HashMap<>();
            modsByTier.put( tier, tierMap );
        }

        // Every column is kept because the columns are ResourceType keys directly, unlike the
        // reward tables, which map column names.
        tierMap.put( rewardType, StringParser.parseFloatWithCommas( value ));
    }

    @Override
    protected final void onSizes( int numRows, int numDataColumns ) {
        // Base sizing runs before the tier map is allocated.
        super.onSizes( numRows, numDataColumns );
        this.modsByTier = new HashMap<>( numRows );
    }
    
    @Override protected final void reportMissingRow( String column, Object row ) { }

    public WarSeasonRewardModStats() {
        super( TypeParser.INTEGER_PARSER, new EnumKeyMap<>( ResourceType.class ) );
        loadWithDefaultSource( "war_season_tier_reward_mods.tab" );
    }

    public final float getModifier( int tier, ResourceType rewardType ) {
        Map<ResourceType, Float> rewardMap = modsByTier.get( tier );
        // Example: an absent tier 3 returns 1.0f, so multiplying an amount by it leaves the amount
        // unchanged.
        if (rewardMap == null) {
            return 1.0f;
        }

        Float modifier = rewardMap.get( rewardType );
        if (modifier == null) {
            return 1.0f;
        }

        return modifier;
    }
}
