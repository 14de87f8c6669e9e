/*
 * Rebuilds FilterableList's shown items on every text change from the full list given at
 * construction, keeping items whose toString contains the text ignoring case; empty text keeps
 * all, and "ar" keeps "Archer" and "Guard".
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.BaseTextField;
import com.prirevik.common.distancefield.TextInputListener;

import java.util.List;

final class FilterFieldListener implements TextInputListener {
  private FilterableList owner;
  private List items;

  FilterFieldListener(FilterableList owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final void onTextChanged(String text) {
    owner.filterText = text;
    owner.items.clear();
    for (Object item : items) {
      if (item.toString().toLowerCase().contains(text.toLowerCase())) {
        owner.items.add(item);
      }
    }
    owner.listView.layoutItems();
  }

  @Override
  public final void onKeyTyped(BaseTextField textField, char character) {
  }
}
