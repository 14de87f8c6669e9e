/*
 * Declares what a challenge must offer the dialogs: its battle mode, current and target progress,
 * current and total levels, and locked, complete and claimable flags. It also declares operations
 * to build rewards, claim a level and refresh; building rewards and claiming may throw
 * ClientErrorException.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.List;

public interface ChallengeSource {
    BattleMode getChallengeType();

    Collection<RewardDrop> buildRewards(int seen, List<RaidOutcome> squads) throws ClientErrorException;

    void claim(int level) throws ClientErrorException;

    void refresh();

    int getProgress();

    int getTargetProgress();

    boolean isComplete();

    boolean isClaimable();

    boolean isLocked();

    int getCurrentLevel();

    int getTotalLevels();
}
