/*
 * Orders Friend objects in three tiers. Pending friends (PENDING_1 or PENDING_2) come first,
 * sorted by case-insensitive name. Next come non-pending friends whose lastActive is -1, also by
 * name, and the rest follow by lastActive, newest first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

import java.util.Comparator;

final class PendingExpiryComparator implements Comparator
    {
        

        @Override
        public final int compare(Object arg0, Object arg1) {
            Friend friend1=(Friend) arg0, friend2=(Friend) arg1;
            boolean pending1=(friend1.status == FriendStatus.PENDING_1 || friend1.status == FriendStatus.PENDING_2),
                    pending2=(friend2.status == FriendStatus.PENDING_1 || friend2.status == FriendStatus.PENDING_2);

            if (pending1 && pending2) { return friend1.otherUserInfo.name.compareToIgnoreCase(friend2.otherUserInfo.name);  }
            else if (pending1) {    return -1;   }
            else if (pending2) {    return 1;   }
            
            // A lastActive of -1 sorts ahead of any real date, e.g. -1 before 900, and two such
            // friends are ordered by name.
            boolean nodate1=friend1.otherUserInfo.lastActive==-1, nodate2=friend2.otherUserInfo.lastActive==-1;
            if (nodate1 && nodate2) { return friend1.otherUserInfo.name.compareToIgnoreCase(friend2.otherUserInfo.name);  }
            else if (nodate1) {    return -1;   }
            else if (nodate2) {    return 1;   }

            // Descending order, so a larger lastActive comes first, e.g. 900 before 400.
            return (friend2.otherUserInfo.lastActive>friend1.otherUserInfo.lastActive ? 1 :
                        (friend2.otherUserInfo.lastActive<friend1.otherUserInfo.lastActive ? -1 : 0) );
        }
    }
