package com.prirevik.voxelgo.game.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The string table keys of an expedition: "EXPEDITION_" and its index for the name, with "_" and
 * the kind's name after it for every other text.
 */
public class ExpeditionStringTypeTest {

    @Test
    public void keyIsTheIndexThenTheKindExceptForTheName() {
        assertEquals("EXPEDITION_3", ExpeditionHelper$ExpeditionStringType.NAME.buildKey(3));
        assertEquals("EXPEDITION_2_INFO", ExpeditionHelper$ExpeditionStringType.INFO.buildKey(2));
        assertEquals("EXPEDITION_12_ONLY_ON_RESET_ERROR", ExpeditionHelper$ExpeditionStringType.ONLY_ON_RESET_ERROR.buildKey(12));
    }
}
