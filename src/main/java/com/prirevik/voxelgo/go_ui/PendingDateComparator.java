/*
 * Orders Friend objects for a list. Pending friends (status PENDING_1 or PENDING_2) come first,
 * sorted by name ignoring case; all other friends follow by lastActive, most recent first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

import java.util.Comparator;

final class PendingDateComparator implements Comparator
    {
        

        @Override
        public final int compare(Object arg0, Object arg1) {
            Friend friend1=(Friend) arg0, friend2=(Friend) arg1;
            boolean pending1=(friend1.status == FriendStatus.PENDING_1 || friend1.status == FriendStatus.PENDING_2),
                    pending2=(friend2.status == FriendStatus.PENDING_1 || friend2.status == FriendStatus.PENDING_2);

            if (pending1 && pending2) { return friend1.otherUserInfo.name.compareToIgnoreCase(friend2.otherUserInfo.name);  }
            else if (pending1) {    return -1;   }
            else if (pending2) {    return 1;   }
            else {
                // Sorts by lastActive in descending order, e.g. 500 before 300. It compares the
                // values rather than subtracting them, so long values cannot overflow an int
                // result.
                return (friend2.otherUserInfo.lastActive>friend1.otherUserInfo.lastActive ? 1 :
                            (friend2.otherUserInfo.lastActive<friend1.otherUserInfo.lastActive ? -1 : 0) );
            }
        }
    }
