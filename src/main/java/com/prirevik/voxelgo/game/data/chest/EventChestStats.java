/*
 * Rolls event chests from a single drop table file whose columns declare ROOT and DISPLAY
 * subcolumns. Player rolls generate from the table with the player's seeded random and hand the
 * seed back afterwards. Display rolls use a fresh unseeded Random. The preview methods use a
 * context with no player or guild and the shared random. Every roll on the table runs while
 * holding this object's lock.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.specialevent.game.IEventChestStats;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class EventChestStats extends VGODropTableStats<ChestRollContext> implements IEventChestStats<RewardDrop, Player, AccountFlag> {

    /**
     * The first argument goes straight to the parent along with the file name.
     */
    public EventChestStats(String fileName) {
        super("EventChestStats_from_JSON", fileName, new ChestDropColumns("ROOT", "DISPLAY"));
    }

    /**
     * Rolls the DISPLAY entry with a new Random each call, so results vary between calls and are
     * not tied to the player's seed.
     */
    public final List<RewardDrop> rollDisplayRewards(Player forPlayer, Guild guild) {
        ChestRollContext rollContext = new ChestRollContext(forPlayer, guild);
        List<Choice> rolledItems;
        synchronized (this) {
            rolledItems = this.getTable().roll("DISPLAY", rollContext, new Random());
        }
        return AdNetwork.convert(forPlayer, rolledItems, false);
    }

    /**
     * Always marks the roll paid and uses rollFlag as the primary flag. The seed is keyed by the
     * EVENT chest type for this count.
     */
    public final List<RewardDrop> rollEventChestRewards(Player forPlayer, Guild guild, AccountFlag rollFlag, int count, boolean itemRoll) {
        ChestRollContext rollContext = new ChestRollContext(forPlayer, guild);
        rollContext.primaryFlag = rollFlag;
        rollContext.count = count;
        rollContext.paidRoll = true;
        rollContext.itemRoll = itemRoll;
        List<Choice> chosenRewards = Collections.emptyList();
        synchronized (this) {
            chosenRewards = this.getTable().generate(rollContext, forPlayer.getSeedRandom(ChestHelper.getChestType(RewardSource.EVENT, count)));
        }
        // The seed is handed back outside the lock, after the roll has finished.
        forPlayer.returnSeed(ChestHelper.getChestType(RewardSource.EVENT, count));
        return AdNetwork.convert(forPlayer, chosenRewards, true);
    }

    /**
     * Rolls rootEntry once for a context with a null player and guild, count 1, and the
     * EVENT_CHEST_ROLLS flag marked as paid.
     */
    @Override
    public final List<Choice> getChestItems(String rootEntry) {
        // assume 1 and say paid rolls
        ChestRollContext rollContext = new ChestRollContext(null, null);
        rollContext.count = 1;
        rollContext.primaryFlag = AccountFlag.EVENT_CHEST_ROLLS;
        rollContext.paidRoll = true;

        synchronized (this) {
            return this.getTable().roll(rootEntry, rollContext, RandomUtil.getSharedRandom());
        }
    }

    @Override
    public final List<RewardDrop> getChestRewards(String rootEntry, int numRolls) {
        List<Choice> items = new ArrayList<>();
        for (int i = 0; i < numRolls; i++) {
            items.addAll(this.getChestItems(rootEntry));
        }
        return AdNetwork.convert(null, items, true);
    }

    /**
     * Uses rollAll instead of roll, with the same fixed context as getChestItems, and converts
     * without a player.
     */
    @Override
    public final List<RewardDrop> getChestPool(String rootEntry) {
        // assume 1 and say paid rolls
        ChestRollContext rollContext = new ChestRollContext(null, null);
        rollContext.count = 1;
        rollContext.primaryFlag = AccountFlag.EVENT_CHEST_ROLLS;
        rollContext.paidRoll = true;
        
        List<Choice> pool;
        
        synchronized (this) {
            pool = this.getTable().rollAll(rootEntry, rollContext, RandomUtil.getSharedRandom());
        }
        
        return AdNetwork.convert(null, pool, true);
    }

}
