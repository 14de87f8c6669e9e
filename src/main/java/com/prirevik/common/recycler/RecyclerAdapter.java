package com.prirevik.common.recycler;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

/**
 * an adapter that a {@link RecyclerScrollPane} will use to source views to display its data.
 *
 * a RecyclerAdapter provides all of the items in the recycler list. views that are given back
 * through {@link #recycleView(WidgetGroup, int)} are kept in one bin per view type and offered
 * again to {@link #createView(int, WidgetGroup)} for items of the same type.
 */
public abstract class RecyclerAdapter {

    static {
        UiIconPaths.scaleDp(4.0f);
    }

    /**
     * returns the number of items in this adapter; when it is {@code 0} the
     * {@link RecyclerScrollPane}'s empty view is shown if one is set.
     *
     * @return the count of items in this adapter.
     */
    public abstract int getItemCount();

    /**
     * returns the spacing between items in this adapter; it is placed before every
     * item whose index is not {@code 0} when laying out the list.
     *
     * @return the spacing between items in this adapter.
     */
    public abstract int getItemSpacing();

    /**
     * gives the view showing the item at {@code index} back to the adapter, so that a later
     * {@link #obtainView(int)} for an item of the same type may reuse it.
     *
     * @param view the view that was recycled
     * @param index the index of the now-recycled view
     */
    public final void recycleView(WidgetGroup view, int index) {
        int type = getViewType(index);
        bins[type].giveView(view);
    }

    private RecycleBin[] bins;

    /**
     * creates or reuses a view for the item at {@code index}.
     *
     * @param index the index for which the adapter should return an appropriate view
     * @param recycled a view of the same type that was given back earlier, or {@code null}
     * @return a view for the given {@code index}
     */
    public abstract WidgetGroup createView(int index, WidgetGroup recycled);

    public void updateView(int index, WidgetGroup view) {
        bindView(index, view);
    }

    public abstract void bindView(int index, WidgetGroup view);

    public int getTypeCount() {
        return 1;
    }

    public int getViewType(int index) {
        return 0;
    }

    public RecyclerAdapter() {
        int typeCount = getTypeCount();
        bins = new RecycleBin[typeCount];
        for (int i = 0; i < typeCount; i++) {
            bins[i] = new RecycleBin(this);
        }
    }

    /**
     * get a view for the item at {@code index}, handing {@link #createView(int, WidgetGroup)}
     * a recycled view of the item's type if one is available.
     *
     * @param index the index for which the adapter should return an appropriate view
     * @return a WidgetGroup for the given index
     */
    public final WidgetGroup obtainView(int index) {
        return createView(index, bins[getViewType(index)].takeView());
    }

    public final void rotateBins() {
        for (RecycleBin bin : bins) {
            bin.rotateViews();
        }
    }
}
