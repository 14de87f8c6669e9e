/*
 * Orders war member records by the user id of each record's user, so the sort follows ids rather
 * than anything shown about the members.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.WarMemberInfo;

import java.util.Comparator;

final class WarMemberValueComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        WarMemberInfo lInfo = (WarMemberInfo)left;
        WarMemberInfo rInfo = (WarMemberInfo)right;
        // Sorts by descending user id.
        return Long.compare(rInfo.user.userId, lInfo.user.userId);
    }
}
