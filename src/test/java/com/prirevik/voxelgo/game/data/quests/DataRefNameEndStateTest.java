package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

/**
 * A quest cell's data reference with spaces after its name: the name ends at the space, then
 * only '>' (no default) or '|' (a default follows) may come; any other character, or the end of
 * the cell, is refused.
 */
public class DataRefNameEndStateTest {

    @Test
    public void spacesAfterTheNameAreSkippedBeforeTheCloseOrTheDefault() {
        final List<Object> list = ListParser.parseList("< questCap  >, <questHero\t| GOBLIN_KING>, <questGoal | 5>");
        final KeyValue cap = (KeyValue) list.get(0);
        assertEquals("questCap", cap.key);
        assertNull(cap.value);
        assertEquals("questHero", ((KeyValue) list.get(1)).key);
        assertEquals("GOBLIN_KING", ((KeyValue) list.get(1)).value);
        assertEquals(Byte.valueOf((byte) 5), ((KeyValue) list.get(2)).value);
        assertEquals(3, list.size());
    }

    @Test
    public void aSecondWordOrAMissingCloseIsRefused() {
        assertRefused("<questCap other>", "Expected '>' or '|' but found 'o'");
        assertRefused("<questCap  ", "Unterminated data reference");
    }

    private static void assertRefused(final String cell, final String reason) {
        try {
            MapParser.parseMap("cap=" + cell);
            fail(cell);
        } catch (final QuestParseException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith(reason));
            assertTrue(expected.getMessage(), expected.getMessage().contains(cell));
        }
    }
}
