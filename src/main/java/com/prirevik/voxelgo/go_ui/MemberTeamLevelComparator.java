package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.GuildMemberInfo;

import java.util.Comparator;

final class MemberTeamLevelComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        GuildMemberInfo lInfo = (GuildMemberInfo)left;
        GuildMemberInfo rInfo = (GuildMemberInfo)right;
        // Sorts by descending team level.
        return rInfo.info.user.teamLevel - lInfo.info.user.teamLevel;
    }
}
