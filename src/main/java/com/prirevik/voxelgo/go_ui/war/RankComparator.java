/*
 * Comparator the war log screen uses to sort one guild's members before listing them.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarMemberInfo;

import java.util.Comparator;

// Orders members by descending score.
final class RankComparator implements Comparator<WarMemberInfo> {
    private WarLogScreen screen;

    RankComparator(WarLogScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(WarMemberInfo first, WarMemberInfo second) {
        // Scores 10 then 30 give 30 - 10 = 20, which is positive, so the 30-point member sorts
        // first.
        return second.data.score - first.data.score;
    }
}
