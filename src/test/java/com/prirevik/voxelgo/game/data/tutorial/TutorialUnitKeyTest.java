package com.prirevik.voxelgo.game.data.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.ObjectMap;

import org.junit.Test;

/**
 * The tutorial units table's key: a unit is found again by a new key of the same phase, side and
 * position, and a key differing in any one of them finds nothing.
 */
public class TutorialUnitKeyTest {

    @Test
    public void unitIsFoundByPhaseSideAndPosition() {
        final ObjectMap<TutorialUnitKey, String> entries = new ObjectMap<>();
        entries.put(new TutorialUnitKey(2, TutorialSide.ENEMY, 3), "boss");
        entries.put(new TutorialUnitKey(2, TutorialSide.PLAYER, 3), "hero");

        assertEquals("boss", entries.get(new TutorialUnitKey(2, TutorialSide.ENEMY, 3)));
        assertEquals("hero", entries.get(new TutorialUnitKey(2, TutorialSide.PLAYER, 3)));
        assertNull(entries.get(new TutorialUnitKey(1, TutorialSide.ENEMY, 3)));
        assertNull(entries.get(new TutorialUnitKey(2, TutorialSide.ENEMY, 4)));
        assertNull(entries.get(new TutorialUnitKey(3, TutorialSide.ENEMY, 2)));
    }
}
