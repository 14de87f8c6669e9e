package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

/**
 * The quest table's durations: a parenthesized duration adds up its units in milliseconds, a bare
 * number counts as milliseconds, and an unknown unit is refused; whole numbers take the smallest
 * type that holds them, fractions a float only when it holds them exactly.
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

    @Test
    public void numbersTakeTheSmallestTypeThatHoldsThem() {
        final Map<String, Object> map = MapParser.parseMap("b=-128, s=300, i=-70000, l=5000000000, f=-2.5e-1, d=0.1, e=1e3");
        assertEquals(Byte.valueOf((byte) -128), map.get("b"));
        assertEquals(Short.valueOf((short) 300), map.get("s"));
        assertEquals(Integer.valueOf(-70000), map.get("i"));
        assertEquals(Long.valueOf(5000000000L), map.get("l"));
        assertEquals(Float.valueOf(-0.25f), map.get("f"));
        assertEquals(Double.valueOf(0.1), map.get("d"));
        assertEquals(Float.valueOf(1000f), map.get("e"));
    }
}
