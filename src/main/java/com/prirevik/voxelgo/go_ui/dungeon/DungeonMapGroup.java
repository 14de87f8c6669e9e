/*
 * Builds an isometric grid of tile actors from a dungeon instance, keeps them in depth order and
 * in position, and passes focus and selection on to a TileListener. The constructor creates one
 * DungeonTileView per cell and stores it both in a [column][row] array and in a list sorted into
 * drawing order. Layout projects each cell through isoX/isoY and shifts it by the smallest
 * projected coordinate among passable cells. Highlighting marks the rooms next to the focused
 * cell, and selectTile reports a cell's index in that set. Zoom is static, so every instance
 * shares it, and DungeonPosition events from the EventBus refresh single tiles.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.effects.DungeonPosition;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;
import com.prirevik.voxelgo.game.tutorial.EndlessDungeonTutorial;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.DungeonTileType;
import com.prirevik.voxelgo.network.messages.PerkType;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DungeonMapGroup extends WidgetGroup {
   /**
    * Unzoomed tile size; getTileWidth/getTileHeight and layout multiply it by the shared zoom.
    */
   private static float baseTileWidth = UiIconPaths.scaleDp(75.0F);
   public static float baseTileHeight = UiIconPaths.scaleDp(75.0F);
   private static float zoom = 1.0F;
   /**
    * Vertical squash of the projection: isoY scales by the sine of 28.44 degrees, about 0.48, so
    * tiles rise less than they move sideways.
    */
   private static final float isoSine = MathUtils.sinDeg(28.44F);
   private AtlasSkin context;
   private DungeonInstance dungeonMap;
   /**
    * Starts at -1 so the constructor's setFocus on the start cell counts as a change and notifies
    * the listener.
    */
   private int focusX = -1;
   private int focusY = -1;
   private TileListener listener;
   private DungeonTileView[][] tiles;
   private List<DungeonTileView> tileList;
   /**
    * Neighbour rooms of the focus from the last highlightPath; null after clearPath, and then
    * selectTile reports -1.
    */
   private GridPosition[] roomPath;
   /**
    * Step between tiles as a fraction of tile size; it is below 1, so neighbouring tiles overlap.
    */
   private float tileSpacing = 0.55F;
   private boolean dirty = false;
   private Comparator<TilePosition> zOrderComparator = new TileSortComparator(this);

   public DungeonMapGroup(AtlasSkin context, DungeonInstance dungeonMap, TileListener listener, boolean flag) {
      this.context = context;
      this.dungeonMap = dungeonMap;
      this.listener = listener;
      // Indexed [column][row], the same order the loop below and refreshTile use.
      this.tiles = (DungeonTileView[][])Array.newInstance(DungeonTileView.class, new int[]{dungeonMap.getWidth(), dungeonMap.getHeight()});
      this.tileList = new ArrayList<>();
      // Runs before the loop so the explored and blocked flags read for each tile reflect current
      // visibility.
      DungeonHelper.refreshVisibility(dungeonMap, SupportUtils.game.getUser(), SupportUtils.game.getGuild());

      for(int column = 0; column < this.dungeonMap.getWidth(); ++column) {
         for(int row = 0; row < this.dungeonMap.getHeight(); ++row) {
            DungeonTileType tileType = dungeonMap.getTile(column, row);
            boolean explored = dungeonMap.isTileExplored(column, row);
            boolean blocked = dungeonMap.isTileBlocked(column, row);
            DungeonTileView tile = new DungeonTileView(this.context, this, tileType, explored, blocked, this.hasTrapSense(), column, row, false, this.dungeonMap);
            this.tileList.add(tile);
            this.tiles[column][row] = tile;
            this.addActor(tile);
            // If several tutorial positions fall on the same cell, only the first matching branch
            // names the tile.
            if(column == EndlessDungeonTutorial.firstRoom.x && row == EndlessDungeonTutorial.firstRoom.y) {
               tile.setTutorialName(TutorialTarget.DUNGEON_NEXT_ROOM.name());
            } else if(column == EndlessDungeonTutorial.secondRoom.x && row == EndlessDungeonTutorial.secondRoom.y) {
               tile.setTutorialName(TutorialTarget.DUNGEON_CHEST_TILE.name());
            } else if(column == EndlessDungeonTutorial.thirdRoom.x && row == EndlessDungeonTutorial.thirdRoom.y) {
               tile.setTutorialName(TutorialTarget.DUNGEON_TRAP_TILE.name());
            } else if(column == EndlessDungeonTutorial.exitRoom.x && row == EndlessDungeonTutorial.exitRoom.y) {
               tile.setTutorialName(TutorialTarget.DUNGEON_END_TILE.name());
            }
         }
      }

      // Depth order is set once, after every tile exists; layout never reorders tiles.
      this.sortByDepth();
      this.setFocus(dungeonMap.getStartX(), dungeonMap.getStartY());
   }

   /**
    * Clears every highlight, then, only when the given cell is a ROOM, highlights the rooms next
    * to the current focus (not next to the given cell) and keeps them in roomPath for selectTile.
    */
   public final void highlightPath(int column, int row) {
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         iterator.next().setHighlighted(false);
      }

      if(this.dungeonMap.getTile(column, row) != DungeonTileType.ROOM) {
         return;
      }

      this.roomPath = DungeonHelper.getNeighborRooms(this.dungeonMap, this.focusX, this.focusY);
      GridPosition[] path = this.roomPath;
      int length = path.length;

      // Null entries are skipped; for each position the list is scanned for the matching tile, and
      // if none matches the labelled continue moves on to the next position.
      pathLoop:
      for(int index = 0; index < length; ++index) {
         GridPosition position = path[index];
         if(position != null) {
            Iterator<DungeonTileView> tileIterator = this.tileList.iterator();

            DungeonTileView tile;
            do {
               if(!tileIterator.hasNext()) {
                  continue pathLoop;
               }

               tile = tileIterator.next();
            } while(tile.getColumn() != position.x || tile.getRow() != position.y);

            tile.setHighlighted(true);
         }
      }

   }

   /**
    * Dropping roomPath makes later selectTile calls report -1.
    */
   public final void clearPath() {
      this.roomPath = null;
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         iterator.next().setHighlighted(false);
      }

   }

   /**
    * Read again on every tile build and refresh, so a change in the trap-sense count shows on the
    * next refresh.
    */
   private boolean hasTrapSense() {
      return this.dungeonMap.getResourceCount(PerkType.TRAP_SENSE) > 0;
   }

   /**
    * Called by TileEventHandler for DungeonPosition events; reads the cell's type, explored,
    * blocked and revealed state from the map again.
    */
   public final void refreshTile(int column, int row) {
      this.tiles[column][row].applyRoomType(this.dungeonMap.getTile(column, row), this.dungeonMap.isTileExplored(column, row), this.dungeonMap.isTileBlocked(column, row), this.hasTrapSense(), this.dungeonMap.isRevealed(), true);
   }

   /**
    * Passes the flag through unchanged to each tile's marker visibility.
    */
   public final void setTilesDimmed(boolean visible) {
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         iterator.next().setMarkerVisible(visible);
      }

   }

   /**
    * The listener runs before focusX/focusY change, so inside the callback they still hold the
    * previous cell; setting the current cell again does nothing.
    */
   public final void setFocus(int column, int row) {
      if(column != this.focusX || row != this.focusY) {
         this.listener.onTileSelected(this, column, row);
         this.focusX = column;
         this.focusY = row;
      }

   }

   /**
    * Sorts with TileSortComparator and gives each tile its list position as z-index, so tiles
    * later in the list draw over earlier ones.
    */
   private void sortByDepth() {
      Collections.sort(this.tileList, this.zOrderComparator);
      int zIndex = 0;

      for(Iterator<DungeonTileView> iterator = this.tileList.iterator(); iterator.hasNext(); ++zIndex) {
         iterator.next().setZIndex(zIndex);
      }

   }

   /**
    * Screen x grows with column plus row. Example at zoom 1: column 2, row 1 gives 3 × tile width
    * × 0.55 = 1.65 tile widths.
    */
   private float isoX(float column, float row) {
      return (column + row) * (baseTileWidth * zoom) * this.tileSpacing;
   }

   /**
    * Screen y grows with row and falls with column; the width-minus-one term keeps it non-negative
    * for cells inside the grid. On a map 5 wide, column 4 row 0 gives 0, and column 0 row 0 gives
    * 4 × tile height × 0.55 × isoSine.
    */
   private float isoY(float column, float row) {
      return (this.dungeonMap.getWidth() - 1 - column + row) * (baseTileHeight * zoom) * this.tileSpacing * isoSine;
   }

   /**
    * Uses the same projection and offsets as layout, so the lowest passable tile sits at 0 on each
    * axis; it writes into out and returns it.
    */
   public final Vector2 toScreen(float column, float row, Vector2 out) {
      float offsetY = -this.computeYRange(new Vector2()).x;
      out.x = -this.computeXRange(new Vector2()).x + this.isoX(column, row);
      out.y = offsetY + this.isoY(column, row);
      return out;
   }

   @Override
   public final void layout() {
      Vector2 position = new Vector2();
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         DungeonTileView tile = iterator.next();
         int column = tile.getColumn();
         int row = tile.getRow();
         // The offsets are worked out again for each tile, and only passable cells count toward
         // them, so other tiles can land at negative coordinates.
         float offsetY = -this.computeYRange(new Vector2()).x;
         float offsetX = -this.computeXRange(new Vector2()).x;
         float columnF = (float)column;
         float rowF = (float)row;
         position.x = offsetX + this.isoX(columnF, rowF);
         position.y = offsetY + this.isoY(columnF, rowF);
         tile.setBounds(position.x, position.y, baseTileWidth * zoom, baseTileHeight * zoom);
      }

      // Sent again after every layout, including one caused by setZoom, so the listener gets the
      // focus once positions are up to date.
      this.listener.onTileSelected(this, this.focusX, this.focusY);
   }

   public static float getTileWidth() {
      return baseTileWidth * zoom;
   }

   public static float getTileHeight() {
      return baseTileHeight * zoom;
   }

   /**
    * Changes the static zoom for all instances; invalidateHierarchy makes scene2d recompute
    * preferred size and run layout again.
    */
   public final void setZoom(float newZoom) {
      zoom = newZoom;
      this.invalidateHierarchy();
   }

   public static float getZoom() {
      return zoom;
   }

   /**
    * Span of passable tile origins plus one tile, so the last tile fits: origins from 10 to 110
    * with tiles 75 high give 175.
    */
   @Override
   public final float getPrefHeight() {
      Vector2 range = this.computeYRange(new Vector2());
      return range.y - range.x + baseTileHeight * zoom;
   }

   @Override
   public final float getPrefWidth() {
      Vector2 range = this.computeXRange(new Vector2());
      return range.y - range.x + baseTileWidth * zoom;
   }

   /**
    * The minimum starts near Integer.MAX_VALUE and the maximum at 0, which works because isoX is
    * never negative for cells in the grid; with no passable cell the range keeps those starting
    * values.
    */
   private Vector2 computeXRange(Vector2 range) {
      range.x = 2.14748365E9F;
      range.y = 0.0F;
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         DungeonTileView tile = iterator.next();
         int column = tile.getColumn();
         int row = tile.getRow();
         if(DungeonHelper.isPassableCell(this.dungeonMap.getTile(column, row))) {
            float x = this.isoX((float)column, (float)row);
            range.x = Math.min(range.x, x);
            range.y = Math.max(range.y, x);
         }
      }

      return range;
   }

   /**
    * Same scan as computeXRange, over isoY, which is also non-negative for cells in the grid.
    */
   private Vector2 computeYRange(Vector2 range) {
      range.x = 2.14748365E9F;
      range.y = 0.0F;
      Iterator<DungeonTileView> iterator = this.tileList.iterator();

      while(iterator.hasNext()) {
         DungeonTileView tile = iterator.next();
         int column = tile.getColumn();
         int row = tile.getRow();
         if(DungeonHelper.isPassableCell(this.dungeonMap.getTile(column, row))) {
            float y = this.isoY((float)column, (float)row);
            range.x = Math.min(range.x, y);
            range.y = Math.max(range.y, y);
         }
      }

      return range;
   }

   public final DungeonInstance getMap() {
      return this.dungeonMap;
   }

   /**
    * pathIndex also counts null entries, so it is the array index: for [null, (2,3), (4,1)],
    * selecting (4,1) reports 2. A cell not in roomPath, or no roomPath at all, reports -1.
    */
   public final void selectTile(int column, int row) {
      int pathIndex = -1;
      int counter = 0;
      if(this.roomPath != null) {
         GridPosition[] path = this.roomPath;
         int length = path.length;
         int index = 0;

         while(index < length) {
            GridPosition position = path[index];
            if(position != null && position.x == column && position.y == row) {
               pathIndex = counter;
               break;
            }

            ++counter;
            ++index;
         }
      }

      this.listener.onTileSelectedWithCount(this, column, row, pathIndex);
   }

   /**
    * Adds a TileEventHandler for DungeonPosition events under this actor's event id when register
    * is true, and removes it otherwise.
    */
   @Override
   protected final void updateManagedListeners(boolean register) {
      if(register) {
         EventBus.registerNamed(this.getEventID(), DungeonPosition.class, new TileEventHandler(this));
      } else {
         EventBus.unregisterNamed(this.getEventID(), DungeonPosition.class);
      }

   }
}
