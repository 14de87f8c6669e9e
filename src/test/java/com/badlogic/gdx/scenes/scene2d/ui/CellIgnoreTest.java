package com.badlogic.gdx.scenes.scene2d.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rows that hide a cell (the arena rank row's rewards, a guild member's stat, a unit's icon): an
 * ignored cell takes no width, height, padding or spacing, the actors after it close up, and its
 * own actor keeps the bounds it had; showing it again restores the row, and a rebuilt table does
 * not inherit the flag from the pooled cells it reuses.
 */
public class CellIgnoreTest {

    /** Table cells take their defaults once there is a file system; none is read. */
    @BeforeClass
    public static void files() {
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> null);
    }

    @AfterClass
    public static void noFiles() {
        Gdx.files = null;
    }

    private final Table table = new Table();
    private final Actor left = new Actor();
    private final Actor middle = new Actor();
    private final Actor right = new Actor();

    /** A row of 10, 20 (5 padding on its left, 30 high) and 10 wide actors, 4 apart from the last. */
    private Cell<Actor> fillRow() {
        table.add(left).size(10f, 10f);
        final Cell<Actor> cell = table.add(middle).size(20f, 30f).padLeft(5f);
        table.add(right).size(10f, 10f).spaceLeft(4f);
        table.pack();
        return cell;
    }

    @Test
    public void anIgnoredCellTakesNoSpaceUntilShownAgain() {
        final Cell<Actor> cell = fillRow();
        assertEquals(49f, table.getWidth(), 0f);
        assertEquals(39f, right.getX(), 0f);

        cell.ignore();
        table.pack();
        assertEquals(24f, table.getWidth(), 0f);
        assertEquals(10f, table.getHeight(), 0f);
        assertEquals(14f, right.getX(), 0f);
        assertEquals(15f, middle.getX(), 0f);
        assertEquals(20f, middle.getWidth(), 0f);
        assertEquals(30f, middle.getHeight(), 0f);

        cell.ignore(false);
        table.pack();
        assertEquals(49f, table.getWidth(), 0f);
        assertEquals(39f, right.getX(), 0f);
    }

    @Test
    public void aRebuiltTableDoesNotKeepAnIgnoredCell() {
        fillRow().ignore(true);
        table.pack();
        table.clearChildren();

        fillRow();
        assertEquals(49f, table.getWidth(), 0f);
        assertEquals(30f, table.getHeight(), 0f);
    }
}
