package com.prirevik.voxelgo.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The font scale preference: saved as its ordinal plus one, read back through fromIndex to the same
 * scale, a value out of range reads as NORMAL, and each scale has its text size multiplier.
 */
public class UserFontScaleTest {

    @Test
    public void savedIndexReadsBackToTheSameScale() {
        for (final UserFontScale scale : UserFontScale.values()) {
            assertSame(scale, UserFontScale.fromIndex(scale.ordinal() + 1));
        }
        assertSame(UserFontScale.NORMAL, UserFontScale.fromIndex(0));
        assertSame(UserFontScale.NORMAL, UserFontScale.fromIndex(4));
        assertEquals(0.8f, UserFontScale.getScaleMultiplier(UserFontScale.SMALL), 0f);
        assertEquals(1f, UserFontScale.getScaleMultiplier(UserFontScale.NORMAL), 0f);
        assertEquals(1.25f, UserFontScale.getScaleMultiplier(UserFontScale.LARGE), 0f);
    }
}
