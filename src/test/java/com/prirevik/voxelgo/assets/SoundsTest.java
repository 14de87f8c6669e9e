package com.prirevik.voxelgo.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The game's sounds: numbered takes (_1, _2, ...) group under their _1 sound, which plays one of
 * them; lettered takes (_a, _b, ...) group under their _a sound; any other sound plays itself; a
 * sound's file path is the folder prefix, its name and the file suffix.
 */
public class SoundsTest {

    @After
    public void restorePaths() {
        Sounds.setPathFormat("", "");
    }

    @Test
    public void takesGroupUnderTheirFirstAndOnlyTheFirstPicksAmongThem() {
        assertEquals(Arrays.asList(Sounds.antihero_walk_1, Sounds.antihero_walk_2, Sounds.antihero_walk_3, Sounds.antihero_walk_4),
                Sounds.antihero_walk_1.getNumberedVariants());
        assertEquals(9, Sounds.mother_nature_skill1_loop_1.getNumberedVariants().size());
        assertNull(Sounds.antihero_walk_2.getNumberedVariants());
        assertNull(Sounds.rebel_skill2_throw1.getNumberedVariants());
        assertEquals(Arrays.asList(Sounds.epic_stars_strength_a, Sounds.epic_stars_strength_b, Sounds.epic_stars_strength_c),
                Sounds.epic_stars_strength_a.getLetterVariants());
        assertNull(Sounds.antihero_attack_vo.getLetterVariants());

        for (int i = 0; i < 20; i++) {
            assertTrue(Sounds.antihero_walk_1.getNumberedVariants().contains(Sounds.antihero_walk_1.pickVariant()));
        }
        assertSame(Sounds.antihero_walk_3, Sounds.antihero_walk_3.pickVariant());
        assertSame(Sounds.antihero_attack_vo, Sounds.antihero_attack_vo.pickVariant());
    }

    @Test
    public void pathIsPrefixNameAndSuffix() {
        assertEquals("antihero_hit", Sounds.antihero_hit.getPath());
        Sounds.setPathFormat("sounds/", ".mp3");
        Sounds.setPathFormat("sfx/", ".ogg");
        assertEquals("sfx/antihero_hit.ogg", Sounds.antihero_hit.getPath());
        assertEquals("sfx/wraith_victory_vo.ogg", Sounds.wraith_victory_vo.getPath());
    }
}
