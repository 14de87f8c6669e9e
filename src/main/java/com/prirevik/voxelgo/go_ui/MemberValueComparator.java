package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.GuildMemberInfo;

import java.util.Comparator;

final class MemberValueComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        GuildMemberInfo lInfo = (GuildMemberInfo)left;
        GuildMemberInfo rInfo = (GuildMemberInfo)right;
        // Sorts by descending member value.
        return rInfo.info.value - lInfo.info.value;
    }
}
