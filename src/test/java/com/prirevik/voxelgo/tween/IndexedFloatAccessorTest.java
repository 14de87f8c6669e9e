/*
 * Drives IndexedFloatAccessor on an OffsetTableGroup and checks where the group's content table
 * ends up after the next layout. A stub file system lets tables be built. panel makes a 100 by 100
 * group holding one 40 by 20 actor, and a one-second linear tween then moves an offset. validate
 * must run before positions are read, since the content is placed during layout.
 */
package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sliding panels and banners: a tween of an offset group's x (1) or y (2) offset moves its content
 * there at the next layout, the content keeps its preferred size, and the group's own preferred
 * size does not change with the offset.
 */
public class IndexedFloatAccessorTest {

    private static final int OFFSET_X = 1;
    private static final int OFFSET_Y = 2;

    /** Table cells take their defaults once there is a file system; none is read. */
    @BeforeClass
    public static void register() {
        Tween.registerAccessor(OffsetTableGroup.class, new IndexedFloatAccessor());
        // The proxy returns null for every Files call and stays in place for the whole class until
        // noFiles runs.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> null);
    }

    @AfterClass
    public static void noFiles() {
        // Gdx.files is left null afterwards, not set back to any earlier value.
        Gdx.files = null;
    }

    private static void run(final Tween tween) {
        final TweenManager manager = new TweenManager();
        tween.ease(Linear.INOUT).start(manager);
        manager.update(0.5f);
        manager.update(0.5f);
        manager.update(0.5f);
    }

    /**
     * The content takes the body's 40 by 20 size rather than the group's 100 by 100, which the
     * width and height checks rely on.
     */
    private static OffsetTableGroup panel() {
        final OffsetTableGroup group = new OffsetTableGroup();
        final Actor body = new Actor();
        body.setSize(40f, 20f);
        group.getContent().add(body);
        group.setSize(100f, 100f);
        return group;
    }

    @Test
    public void aBannerSlidesDownToItsPlace() {
        final OffsetTableGroup group = panel();
        // Setting the offset directly and validating puts the content at y 50, the start value the
        // tween then reads.
        group.setOffsetY(50f);
        group.validate();
        final Table content = group.getContent();
        assertEquals(50f, content.getY(), 1e-5f);

        run(Tween.to(group, OFFSET_Y, 1f).target(0f));
        // The tween's writes leave the group waiting for layout; the content moves only when
        // validate runs.
        assertTrue(group.needsLayout());
        group.validate();

        assertEquals(0f, group.getOffsetY(), 1e-5f);
        assertEquals(0f, content.getY(), 1e-5f);
        assertEquals(0f, content.getX(), 1e-5f);
        assertEquals(40f, content.getWidth(), 1e-5f);
        assertEquals(20f, content.getHeight(), 1e-5f);
    }

    @Test
    public void aPanelSlidesSidewaysWithoutChangingItsPreferredSize() {
        final OffsetTableGroup group = panel();
        run(Tween.to(group, OFFSET_X, 1f).target(-30f));
        group.validate();

        assertEquals(-30f, group.getContent().getX(), 1e-5f);
        assertEquals(0f, group.getContent().getY(), 1e-5f);
        // Preferred size still equals the content's 40 by 20 even though the offset is -30.
        assertEquals(40f, group.getPrefWidth(), 1e-5f);
        assertEquals(20f, group.getPrefHeight(), 1e-5f);
    }
}
