/*
 * Callback that links a data item to the widget instance displaying it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface WidgetBinder<K,V> {
    void bind(K item, V instance);
}
