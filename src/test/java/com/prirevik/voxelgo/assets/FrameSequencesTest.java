package com.prirevik.voxelgo.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The sound names the unit effects play: a sound's path is the configured folder, its name and the
 * configured extension, known or not; a numbered series is found under its _1 name, which plays one
 * of its takes, while any other name plays itself; every take of a series is a known sound.
 */
public class FrameSequencesTest {

    @Test
    public void aPathIsTheConfiguredFolderTheNameAndTheExtension() {
        FrameSequences.configure("sfx/", ".ogg");
        assertEquals("sfx/yeti_walk_1.ogg", FrameSequences.getPath("yeti_walk_1"));
        assertEquals("sfx/not_a_sound.ogg", FrameSequences.getPath("not_a_sound"));

        FrameSequences.configure("audio/", ".mp3");
        assertEquals("audio/yeti_walk_1.mp3", FrameSequences.getPath("yeti_walk_1"));
        assertEquals("audio/not_a_sound.mp3", FrameSequences.getPath("not_a_sound"));
    }

    @Test
    public void aSeriesPlaysOneOfItsTakesAndAnyOtherNamePlaysItself() {
        FrameSequences.configure("sfx/", ".ogg");
        final List<String> takes = Arrays.asList("air_elemental_walk_1", "air_elemental_walk_2", "air_elemental_walk_3");
        assertEquals(takes, FrameSequences.getGroup("air_elemental_walk_1"));
        for (int i = 0; i < 20; i++) {
            assertTrue(takes.contains(FrameSequences.pickRandomVariant("air_elemental_walk_1")));
        }
        assertNull(FrameSequences.getGroup("air_elemental_walk_2"));
        assertEquals("air_elemental_walk_2", FrameSequences.pickRandomVariant("air_elemental_walk_2"));
        assertEquals("air_elemental_attack_wind", FrameSequences.pickRandomVariant("air_elemental_attack_wind"));
        assertEquals(Arrays.asList("alien_walk_loop_b"), FrameSequences.getVariants("alien_walk_loop_b"));
    }

    @Test
    public void everyTakeOfASeriesAndEveryEventIsAKnownSound() {
        FrameSequences.configure("sfx/", ".ogg");
        for (final String sound : FrameSequences.getSoundNames()) {
            final List<String> takes = FrameSequences.getGroup(sound);
            if (takes != null) {
                assertTrue(sound, FrameSequences.getSoundNames().containsAll(takes));
            }
        }
        assertTrue(FrameSequences.getSoundNames().containsAll(FrameSequences.getEventNames()));
    }
}
