/*
 * Shows every item of a set as a toggle button, with All and None buttons beneath, and edits the
 * caller's selected set in place instead of returning a result. Items are copied into an
 * ArrayList, in the given set's iteration order, so the adapter can reach them by index.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.recycler.RecyclerScrollPane;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import java.util.ArrayList;
import java.util.Set;

public class SetSelectionList<T> extends BaseDialog {
  protected ArrayList<T> items;
  protected Set<T> selected;
  protected RecyclerScrollPane listView;

  public SetSelectionList(String headerText, Set<T> items, Set<T> selected) {
    super(headerText);
    this.items = new ArrayList<>(items);
    // Kept as the caller's own Set, so toggles, All and None are visible to the caller as they
    // happen.
    this.selected = selected;
    listView = new RecyclerScrollPane(new SetListAdapter(this));

    WrappedTextButton selectAllBtn = WidgetFactory.pillButton(skin, "All");
    selectAllBtn.addListener(new SelectAllListener(this));

    WrappedTextButton selectNoneBtn = WidgetFactory.pillButton(skin, "None");
    selectNoneBtn.addListener(new DeselectAllListener(this));

    this.topTable.add(this.listView).colspan(2).expandX().fillX().top().width(Gdx.graphics.getWidth() * 0.8f);
    this.topTable.row();
    this.topTable.add(selectAllBtn).expandX().fillX().uniform().padTop(UiIconPaths.scaleDp(5)).padRight(UiIconPaths.scaleDp(5));
    this.topTable.add(selectNoneBtn).expandX().fillX().uniform().padTop(UiIconPaths.scaleDp(5));

    listView.layoutItems();
  }

  protected void updateCell(CheckCell cell, Object item, boolean selected) {
    cell.setItem(item);
    cell.setChecked(selected);
  }

  protected String toText(T item) {
    return item.toString();
  }
}
