package com.prirevik.voxelgo.simulation.pathfinding;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.PlayArea;

/**
 * The pathing grid laid over the play area: 10 columns by 16 rows of cells, with two border cells
 * beyond the play area on every side. Cell x runs along world x, cell y along world z.
 */
public final class PathGrid {
    public static final int COLUMNS = 10;
    public static final int ROWS = 16;
    /** Cells outside the play area on each side. */
    private static final int BORDER = 2;

    public static final float cellWidth = PlayArea.bounds.width / (COLUMNS - 2 * BORDER);
    public static final float cellHeight = PlayArea.bounds.height / (ROWS - 2 * BORDER);

    private PathGrid() {
    }

    /**
     * Returns the centre of every cell, indexed [column][row]; x is world x and y is world z.
     */
    public static Vector2[][] getCellCenters() {
        final Rectangle rect = PlayArea.bounds;
        final Vector2[][] centers = new Vector2[COLUMNS][ROWS];
        for (int x = 0; x < COLUMNS; x++) {
            for (int y = 0; y < ROWS; y++) {
                centers[x][y] = new Vector2(rect.x + (x - BORDER + 0.5f) * cellWidth, rect.y + (y - BORDER + 0.5f) * cellHeight);
            }
        }
        return centers;
    }

    /**
     * Returns the unit standing in each cell, indexed [column][row], or null where the cell is
     * free. Units outside the grid are left out; where two share a cell the later one is kept.
     */
    public static BattleUnit[][] getOccupants(ObjectManager battle) {
        final Rectangle rect = PlayArea.bounds;
        final BattleUnit[][] occupants = new BattleUnit[COLUMNS][ROWS];
        final Array<BattleUnit> units = battle.getActiveUnits();
        for (int i = 0; i < units.size; i++) {
            final BattleUnit unit = units.get(i);
            final int x = (int) Math.floor((unit.getPosition().x - rect.x) / cellWidth) + BORDER;
            final int y = (int) Math.floor((unit.getPosition().z - rect.y) / cellHeight) + BORDER;
            if (x >= 0 && x < COLUMNS && y >= 0 && y < ROWS) {
                occupants[x][y] = unit;
            }
        }
        return occupants;
    }
}
