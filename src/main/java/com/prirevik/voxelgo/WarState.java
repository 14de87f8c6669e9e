package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarPreparationInfoMessage;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The guild's war state as the war listeners keep it: the wars under way and the results of the
 * wars that ended (the guild war info's own lists), and the preparation info.
 */
public final class WarState {
    /** Wars the guild is in; war listeners add started wars and remove ended ones. */
    public final List<WarInfo> activeWars;
    /** Results of the wars that ended, in the order they came. */
    public final List<WarResult> warResults;
    public WarPreparationInfoMessage prepInfo;
    public WarSummaryMessage lastWarSummary;

    /**
     * Starts from the guild war info the server sends on login and on guild changes.
     */
    public WarState(GuildWarInfo info) {
        // The guild war info's own lists, which the war screens read
        this.activeWars = info.wars != null ? info.wars : new ArrayList<WarInfo>();
        this.warResults = info.unclaimedRewards != null ? info.unclaimedRewards : new ArrayList<WarResult>();
        this.prepInfo = info.preparations;
    }
}
