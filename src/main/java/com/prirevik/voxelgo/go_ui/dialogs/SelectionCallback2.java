/*
 * Receives a SelectionEvent for each click on a FilterableList pill.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface SelectionCallback2<T> {
  void onSelected(SelectionEvent<T> selectionEvent);
}
