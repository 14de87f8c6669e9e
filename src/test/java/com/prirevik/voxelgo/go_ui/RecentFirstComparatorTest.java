package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

/**
 * The private message rooms in the order the chat lists them: the room with the newest message
 * first, whatever its unread count.
 */
public class RecentFirstComparatorTest {

    private static PMRoomSummary room(final long newestMessageTime, final int unread) {
        final PMRoomSummary room = new PMRoomSummary();
        room.newestMessageTime = newestMessageTime;
        room.unreadCount = unread;
        return room;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void newestMessageFirst() {
        final PMRoomSummary old = room(1000L, 9);
        final PMRoomSummary newest = room(1700000000000L, 0);
        final PMRoomSummary recent = room(1600000000000L, 2);
        final List<PMRoomSummary> rooms = new ArrayList<PMRoomSummary>(Arrays.asList(old, newest, recent));
        Collections.sort(rooms, new RecentFirstComparator());
        assertEquals(Arrays.asList(newest, recent, old), rooms);
    }
}
