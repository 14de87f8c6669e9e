/*
 * A libGDX Pool whose newObject creates a Table with debug lines turned off whenever no free table
 * is left.
 */
package com.prirevik.common.recycler;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;

final class TablePool extends Pool {
    private RecyclerScrollPane owner;

    TablePool(RecyclerScrollPane owner) {
        this.owner = owner;
    }

    @Override
    protected final Object newObject() {
        Table view = new Table();
        view.setDebug(false);
        return view;
    }
}
