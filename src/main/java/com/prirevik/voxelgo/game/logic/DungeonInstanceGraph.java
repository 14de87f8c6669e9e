/*
 * Builds a pathfinding graph over a dungeon grid for libGDX's indexed pathfinder: nodes are
 * passable tiles (only explored ones when restricted), and edges join orthogonal neighbours that
 * pass the same test. The constructor scans the grid once and stores each tile's outgoing edges by
 * tile index. getConnections and getIndex then look tiles up by that same width-based index.
 */
package com.prirevik.voxelgo.game.logic;

import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

final class DungeonInstanceGraph implements IndexedGraph<GridPosition> {

   private DungeonInstance grid;
   private boolean restricted;
   private int nodeCount;
   /**
    * Maps tile index to an Array of DungeonPathConnection; a tile with no qualifying neighbour has
    * no entry.
    */
   private IntMap connections;


   DungeonInstanceGraph(DungeonInstance board, boolean restrictedOnly) {
      this.grid = board;
      this.restricted = restrictedOnly;
      this.nodeCount = this.grid.getWidth() * this.grid.getHeight();
      this.connections = new IntMap(this.nodeCount / 4);
      // Shared per build so each tile gets one GridPosition instance, whether reached first as a
      // neighbour or in the scan.
      IntMap cells = new IntMap(this.nodeCount / 4);

      for(int y = 0; y < this.grid.getHeight(); ++y) {
         for(int x = 0; x < this.grid.getWidth(); ++x) {
            // Must stay identical to the test in addConnection, since each direction of an edge is
            // added from its own tile's scan and the two would otherwise disagree.
            if(DungeonHelper.isPassableCell(this.grid.getTile(x, y)) && (!this.restricted || this.grid.isTileExplored(x, y))) {
               int index = GridPosition.indexOf(x, y, this.grid.getWidth());
               GridPosition cell = (GridPosition)cells.get(index);
               if(cell == null) {
                  cell = new GridPosition(x, y);
                  cells.put(index, cell);
               }

               Array cellConnections = new Array(4);
               // These bounds checks keep neighbour coordinates inside the grid before getTile is
               // called.
               if(cell.x > 0) {
                  this.addConnection(cellConnections, cells, cell, x - 1, y);
               }

               if(cell.y > 0) {
                  this.addConnection(cellConnections, cells, cell, x, y - 1);
               }

               if(cell.x < this.grid.getWidth() - 1) {
                  this.addConnection(cellConnections, cells, cell, x + 1, y);
               }

               if(cell.y < this.grid.getHeight() - 1) {
                  this.addConnection(cellConnections, cells, cell, x, y + 1);
               }

               // An isolated passable tile stores nothing, so getConnections falls back to an
               // empty array for it.
               if(cellConnections.size > 0) {
                  this.connections.put(index, cellConnections);
               }
            }
         }
      }

   }

   @Override
   public final Array getConnections(GridPosition node) {
      GridPosition cell = node;
      // Cells without neighbours get either the shared empty array or a fresh one
      return (Array)this.connections.get(cell.toIndex(this.grid.getWidth()), com.prirevik.common.util.ModeHolder.isNotModeFour()?DungeonHelper.EMPTY_CONNECTIONS:new Array(0));
   }

   @Override
   public final int getIndex(GridPosition node) {
      // Must match the index used when filling connections, or lookups in getConnections would
      // miss.
      return node.toIndex(this.grid.getWidth());
   }

   private void addConnection(Array cellConnections, IntMap cells, GridPosition from, int x, int y) {
      if(DungeonHelper.isPassableCell(this.grid.getTile(x, y)) && (!this.restricted || this.grid.isTileExplored(x, y))) {
         int index = GridPosition.indexOf(x, y, this.grid.getWidth());
         GridPosition to = (GridPosition)cells.get(index);
         if(to == null) {
            to = new GridPosition(x, y);
            cells.put(index, to);
         }

         // Only the from-to direction is added here; the reverse edge comes when the neighbour
         // itself is scanned.
         cellConnections.add(new DungeonHelper.DungeonPathConnection(from, to, this.grid));
      }
   }

   @Override
   public final int getNodeCount() {
      // Counts every tile, impassable ones included, so any index from getIndex stays below it.
      return this.nodeCount;
   }

}
