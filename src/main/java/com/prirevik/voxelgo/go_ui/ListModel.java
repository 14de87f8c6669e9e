/*
 * Describes a list of header rows and item rows that creates row views from a skin and fills each
 * view by index.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public interface ListModel {
    int getHeaderCount();

    int getItemCount();

    void bindItem(int i, WidgetGroup widgetGroup);

    void bindHeader(WidgetGroup widgetGroup);

    WidgetGroup createView(AtlasSkin atlasSkin);
}
