package com.prirevik.common.recycler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.common.ads.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a scroll pane that shows the items of a {@link RecyclerAdapter} in a vertically scrolling
 * list, recycling the widgets that are used to display them.
 *
 * only the items that intersect the visible area are added to the content on each draw;
 * the views are given back to the adapter afterwards.
 */
public final class RecyclerScrollPane extends ScrollPane {
    /** the widget's adapter */
    private RecyclerAdapter adapter;

    /** Contains the real contents. */
    private Group           content;

    /** non-null if there is a footer. */
    private WidgetGroup     footer;

    /** Non-null if there is an empty view. */
    private WidgetGroup     emptyView;

    private final boolean   debugTables = false;

    /** pool of tables */
    private Pool<Table>     tablePool = new TablePool(this);

    /** index of the first visible element in the stack */
    private int firstVisible;

    /** index of the last/lowest visible element in the stack */
    private int lastVisible;

    /** list of objects drawn over the list. */
    private List<Object> overlays;

    /** Tracks the last drawn layout to aid in caching */
    private int layoutVersion;

    /** Tracks the last drawn y scroll of the layout */
    private float lastScrollY;

    /** whether drawing may reuse the previous layout when nothing changed */
    private boolean cacheValid;

    private String                        label;
    private List<Pair<Float, Float>>      itemBounds;
    private Map<WidgetGroup, Integer>    visibleIndices;
    private List<WidgetGroup>           visibleViews;

    public RecyclerScrollPane(RecyclerAdapter adapter) {
        super(null);

        visibleIndices = new HashMap<WidgetGroup, Integer>();
        visibleViews = new ArrayList<WidgetGroup>();
        overlays = new ArrayList<Object>();

        layoutVersion = 1;
        lastScrollY = Float.MAX_VALUE;
        cacheValid = true;
        label = "";

        setScrollingDisabled(true, false);
        setOverscroll(false, false);

        this.adapter = adapter;
        this.content = new Group();

        layoutItems();

        this.setWidget(this.content);
    }

    /**
     * Sets the footer component (normally a Table) that appears below ALL the list content.
     *
     * @param newFooter table or widget that is shown below the items of the list
     */
    public final void setFooter(WidgetGroup newFooter) {
        this.validate();
        this.footer = newFooter;
        this.footer.setSize(this.getWidth() - this.getScrollBarWidth(), this.footer.getPrefHeight());
        this.content.addActor(this.footer);

        this.layoutItems();
    }

    public final void setEmptyView(WidgetGroup emptyView) {
        this.emptyView = emptyView;
        this.emptyView.setSize(this.getWidth(), this.getHeight());
    }

    /**
     * lays out the items again before passing the invalidation on to super.
     */
    @Override
    public final void invalidateHierarchy() {
        this.layoutVersion++;
        this.layoutItems();
        super.invalidateHierarchy();
    }

    @Override
    public final void sizeChanged() {
        super.sizeChanged();

        this.layoutItems();
    }

    public final void layoutItems() {
        if (this.itemBounds == null) {
            this.itemBounds = new ArrayList<Pair<Float, Float>>();
        }

        this.itemBounds.clear();

        if (this.adapter == null) {
            this.layoutVersion++;
            return;
        }

        float runningHeight = 0;
        if (this.adapter.getItemCount() == 0 && this.emptyView != null) {
            this.content.setWidth(getWidth());
            this.content.setHeight(this.getPrefHeight());
        }

        WidgetGroup[] views = new WidgetGroup[this.adapter.getTypeCount()];

        this.content.setWidth(this.getWidth());

        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            int type = this.adapter.getViewType(i);
            WidgetGroup view = views[type];

            view = adapter.createView(i, view);
            views[type] = view;
            view.setWidth(this.getWidth());
            this.adapter.updateView(i, view);

            if (!this.hasLabel() || !(view instanceof LazyItem) || ((LazyItem) view).isLazy()) {
                float prefHeight = view.getPrefHeight();
                float itemSpacing = 0;
                if (i > 0) {
                    itemSpacing = this.adapter.getItemSpacing();
                }

                this.itemBounds.add(new Pair<Float, Float>(runningHeight, runningHeight + prefHeight + itemSpacing));
                runningHeight += prefHeight;
                runningHeight += itemSpacing;
            }
        }

        if (this.footer != null) {
            this.footer.setWidth(this.getWidth());
            runningHeight += this.footer.getPrefHeight();
        }
        this.content.setHeight(runningHeight);

        this.invalidate();
        this.validate();

        // set the footer width again after validating
        if (this.footer != null) {
            this.footer.setWidth(this.getWidth());
        }

        this.layoutVersion++;
    }

    @Override
    public final float getPrefHeight() {
        if (this.adapter == null || this.adapter.getItemCount() != 0 || this.emptyView == null) {
            return this.content.getHeight();
        }

        return this.emptyView.getPrefHeight();
    }

    @Override
    public final float getPrefWidth() {
        if (this.adapter == null || this.adapter.getItemCount() != 0 || this.emptyView == null) {
            return this.content.getWidth();
        }

        return this.emptyView.getPrefWidth();
    }

    public final void scrollToItem(int itemIndex) {
        if (itemIndex < 0 || itemIndex >= this.itemBounds.size()) {
            return;
        }

        this.validate();

        Pair<Float, Float> bounds = this.itemBounds.get(itemIndex);
        this.scrollTo(0, this.content.getHeight() - bounds.getFirst(), 0, bounds.getFirst() - bounds.getSecond(), false, true);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        float contentHeight = this.content.getHeight();
        float scrollY = this.getScrollY();

        // hide the footer if the adapter is empty.
        if (this.footer != null) {
            this.footer.setVisible(this.adapter.getItemCount() > 0);
        }

        if (this.adapter.getItemCount() == 0 && this.emptyView != null) {
            this.content.clearChildren();
            this.emptyView.setPosition(0, 0);
            this.emptyView.setSize(this.getWidth(), this.getHeight());
            this.content.addActor(this.emptyView);

            super.draw(batch, parentAlpha);
            return;
        }

        if (this.cacheValid && this.layoutVersion == 0 && this.lastScrollY == scrollY) {
            super.draw(batch, parentAlpha);
            return;
        }

        this.layoutVersion = Math.max(0, this.layoutVersion - 1);
        this.lastScrollY = scrollY;

        this.content.clearChildren();

        float y = contentHeight;
        float padding = this.adapter.getItemSpacing();
        int firstVisibleIndex = 0;

        boolean gotLastVisible = false;

        // find the first item whose bounds, widened by twice the spacing, contain the scroll position
        for (Pair<Float, Float> bounds : this.itemBounds) {
            if (bounds.getSecond() + 2 * padding + 0 >= scrollY && bounds.getFirst() - 2 * padding <= scrollY) {
                break;
            }
            firstVisibleIndex++;
        }
        if (!this.itemBounds.isEmpty()) {
            firstVisibleIndex = Math.max(0, firstVisibleIndex - 1); // always reveal one more above

            y = contentHeight - this.itemBounds.get(firstVisibleIndex).getFirst();
        }
        boolean foundFirstVisible = false;
        for (int i = firstVisibleIndex; i < this.adapter.getItemCount(); i++) {
            WidgetGroup view = this.adapter.obtainView(i);
            view.setWidth(this.getWidth() - this.getScrollBarWidth());
            this.adapter.bindView(i, view);

            // while a label is set, items that are not lazy are skipped
            if (this.hasLabel() && view instanceof LazyItem && !((LazyItem) view).isLazy()) {
                this.adapter.recycleView(view, i);
                continue;
            }

            float prefHeight = view.getPrefHeight();
            view.setHeight(prefHeight);

            float yPos = y - view.getHeight() - (i > 0 ? this.adapter.getItemSpacing() : 0);

            view.setPosition(0, yPos);

            if (contentHeight - view.getY() > scrollY) {
                if (!(view.getY() + view.getHeight() > contentHeight - scrollY - this.getHeight())) {
                    // the first item below the visible area is bound but not shown
                    this.visibleIndices.put(view, i);
                    this.visibleViews.add(view);
                    this.lastVisible = i - 1;
                    gotLastVisible = true;
                    break;
                }

                this.content.addActor(view);
                this.visibleIndices.put(view, i);
                this.visibleViews.add(view);

                if (!foundFirstVisible) {
                    this.firstVisible = i;
                    foundFirstVisible = true;
                }
            } else {
                view.remove();
                this.adapter.recycleView(view, i);
            }

            y -= view.getHeight() + (i > 0 ? this.adapter.getItemSpacing() : 0);
        }

        if (!gotLastVisible) {
            this.lastVisible = this.adapter.getItemCount() - 1;
        }

        for (Map.Entry<WidgetGroup, Integer> entry : this.visibleIndices.entrySet()) {
            this.adapter.bindView(entry.getValue(), entry.getKey());
        }

        // place the footer at the bottom if it is in view
        if (this.footer != null) {
            this.footer.setPosition(0, 0);
            this.footer.setSize(this.getWidth() - this.getScrollBarWidth(), this.footer.getPrefHeight());

            if (contentHeight - this.footer.getHeight() > scrollY && this.footer.getY() + this.footer.getHeight() > contentHeight - scrollY - this.getHeight()) {
                this.content.addActor(this.footer);
            } else {
                this.footer.remove();
            }
        }

        for (Object o : this.overlays) {
            WidgetGroup overlayView = null;

            this.content.addActor(overlayView);
            overlayView.pack();

            float top = this.content.getHeight() - this.itemBounds.get(0).getFirst();
            float bottom = this.content.getHeight() - this.itemBounds.get(0).getSecond();
            overlayView.setBounds(0, bottom, overlayView.getPrefWidth(), top - bottom);
        }

        super.draw(batch, parentAlpha); // views are recycled only after drawing

        // now add the items back to the pool
        for (WidgetGroup view : this.visibleViews) {
            this.adapter.recycleView(view, this.visibleIndices.get(view));
        }
        this.visibleIndices.clear();
        this.visibleViews.clear();

        this.adapter.rotateBins();
    }

    private boolean hasLabel() {
        return this.label.length() > 0;
    }
}
