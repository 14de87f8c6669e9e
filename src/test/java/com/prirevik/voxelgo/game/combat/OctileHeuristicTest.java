package com.prirevik.voxelgo.game.combat;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

import org.junit.Test;

/**
 * The remaining-cost estimate of a dungeon path search: the longer axis counts whole and the
 * shorter one half, so the estimate of a cell to itself is nothing.
 */
public class OctileHeuristicTest {

    @Test
    public void longerAxisCountsWholeAndShorterHalf() {
        final OctileHeuristic heuristic = new OctileHeuristic();
        assertEquals(2.5f, heuristic.estimate(new GridPosition(5, 3), new GridPosition(3, 2)), 0f);
        assertEquals(2.5f, heuristic.estimate(new GridPosition(4, 5), new GridPosition(3, 3)), 0f);
        assertEquals(4f, heuristic.estimate(new GridPosition(6, 2), new GridPosition(2, 2)), 0f);
        assertEquals(4f, heuristic.estimate(new GridPosition(1, 7), new GridPosition(1, 3)), 0f);
        assertEquals(4.5f, heuristic.estimate(new GridPosition(3, 3), new GridPosition(0, 0)), 0f);
        assertEquals(0f, heuristic.estimate(new GridPosition(2, 9), new GridPosition(2, 9)), 0f);
    }
}
