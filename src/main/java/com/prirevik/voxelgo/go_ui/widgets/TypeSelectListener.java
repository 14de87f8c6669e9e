/*
 * Receives the category the guild shop arrows leave selected, possibly null.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.ShopCategory;

public abstract interface TypeSelectListener {
    public abstract void onTypeSelected(ShopCategory type);
}
