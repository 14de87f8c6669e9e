/*
 * Loads challenges_reset_cost_stats.tab, whose rows are integer attempt counts and whose columns
 * are challenge kinds, into one cost array per BattleMode. onSizes records the row count and must
 * run before applyValue, which uses each row header directly as an array index. getCost reads
 * these arrays and clamps large attempt counts to the last row.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

class ChallengesStats$ChallengesResetCostStats extends VGOGeneralStats {

    private static final Log LOG = Logs.forCaller();

    private Map<BattleMode, int[]> costByType;

    private int maxRows;
    
    @Override
    protected final void onSizes(int rows, int columns) {
        this.costByType = new HashMap<>();
        this.maxRows = rows;
    }

    @Override
    protected final void applyValue(Object row, Object column, String value) {
    	int rowInt = (int) row;
    	ChallengeKind ck = (ChallengeKind) column;
    	// Headers must run from 0 to rows minus 1; with 4 rows, a header of 4 is logged and
    	// skipped.
    	if(rowInt >= this.maxRows) {
    		LOG.warn("Unexpected row header in challenges_reset_cost_stats.tab: " + rowInt + " must be less than " + this.maxRows);
    		return;
    	}

        int[] arr = costByType.get(ck.getChallengeType());
        if (arr == null) {
            arr = new int[maxRows];
            costByType.put(ck.getChallengeType(), arr);
        }
        arr[rowInt] = StringParser.parseIntWithCommas(value);
    }

    public ChallengesStats$ChallengesResetCostStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ChallengeKind.class));
        loadWithDefaultSource("challenges_reset_cost_stats.tab");
    }

    public final int getCost(BattleMode t, int attempts) {
        int[] arr = costByType.get(t);
        // Unknown modes and negative attempts cost 0; with 4 rows, attempts 9 reads index 3.
        if (arr == null || attempts < 0) {
            return 0;
        }
        // attempts past the last row use the last row's cost
        int index = attempts >= arr.length ? arr.length - 1 : attempts;
        return arr[index];
    }
}
