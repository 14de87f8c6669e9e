package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * The quest table's list cells: true and false in any case become booleans, other words stay
 * text, a value may end at a comma or at whitespace, quoted text takes \n, \t and \0 escapes, and a
 * cell with two values not parted by a comma, a stray character or an open quote or duration is
 * refused.
 */
public class ListParserTest {

    @Test
    public void valuesKeepTheirOrderAndTypes() {
        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.FALSE, "maybe", (byte) 2, (short) -300, "a\tb\nc\0"),
                ListParser.parseList("true,False , maybe,2 ,-300, \"a\\tb\\nc\\0\""));
        assertTrue(ListParser.parseList("").isEmpty());
    }

    @Test
    public void malformedListsAreRefused() {
        for (final String cell : new String[] {"1 2", "a b", "a-b", "1x", "\"open", "(1h", "one, ,two", "#"}) {
            try {
                ListParser.parseList(cell);
                fail(cell);
            } catch (final QuestParseException expected) {
                assertTrue(expected.getMessage().contains(cell));
            }
        }
    }
}
