/*
 * Checks PendingExpiryComparator on Friend records, each built with a status, a name and a
 * last-active time. One test mixes every group; the other isolates how friends seen active are
 * ordered.
 */
package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

/**
 * The friends list: pending requests (either pending status) first, then friends never seen
 * active, these two groups by name, ignoring case; then the rest, most recently active first.
 */
public class PendingExpiryComparatorTest {

    private static Friend friend(final String name, final FriendStatus status, final long lastActive) {
        final Friend friend = new Friend();
        friend.status = status;
        friend.otherUserInfo.name = name;
        friend.otherUserInfo.lastActive = lastActive;
        return friend;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pendingFirstThenUndatedThenTheRestEachByName() {
        final Friend zed = friend("zed", FriendStatus.APPROVED, 1000L);
        final Friend amy = friend("Amy", FriendStatus.APPROVED, 5000L);
        final Friend neverSeen = friend("yves", FriendStatus.APPROVED, -1L);
        final Friend askedBy = friend("Xia", FriendStatus.PENDING_2, 10L);
        // bob's lastActive is -1, yet he sorts with the pending group, so pending status outranks
        // the -1 case.
        final Friend asked = friend("bob", FriendStatus.PENDING_1, -1L);
        // carl, not a friend, and yves, approved, both at -1, sort by name between the pending and
        // the dated friends.
        final Friend stranger = friend("carl", FriendStatus.NOT_FRIENDS, -1L);

        final List<Friend> friends = new ArrayList<Friend>(Arrays.asList(zed, neverSeen, amy, askedBy, stranger, asked));
        Collections.sort(friends, new PendingExpiryComparator());

        // bob before Xia and carl before yves compare names ignoring case; Amy before zed here
        // also matches name order.
        assertEquals(Arrays.asList(asked, askedBy, stranger, neverSeen, amy, zed), friends);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void friendsSeenActiveMostRecentFirst() {
        final Friend amy = friend("Amy", FriendStatus.APPROVED, 1000L);
        final Friend zed = friend("zed", FriendStatus.APPROVED, 5000L);

        final List<Friend> friends = new ArrayList<Friend>(Arrays.asList(amy, zed));
        Collections.sort(friends, new PendingExpiryComparator());

        // zed at 5000 precedes Amy at 1000 though Amy leads by name, so this group goes by
        // recency.
        assertEquals(Arrays.asList(zed, amy), friends);
    }
}
