package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A quest cell's data reference with a word for its default: the word is kept as text, or as a
 * boolean when it is true or false in any case, whether '>' follows at once or after spaces; a
 * stray character in the word or a missing '>' is refused.
 */
public class DataRefDefaultValueStateTest {

    @Test
    public void aWordDefaultIsKeptWithTheReference() {
        final Map<String, Object> map = MapParser.parseMap("hero=<questHero|GOBLIN_KING>, n=1");
        final KeyValue hero = (KeyValue) map.get("hero");
        assertEquals("questHero", hero.key);
        assertEquals("GOBLIN_KING", hero.value);
        assertEquals(Byte.valueOf((byte) 1), map.get("n"));
    }

    @Test
    public void trueAndFalseBecomeBooleansWhereverTheWordEnds() {
        final List<Object> list = ListParser.parseList("<repeat|True >, <daily|FALSE>, <mode|truly>");
        assertEquals(Boolean.TRUE, ((KeyValue) list.get(0)).value);
        assertEquals(Boolean.FALSE, ((KeyValue) list.get(1)).value);
        assertEquals("truly", ((KeyValue) list.get(2)).value);
    }

    @Test
    public void aBrokenWordOrAMissingCloseIsRefused() {
        assertRefused("<hero|GOBLIN-KING>", "Unexpected '-'");
        assertRefused("<hero|GOBLIN", "Unterminated data reference");
    }

    private static void assertRefused(final String cell, final String reason) {
        try {
            ListParser.parseList(cell);
            fail(cell);
        } catch (final QuestParseException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith(reason));
            assertTrue(expected.getMessage(), expected.getMessage().contains(cell));
        }
    }
}
