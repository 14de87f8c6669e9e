package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

/**
 * The friends list's two other sort orders: by name puts pending requests (either way) first and
 * sorts each group by name, ignoring case; by date puts pending requests first by name, then the
 * rest most recently active first.
 */
public class FriendSortOrdersTest {

    private static Friend friend(final String name, final FriendStatus status, final long lastActive) {
        final Friend friend = new Friend();
        friend.status = status;
        friend.otherUserInfo.name = name;
        friend.otherUserInfo.lastActive = lastActive;
        return friend;
    }

    private final Friend zed = friend("zed", FriendStatus.APPROVED, 5000L);
    private final Friend amy = friend("Amy", FriendStatus.APPROVED, 1000L);
    private final Friend carl = friend("carl", FriendStatus.NOT_FRIENDS, 3000L);
    private final Friend xia = friend("Xia", FriendStatus.PENDING_2, 10L);
    private final Friend bob = friend("bob", FriendStatus.PENDING_1, 9000L);

    @SuppressWarnings("unchecked")
    private List<Friend> sorted(final Comparator order) {
        final List<Friend> friends = new ArrayList<Friend>(Arrays.asList(zed, xia, amy, carl, bob));
        Collections.sort(friends, order);
        return friends;
    }

    @Test
    public void byNamePendingFirstEachGroupByName() {
        assertEquals(Arrays.asList(bob, xia, amy, carl, zed), sorted(new PendingNameComparator()));
    }

    @Test
    public void byDatePendingByNameThenMostRecentlyActive() {
        assertEquals(Arrays.asList(bob, xia, zed, carl, amy), sorted(new PendingDateComparator()));
    }
}
