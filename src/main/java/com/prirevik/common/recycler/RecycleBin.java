/*
 * Keeps a FIFO queue of spare views for one view type. giveView appends a view and resets it if it
 * is poolable, and takeView hands out the oldest view or null. rotateViews moves the first view
 * ever stored back to the head while keeping the cyclic order of the others.
 */
package com.prirevik.common.recycler;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Pool;

import java.util.LinkedList;

final class RecycleBin {
    private WidgetGroup firstView;
    private RecyclerAdapter adapter;
    private final LinkedList<WidgetGroup> views;

    /**
     * The public constructor passes Integer.MAX_VALUE; views given beyond capacity are still reset
     * but are not kept.
     */
    private int capacity;

    public RecycleBin(RecyclerAdapter adapter) {
        this(adapter, Integer.MAX_VALUE);
    }

    private RecycleBin(RecyclerAdapter adapter, int capacity) {
        this.adapter = adapter;
        views = new LinkedList<WidgetGroup>();
        this.capacity = capacity;
    }

    public final WidgetGroup takeView() {
        if (views.size() == 0) {
            return null;
        }
        return views.poll();
    }

    public final void giveView(WidgetGroup view) {
        if (view == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        if (views.size() < capacity) {
            // remember the first view ever stored, so rotateViews() can
            // bring it back to the head of the queue
            if (views.size() == 0 && firstView == null) {
                firstView = view;
            }
            views.add(view);
        }
        if (view instanceof Pool.Poolable) {
            ((Pool.Poolable) view).reset();
        }
    }

    public final void rotateViews() {
        if (firstView == null || !views.contains(firstView)) {
            return;
        }

        WidgetGroup leView = views.poll();
        // Cycles views from head to tail until firstView comes out, then puts it back at the head;
        // the contains check above guarantees the loop ends.
        while (leView != firstView) {
            views.addLast(leView);
            leView = views.poll();
        }
        views.addFirst(leView);
    }
}
