package com.prirevik.voxelgo.game.objects.trackers;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public interface TrackerRecord {
    // Grabs all requirement entries associated with this record
    List<RewardDrop> getRequirements();

    // Checks if a given drop is a requirement of this record
    boolean hasRequirement(RewardDrop bundle);

    /**
     * The returned list may be a copy, so changes to it may not persist.
     */
    List<? extends TrackerEntry> getEntries();
}
