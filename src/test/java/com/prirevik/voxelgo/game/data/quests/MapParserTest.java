/*
 * Checks MapParser and ListParser on quest table cells. It covers which Java type each value
 * becomes, how data references and their defaults are read, and that malformed cells throw a
 * QuestParseException whose message contains the cell.
 */
package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.pelritra.math.Expression;

/**
 * The quest table's argument cells: key=value maps and plain lists, as the quest stats read them;
 * a data reference's default may be a plain value or a quoted string, a duration or a formula.
 */
public class MapParserTest {

    @Test
    public void cellParsesToTypedValues() {
        // Integers take the smallest fitting type: 3 becomes a Byte, while 70000 exceeds Short's
        // 32767 and becomes an Integer; the quoted name keeps its comma and its escaped quotes.
        final Map<String, Object> map = MapParser.parseMap(" count=3, big=70000, rate=0.5, hero=GOBLIN_KING, repeat=TRUE, name=\"a, \\\"b\\\"\"");
        assertEquals(Byte.valueOf((byte) 3), map.get("count"));
        assertEquals(Integer.valueOf(70000), map.get("big"));
        assertEquals(Float.valueOf(0.5f), map.get("rate"));
        assertEquals("GOBLIN_KING", map.get("hero"));
        assertEquals(Boolean.TRUE, map.get("repeat"));
        assertEquals("a, \"b\"", map.get("name"));
        assertTrue(MapParser.parseMap("  ").isEmpty());

        final KeyValue cap = (KeyValue) MapParser.parseMap("cap=<questCap|5>, n=2").get("cap");
        assertEquals("questCap", cap.key);
        assertEquals(Byte.valueOf((byte) 5), cap.value);

        assertEquals(Arrays.asList((byte) 1, "two", "three"), new ArrayList<>(ListParser.parseList("1, two, \"three\"")));
    }

    @Test
    public void malformedCellsAreRefused() {
        // In turn, these are a repeated key, an empty value, two pairs without a comma, an empty
        // key, and a number followed by a letter.
        for (final String cell : new String[] {"a=1, a=2", "a=", "a=1 b=2", "=1", "a=1x"}) {
            try {
                MapParser.parseMap(cell);
                fail(cell);
            } catch (final QuestParseException expected) {
                assertTrue(expected.getMessage().contains(cell));
            }
        }
    }

    @Test
    public void dataReferenceDefaultsMayBeQuotedTimedOrComputed() {
        final Map<String, Object> map = MapParser.parseMap("title=<questTitle|\"Slay, then rest\">, wait=<questWait|(1h 30m)>, goal=<questGoal|[2 * 3]>, n=1");
        final KeyValue title = (KeyValue) map.get("title");
        assertEquals("questTitle", title.key);
        assertEquals("Slay, then rest", title.value);
        // A duration in parentheses becomes milliseconds as a Long: 1h 30m is 90 × 60,000 =
        // 5,400,000, and the bare (2m) below gives 120,000.
        assertEquals(Long.valueOf(5400000L), ((KeyValue) map.get("wait")).value);
        assertEquals(6.0, ((Expression) ((KeyValue) map.get("goal")).value).evaluate(), 0.0);
        assertEquals(Byte.valueOf((byte) 1), map.get("n"));

        final List<Object> list = ListParser.parseList("<a|\"x\">, <b>, (2m)");
        assertEquals("x", ((KeyValue) list.get(0)).value);
        // A reference without '|' has no default, so its value is null.
        assertEquals(null, ((KeyValue) list.get(1)).value);
        assertEquals(Long.valueOf(120000L), list.get(2));
    }
}
