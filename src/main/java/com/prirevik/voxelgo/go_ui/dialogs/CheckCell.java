/*
 * Draws one entry of a SetSelectionList as a toggle button whose label comes from the list's
 * toText hook and which shows a unit portrait only for UnitType entries. A CheckToggleListener
 * added in the constructor keeps the entry's membership in the list's selected set in step with
 * clicks.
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

public final class CheckCell extends WrappedTextButton {
  final SetSelectionList owner;
  
  Object item;
  
  private HeroPortrait icon;
  
  public CheckCell(SetSelectionList owner) {
    super("", new TextButtonStyleEx(
      owner.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath),
      owner.skin.getDrawable(StandardButtonStyle.BLUE.downTexturePath),
      owner.skin.getDrawable(StandardButtonStyle.BLUE_FILTER.downTexturePath),
      LocaleFlags.applyLanguage("", LabelStyleType.Button).getStyleName(),
      12,
      ShaderPresets.DEFAULT
      ));
    this.owner = owner;
    addListener(new CheckToggleListener(this, owner));
    this.icon = new HeroPortrait(owner.skin, UnitDisplayMode.PLAIN);
    addActor(this.icon);
    icon.setBounds(0, 0, UiIconPaths.scaleDp(30), UiIconPaths.scaleDp(30));
  }
  
  /**
   * SetListAdapter recycles cells, so every call resets both text and portrait; the hide branch
   * stops a portrait left from an earlier UnitType item from showing on a plain one.
   */
  public final void setItem(Object item) {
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
