/*
 * Line-of-sight check over a tile graph: collides walks the grid cells between a ray's endpoints
 * and reports whether any is not open, while findCollision is not supported.
 */
package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.ai.utils.Collision;
import com.badlogic.gdx.ai.utils.Ray;
import com.badlogic.gdx.ai.utils.RaycastCollisionDetector;
import com.badlogic.gdx.math.Vector2;

public final class TileRaycastDetector<N extends GraphNode<N>> implements RaycastCollisionDetector<Vector2> {

    private TileGraph<N> graph;

    public TileRaycastDetector(TileGraph<N> tileGraph) {
        this.graph = tileGraph;
    }

    @Override
    public final boolean findCollision(Collision<Vector2> collision, Ray<Vector2> ray) {
        throw new UnsupportedOperationException();
    }

    // Bresenham walk over the tiles between the ray's ends; any tile that is not open blocks the ray.
    @Override
    public final boolean collides(Ray<Vector2> ray) {
        // Casting to int truncates toward zero, so fractional positions map to the tile they fall
        // in for non-negative coordinates.
        int x0 = (int) ray.start.x;
        int y0 = (int) ray.start.y;
        int x1 = (int) ray.end.x;
        int y1 = (int) ray.end.y;
        // Swapping axes for steep lines makes x the longer axis, so the loop visits one cell per
        // step along it; swapping ends makes it always run upward in x.
        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
        if (steep) {
            int tmp = x0;
            x0 = y0;
            y0 = tmp;
            tmp = x1;
            x1 = y1;
            y1 = tmp;
        }
        if (x0 > x1) {
            int tmp = x0;
            x0 = x1;
            x1 = tmp;
            tmp = y0;
            y0 = y1;
            y1 = tmp;
        }
        int deltaX = x1 - x0;
        int deltaY = Math.abs(y1 - y0);
        int yStep = y0 < y1 ? 1 : -1;
        int error = 0;
        int y = y0;
        for (int x = x0; x <= x1; x++) {
            N node;
            if (steep) {
                // Undoes the axis swap when reading the graph.
                node = this.graph.getNode(y, x);
            } else {
                node = this.graph.getNode(x, y);
            }
            if (node.state != 1) {
                return true;
            }
            // Integer error term: y steps once twice the error reaches deltaX. E.g. (0, 0) to (4,
            // 2) visits (0, 0), (1, 1), (2, 1), (3, 2), (4, 2); both ends are checked, so a
            // blocked start or end tile also counts as a hit.
            error += deltaY;
            if (error + error >= deltaX) {
                y += yStep;
                error -= deltaX;
            }
        }
        return false;
    }
}
