/*
 * Holds the clicked pill's index, item, widget and owning list; only the item and the list are
 * exposed, through getItem and getOwner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

public final class SelectionEvent<T> {
  private int index;
  
  private WrappedTextButton pill;
  
  private T item;
  
  private FilterableList<T> owner;
  
  public SelectionEvent(int index, T item, WrappedTextButton pill, FilterableList<T> owner) {
    this.index = index;
    this.item = item;
    this.pill = pill;
    this.owner = owner;
  }

  
  public final T getItem() {
    return this.item;
  }
  
  public final FilterableList<T> getOwner() {
    return this.owner;
  }
}
