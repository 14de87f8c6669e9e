/*
 * Draws one FilterableList item as a button with text from the list's toText hook and a portrait
 * shown only for UnitType items. Unlike CheckCell it stores the item's index, and its click
 * listener reports that index and item to the list's selection callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.distancefield.ShaderPresets;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.TextButtonStyleEx;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.LocaleFlags;

public final class PillCell extends WrappedTextButton {
  final FilterableList owner;
  
  int index;
  
  Object item;
  private HeroPortrait icon;
  
  public PillCell(FilterableList owner) {
    super("", new TextButtonStyleEx(
      owner.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath),
      owner.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath),
      owner.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath),
      LocaleFlags.applyLanguage("", LabelStyleType.Button).getStyleName(),
      14,
      ShaderPresets.DEFAULT
      ));
    this.owner = owner;
    addListener(new PillClickListener(this, owner));
    this.icon = new HeroPortrait(owner.skin, UnitDisplayMode.PLAIN);
    addActor(this.icon);
    icon.setBounds(0, 0, UiIconPaths.scaleDp(30), UiIconPaths.scaleDp(30));
  }
  
  /**
   * FilterAdapter recycles cells and calls this on every bind; the index must be rebound with the
   * item, as PillClickListener reads both on a click, and the else branch hides a portrait left by
   * an earlier item.
   */
  public final void setItem(int index, Object item) {
    this.index = index;
    this.item = item;
    setText(owner.toText(item));
    if (item instanceof UnitType) {
      this.icon.setUnitType((UnitType)item);
      this.icon.setVisible(true);
    } else {
      this.icon.setVisible(false);
    }
  }
}
