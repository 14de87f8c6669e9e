package com.prirevik.voxelgo.game.objects.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Dungeon map cells: a cell index (as the floor data gives the start, exit and boss cells) turns
 * into a column and row and back for the map's width, cells sort row by row, and equal cells
 * are one key in a set whatever object holds them.
 */
public class GridPositionTest {

    @Test
    public void indexAndCellConvertBothWaysForTheMapWidth() {
        final int width = 7;
        for (int index = 0; index < width * 5; index++) {
            final GridPosition cell = GridPosition.fromIndex(index, width);
            assertTrue(cell + " column", cell.x >= 0 && cell.x < width);
            assertEquals(index, cell.toIndex(width));
            assertEquals(index, GridPosition.indexOf(cell.x, cell.y, width));
        }
        final GridPosition cell = GridPosition.fromIndex(23, 10);
        assertEquals(new GridPosition(3, 2), cell);
        assertEquals("(3,2)", cell.toString());
    }

    @Test
    public void cellsSortRowByRowAndEqualCellsAreOneKey() {
        final List<GridPosition> cells = new ArrayList<>(Arrays.asList(
                new GridPosition(5, 1), new GridPosition(0, 2), new GridPosition(9, 0), new GridPosition(2, 1)));
        Collections.sort(cells);
        assertEquals(Arrays.asList(new GridPosition(9, 0), new GridPosition(2, 1), new GridPosition(5, 1), new GridPosition(0, 2)), cells);

        final GridPosition moving = new GridPosition(4, 4);
        final GridPosition copy = (GridPosition) moving.clone();
        assertNotSame(moving, copy);
        moving.set(1, 3);
        assertEquals(new GridPosition(4, 4), copy);

        final Set<GridPosition> seen = new HashSet<>();
        seen.add(new GridPosition(47, 0));
        seen.add(new GridPosition(0, 1));
        seen.add(new GridPosition(1, 3));
        assertTrue(seen.contains(moving));
        assertEquals(3, seen.size());
    }
}
