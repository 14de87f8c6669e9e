package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

/**
 * The quest table's durations: a parenthesized duration adds up its units in milliseconds, a bare
 * number counts as milliseconds, and an unknown unit is refused.
 */
public class QuestCellValuesTest {

    @Test
    public void durationsAddUpTheirUnits() {
        final Map<String, Object> map = MapParser.parseMap("wait=(1h 30m), long=( 2D 5s ), raw=(250)");
        assertEquals(Long.valueOf(5400000L), map.get("wait"));
        assertEquals(Long.valueOf(2L * 86400000L + 5000L), map.get("long"));
        assertEquals(Long.valueOf(250L), map.get("raw"));
        try {
            MapParser.parseMap("wait=(3w)");
            fail();
        } catch (final QuestParseException expected) {
            // weeks are not a unit
        }
    }
}
