/*
 * Lets the player pick from a list narrowed by a text filter, showing each item as a PillCell and
 * passing every click to the SelectionCallback2 as a SelectionEvent. items is a private copy that
 * the filter clears and refills, while the selected list is only read to check cells.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

public class FilterableList<T> extends BaseDialog {
  protected List<T> items;
  protected RecyclerScrollPane listView;
  protected String filterText;
  protected SelectionCallback2<T> selectionListener;

  public FilterableList(String headerText, List<T> items, List<T> selected, SelectionCallback2<T> selectionListener) {
    super(headerText);
    this.selectionListener = selectionListener;
    this.items = new ArrayList<>(items);
    listView = new RecyclerScrollPane(new FilterAdapter(this, selected));

    DistanceFieldTextField filterField = WidgetFactory.inputField(skin, "");
    filterField.setMessageText("filter");
    // The listener gets the caller's list, not the copy, so each filtering pass starts from every
    // item.
    filterField.setTextInputListener(new FilterFieldListener(this, items));

    this.topTable.add(filterField).expandX().fillX();
    this.topTable.row();
    this.topTable.add(this.listView).expandX().fillX().top().width(Gdx.graphics.getWidth() * 0.8f);

    listView.layoutItems();
  }

  protected void updateCell(PillCell cell, int index, Object item, boolean selected) {
    cell.setItem(index, item);
    cell.setChecked(selected);
  }

  protected String toText(T item) {
    return item.toString();
  }
}
