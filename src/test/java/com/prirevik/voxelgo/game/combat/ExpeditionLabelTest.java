package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The string keys of an expedition: the name is the bare expedition key, every other label adds its
 * own name after it.
 */
public class ExpeditionLabelTest {

    @Test
    public void nameIsTheBareKeyAndOtherLabelsAddTheirName() {
        assertEquals("EXPEDITION_3", ExpeditionLabel.NAME.getKeyForIndex(3));
        assertEquals("EXPEDITION_2_INFO", ExpeditionLabel.INFO.getKeyForIndex(2));
        assertEquals("EXPEDITION_0_LOCKED_INFO", ExpeditionLabel.LOCKED_INFO.getKeyForIndex(0));
        assertEquals("EXPEDITION_11_GOLD_TOTAL", ExpeditionLabel.GOLD_TOTAL.getKeyForIndex(11));
    }
}
