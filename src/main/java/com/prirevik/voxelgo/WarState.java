package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarPreparationInfoMessage;
import com.prirevik.voxelgo.network.messages.WarQueueStateMessage;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The guild's war state as the war listeners keep it: the wars under way, the queue, the
 * preparation info, and the results that came in since the guild war info was read.
 */
public final class WarState {
    /** Wars the guild is in; war listeners add started wars and remove ended ones. */
    public final List<WarInfo> activeWars = new ArrayList<WarInfo>();
    /** Results of the wars that ended, in the order they came. */
    public final List<WarResult> warResults = new ArrayList<WarResult>();
    public WarQueueStateMessage queueState;
    public WarPreparationInfoMessage prepInfo;
    public WarSummaryMessage lastWarSummary;

    /**
     * Starts from the guild war info the server sends on login and on guild changes.
     */
    public WarState(GuildWarInfo info) {
        if (info.wars != null) {
            this.activeWars.addAll(info.wars);
        }
        if (info.unclaimedRewards != null) {
            this.warResults.addAll(info.unclaimedRewards);
        }
        this.queueState = info.queue;
        this.prepInfo = info.preparations;
    }
}
