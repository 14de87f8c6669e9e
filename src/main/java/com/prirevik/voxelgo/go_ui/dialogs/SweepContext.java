/*
 * Lets reward widgets query stone rules and read or advance their owning dialog's counters.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.RewardDrop;

public interface SweepContext {
    void advanceCount();

    boolean isStoneReward(RewardDrop reward);

    int getStoneTotal();

    int getShownCount();

    int getGuildInfluence();
}
