/*
 * Lets an object be told to refresh itself.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface Refreshable {
    void refresh();
}
