/*
 * Orders private message room summaries by newestMessageTime, newest first, by comparing the
 * second argument against the first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

final class RecentFirstComparator implements Comparator
    {
        
        @Override
        public final int compare(Object o1, Object o2) {
            PMRoomSummary lhs=(PMRoomSummary) o1;
            PMRoomSummary rhs=(PMRoomSummary) o2;
            return Long.compare(rhs.newestMessageTime, lhs.newestMessageTime);
        }
    }
