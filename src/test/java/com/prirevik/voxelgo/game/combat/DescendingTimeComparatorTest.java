/*
 * Checks that DescendingTimeComparator puts private message rooms in order of newestMessageTime,
 * largest first, and that two rooms with the same time compare as equal.
 */
package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The order of the private message rooms: the room with the newest message first.
 */
public class DescendingTimeComparatorTest {

    @Test
    public void newestRoomComesFirst() {
        final PMRoomSummary old = room(1_000L);
        final PMRoomSummary newest = room(1_700_000_000_000L);
        final PMRoomSummary middle = room(5_000_000L);
        // A room whose time is 0 has the smallest time here, so it is expected last.
        final PMRoomSummary empty = room(0L);
        // The input starts out of order, so the sort has to move rooms to reach newest, middle,
        // old, empty.
        final List<PMRoomSummary> rooms = new ArrayList<>(Arrays.asList(old, empty, newest, middle));
        Collections.sort(rooms, new DescendingTimeComparator());
        assertEquals(Arrays.asList(newest, middle, old, empty), rooms);
        // A fresh room with the same time is a different object, yet compares as 0.
        assertEquals(0, new DescendingTimeComparator().compare(old, room(1_000L)));
    }

    /**
     * Builds a room that differs from the others only in its newest message time.
     */
    private static PMRoomSummary room(final long newestMessageTime) {
        final PMRoomSummary room = new PMRoomSummary();
        room.newestMessageTime = newestMessageTime;
        return room;
    }
}
