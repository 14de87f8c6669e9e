package com.prirevik.voxelgo.simulation.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ai.pfa.PathSmoother;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.ai.utils.Ray;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/**
 * The battle's pathing grid: 10 by 16 tiles linked to their four straight neighbours, a tile that
 * is not open takes no links in once the links are rebuilt, and a ray between two tiles collides
 * when a tile on its Bresenham line is not open.
 */
public class TileGridTest {

    @Test
    public void pathsGoAroundClosedTilesAndStraightRunsSmoothToTheirEnds() {
        final TileGrid grid = new TileGrid();
        grid.init(0, 0);
        assertEquals(160, grid.getNodeCount());
        assertEquals(35, grid.getIndex(grid.getTile(2, 3)));
        // Corner tiles have two links, inner tiles four.
        assertEquals(2, grid.getTile(9, 15).getConnections().size);
        assertEquals(4, grid.getTile(4, 7).getConnections().size);

        // A wall across row 5 with a gap at column 9.
        for (int x = 0; x < 9; x++) {
            grid.getTile(x, 5).state = 2;
        }
        grid.buildConnections();
        assertEquals(3, grid.getTile(4, 4).getConnections().size);

        final TilePath<TileNode> path = new TilePath<TileNode>();
        final boolean found = new IndexedAStarPathFinder<TileNode>(grid).searchNodePath(
                grid.getTile(0, 0), grid.getTile(0, 10), new ManhattanHeuristic<TileNode>(), path);
        assertTrue(found);
        // 9 across, 10 down and 9 back: 28 steps.
        assertEquals(29, path.getCount());
        assertEquals(grid.getTile(9, 5), path.get(path.getCount() / 2));

        // Open tiles all the way: the smoother keeps only the two ends.
        grid.resetStates();
        grid.buildConnections();
        final TilePath<TileNode> straight = new TilePath<TileNode>();
        new IndexedAStarPathFinder<TileNode>(grid).searchNodePath(
                grid.getTile(3, 0), grid.getTile(3, 12), new ManhattanHeuristic<TileNode>(), straight);
        new PathSmoother<TileNode, Vector2>(new TileRaycastDetector<TileNode>(grid)).smoothPath(straight);
        assertEquals(2, straight.getCount());
        assertEquals(grid.getTile(3, 12), straight.get(1));
    }

    @Test
    public void raysCollideOnlyWithClosedTilesOnTheirLine() {
        final TileGrid grid = new TileGrid();
        grid.init(0, 0);
        final TileRaycastDetector<TileNode> rays = new TileRaycastDetector<TileNode>(grid);
        // (0,0) to (4,1) passes (0,0) (1,0) (2,1) (3,1) (4,1): y steps at x = 2.
        grid.getTile(2, 0).state = 2;
        assertFalse(rays.collides(ray(0, 0, 4, 1)));
        assertFalse(rays.collides(ray(4, 1, 0, 0)));
        grid.getTile(2, 1).state = 2;
        assertTrue(rays.collides(ray(0, 0, 4, 1)));
        // A steep ray is walked along y; an end tile counts too.
        grid.getTile(7, 9).state = 2;
        assertTrue(rays.collides(ray(6, 2, 7, 9)));
        assertFalse(rays.collides(ray(6, 2, 6, 9)));
    }

    private static Ray<Vector2> ray(final int x0, final int y0, final int x1, final int y1) {
        return new Ray<Vector2>(new Vector2(x0, y0), new Vector2(x1, y1));
    }
}
