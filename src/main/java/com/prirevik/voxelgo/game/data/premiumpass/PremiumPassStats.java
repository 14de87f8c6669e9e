/*
 * Loads premium pass stats from the given source into a PremiumPassTable and also turns each row's
 * RESULT cell into a list of reward drops keyed by row. applyValue fills that map as cells are
 * read, and getRewards returns null if no RESULT cell yielded a drop. rollDailyRewards later rolls
 * the table row for one day and converts the rolled result for the player. The start time fixed at
 * construction goes into every roll's context.
 */
package com.prirevik.voxelgo.game.data.premiumpass;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.stats.StatsKind;
import com.prirevik.common.stats.TableData;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PremiumPassStats extends VGODropTableStats<PremiumPassContext> {

    private Map<Integer, List<RewardDrop>> rewards;
    private long startTime;

    public PremiumPassStats(String statsSource, long startTime) {
        super("PremiumPassStats_from_JSON", statsSource, new PremiumPassTable());
        this.startTime = startTime;
    }

    @Override
    protected final void applyCells(TableData<Integer, StatsKind> data, String errors) {
        super.applyCells(data, errors);
    }

    public final Map<Integer, List<RewardDrop>> getRewards() {
        return rewards;
    }

    @Override
    protected final void applyValue(Integer key, StatsKind subKey, String value) {
        super.applyValue(key, subKey, value);
        // Only RESULT cells become reward drops; the cell is split on commas and each token is
        // checked on its own, so invalid tokens are skipped without dropping the rest.
        if (subKey == StatsKind.RESULT) {
            List<RewardDrop> rewardDrops = new ArrayList<RewardDrop>();

            for (String tok : value.split(",")) {
                if (AdNetwork.isValidRewardType(tok)) {
                    RewardDrop drop = new RewardDrop();
                    // Both the item type and the resource type come from the same token, each with
                    // its own DEFAULT passed as the fallback.
                    drop.itemType = EnumParser.lookupOrDefault(LootItemKind.class, tok, LootItemKind.DEFAULT);
                    drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, tok, ResourceType.DEFAULT);
                    rewardDrops.add(drop);
                }

            }

            // A row whose tokens are all invalid adds no entry, while a second RESULT for the same
            // key replaces the earlier list.
            if (!rewardDrops.isEmpty()) {
                // Create the rewards map on first use.
                if (this.rewards == null) {
                    this.rewards = new HashMap<Integer, List<RewardDrop>>();
                }

                rewards.put(key, rewardDrops);
            }
        }
    }

    // Get what rewards the player will get today
    public final List<RewardDrop> rollDailyRewards(Player player, int currentDay) {
        PremiumPassContext context = new PremiumPassContext(player, startTime);
        List results = Collections.emptyList();

        // Find the row for the current day.
        synchronized (this) {
            // The row name is built from the day, so day 3 rolls row "DAY_3"; the lock on this
            // object keeps rolls on the shared table one at a time, and each call uses a fresh
            // Random.
            results = getTable().roll("DAY_" + currentDay, context, new Random());
        }

        // Convert the roll result for the player.
        return AdNetwork.convert(player, results, true);
    }
}
