/*
 * Holds a floor's progress record built from a DungeonFloorLogData: plain int counters, a bitset
 * of found object types and a list of reward drops. The counters are copied by value at
 * construction, but the rewards list is the log's own list object, and both merge methods pass
 * that same list to AdNetwork. DungeonInstance builds one from its floor log and hands it out both
 * as itself and as the narrower BossProgressView.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class BossProgress implements BossProgressView {
    private int stars;
    private int damage;
    private int kills;
    private int rounds;
    private int flags;
    /**
     * Same list object as the log's collectedItems; it is assigned only in the constructor and
     * never replaced.
     */
    private List<RewardDrop> rewards;
    private int points;
    private int cooldown;
    private int bossIndex;

    public BossProgress(DungeonFloorLogData data) {
        this.stars = data.floorNumber;
        this.damage = data.percentCompletion;
        this.kills = data.enemiesDefeated;
        this.rounds = data.bossesDefeated;
        this.flags = data.objectsFound;
        this.rewards = data.collectedItems;
        this.points = data.trapsFound;
        this.cooldown = data.chestsFound;
        this.bossIndex = data.totalChests;
    }

    public final int getStars() {
        return this.stars;
    }

    public final int getDamage() {
        return this.damage;
    }

    @Override
    public final void setDamage(int count) {
        this.damage = count;
    }

    @Override
    public final int getKills() {
        return this.kills;
    }

    @Override
    public final void setKills(int count) {
        this.kills = count;
    }

    @Override
    public final int getRounds() {
        return this.rounds;
    }

    @Override
    public final void setRounds(int count) {
        this.rounds = count;
    }

    /**
     * Bit per DungeonObjectType ordinal in a 32-bit int; ordinals of 32 or more wrap because the
     * shift is taken modulo 32.
     */
    public final boolean hasFlag(DungeonObjectType flag) {
        return (this.flags & (1 << flag.ordinal())) != 0;
    }

    @Override
    public final void setFlag(DungeonObjectType flag) {
        // Only ever sets bits; nothing here clears one, so a found type stays found for the life
        // of this object.
        this.flags |= 1 << flag.ordinal();
    }

    @Override
    public final int getPoints() {
        return this.points;
    }

    @Override
    public final void setPoints(int count) {
        this.points = count;
    }

    public final List<RewardDrop> getRewards() {
        return this.rewards;
    }

    @Override
    public final void mergeRewards(List<RewardDrop> data) {
        // Delegates to AdNetwork with the held rewards list as the target; addReward does the same
        // for a single drop.
        AdNetwork.mergeRewards(this.rewards, data);
    }

    @Override
    public final void addReward(RewardDrop drop) {
        AdNetwork.mergeReward(this.rewards, drop);
    }

    @Override
    public final int getCooldown() {
        return this.cooldown;
    }

    @Override
    public final void setCooldown(int count) {
        this.cooldown = count;
    }
}
