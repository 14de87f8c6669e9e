package com.prirevik.common.recycler;

/**
 * marks an item that can report whether it is lazy.
 *
 * while a {@link RecyclerScrollPane} has a label, items that report {@code false}
 * from {@link #isLazy()} are left out of its layout.
 */
public interface LazyItem {
    /**
     * returns whether or not the item is lazy.  see {@link LazyItem}.
     * @return whether the item is lazy
     */
    boolean isLazy();
}
