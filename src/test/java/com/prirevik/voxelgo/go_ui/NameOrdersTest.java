package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.PlayerRow;

/**
 * The by-name orders of the friends list, the player rows and plain user lists: alphabetical,
 * ignoring case, each reading the name where its row keeps it.
 */
public class NameOrdersTest {

    private static final List<String> NAMES = Arrays.asList("zed", "Amy", "carl", "Bob");
    private static final List<String> SORTED = Arrays.asList("Amy", "Bob", "carl", "zed");

    @SuppressWarnings("unchecked")
    @Test
    public void eachListSortsByItsNameIgnoringCase() {
        final List<Friend> friends = new ArrayList<Friend>();
        final List<PlayerRow> rows = new ArrayList<PlayerRow>();
        final List<BasicUserInfo> users = new ArrayList<BasicUserInfo>();
        for (final String name : NAMES) {
            final Friend friend = new Friend();
            friend.otherUserInfo.name = name;
            friends.add(friend);
            final PlayerRow row = new PlayerRow();
            row.info.name = name;
            rows.add(row);
            final BasicUserInfo user = new BasicUserInfo();
            user.name = name;
            users.add(user);
        }
        Collections.sort(friends, new NameIgnoreCaseComparator());
        Collections.sort(rows, new PlayerRowNameComparator());
        Collections.sort(users, new TextNameComparator());
        for (int i = 0; i < SORTED.size(); i++) {
            assertEquals(SORTED.get(i), friends.get(i).otherUserInfo.name);
            assertEquals(SORTED.get(i), rows.get(i).info.name);
            assertEquals(SORTED.get(i), users.get(i).name);
        }
    }
}
