package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The order of the daily values debug list: by name, ignoring case, whatever the values.
 */
public class DailyValueEntryTest {

    private static DailyValueEntry entry(final String name, final int value) {
        final DailyValueEntry entry = new DailyValueEntry();
        entry.name = name;
        entry.value = value;
        return entry;
    }

    @Test
    public void entriesSortByNameIgnoringCaseAndValue() {
        final DailyValueEntry arena = entry("arena_tickets", 1);
        final DailyValueEntry chests = entry("Chests_opened", 50);
        final DailyValueEntry bosses = entry("BOSS_kills", 7);
        final DailyValueEntry zeal = entry("zeal", 0);
        final List<DailyValueEntry> entries = new ArrayList<DailyValueEntry>(Arrays.asList(zeal, chests, arena, bosses));
        Collections.sort(entries);
        assertEquals(Arrays.asList(arena, bosses, chests, zeal), entries);
        assertEquals(0, entry("Gold", 1).compareTo(entry("gOLD", 99)));
        assertTrue(entry("gem", 0).compareTo(entry("Gems", 0)) < 0);
    }
}
