/*
 * Narrow view of BossProgress returned by DungeonState.getProgressView; it can set damage and
 * flags and merge rewards, but lacks the getters for stars, damage, flags and rewards.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public interface BossProgressView {
    void setDamage(int count);

    void addReward(RewardDrop rewardDrop);

    void mergeRewards(List<RewardDrop> list);

    void setFlag(DungeonObjectType dungeonTileType2);

    void setKills(int count);

    int getKills();

    void setRounds(int count);

    int getRounds();

    void setPoints(int count);

    int getPoints();

    void setCooldown(int count);

    int getCooldown();
}
