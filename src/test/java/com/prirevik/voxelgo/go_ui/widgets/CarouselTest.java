package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.IntArray;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The endless pager: three reused page widgets over five pages, the middle slot shows the current
 * page and the outer ones its neighbours, wrapping at both ends; a swipe that settles on a side
 * slot rotates the widgets (either way), tells the listener and scrolls back to the middle.
 */
public class CarouselTest {

    private static final class Pages extends Carousel<WidgetGroup> {
        Pages() {
            super(100f);
        }

        @Override
        public WidgetGroup createPage() {
            return new WidgetGroup();
        }

        @Override
        public void bindPage(final int page, final WidgetGroup group) {
            group.setUserObject(page);
        }

        int shown(final int slot) {
            return (Integer) getPage(slot).getUserObject();
        }
    }

    /** The scroll pane's gesture timer only asks that an application be there; none is called. */
    @BeforeClass
    public static void application() {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> null);
    }

    @AfterClass
    public static void noApplication() {
        Gdx.app = null;
    }

    @Test
    public void neighboursWrapAroundTheFivePages() {
        final Pages pages = new Pages();
        assertEquals(4, pages.shown(0));
        assertEquals(0, pages.shown(1));
        assertEquals(1, pages.shown(2));

        pages.setCurrentPage(4);
        assertEquals(3, pages.shown(0));
        assertEquals(4, pages.shown(1));
        assertEquals(0, pages.shown(2));
    }

    @Test
    public void aSwipeToTheNextPageRotatesTheWidgetsAndTellsTheListener() {
        final Pages pages = new Pages();
        pages.setSize(100f, 150f);
        pages.validate();
        final WidgetGroup right = pages.getPage(2);
        final IntArray changes = new IntArray();
        pages.setListener(changes::add);

        pages.scrollToNextPage();
        for (int frame = 0; frame < 60; frame++) {
            pages.act(1f / 30f);
        }

        assertEquals(1, changes.peek());
        assertEquals(1, pages.shown(1));
        assertEquals(right, pages.getPage(1));
        assertEquals(2, pages.shown(2));
        assertEquals(0, pages.shown(0));
        assertEquals(1, pages.getNearestPage());
    }

    @Test
    public void aSwipeBackFromTheFirstPageWrapsToTheLastAndRotatesTheOtherWay() {
        final Pages pages = new Pages();
        pages.setSize(100f, 150f);
        pages.validate();
        final WidgetGroup left = pages.getPage(0);
        final IntArray changes = new IntArray();
        pages.setListener(changes::add);

        pages.scrollToFirstPage();
        for (int frame = 0; frame < 60; frame++) {
            pages.act(1f / 30f);
        }

        assertEquals(4, changes.peek());
        assertEquals(4, pages.shown(1));
        assertEquals(left, pages.getPage(1));
        assertEquals(3, pages.shown(0));
        assertEquals(0, pages.shown(2));
        assertEquals(1, pages.getNearestPage());
    }
}
