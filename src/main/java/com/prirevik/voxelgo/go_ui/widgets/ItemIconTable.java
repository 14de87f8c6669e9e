/*
 * Shows the resistance icon for a unit's type in a square cell and serves as an info anchor for
 * it. Both the drawable and the dialog's name and description come from the unit's type, read each
 * time, so they follow the unit's current type. Its popup is neither floating nor selectable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ItemIconTable extends Table implements InfoAnchor {
  private AtlasSkin context;
  private UnitData unit;
  private Image icon;

  public ItemIconTable(final AtlasSkin context, final UnitData unit, final float slotSize) {
    super();
    this.context = context;
    this.unit = unit;
    // The icon is chosen once, at construction; a later change to the unit's type does not swap
    // the drawable.
    this.icon = new Image(context.getDrawable(UiIconPaths.resistIconPath(unit.getUnitType())), Scaling.fit);
    this.icon.toFront();
    this.add(icon).size(slotSize);
    this.setTouchable(Touchable.enabled);
  }

  @Override
  public InfoWidget createInfoWidget() {
    // The dialog text is looked up from the unit's type when the popup is created.
    return new HeroSkillDialog(context, DisplayStringUtil.resistanceName(unit.getUnitType()),
        DisplayStringUtil.resistanceDescription(unit.getUnitType()), false);
  }

  @Override
  public Vector2 getAnchorPosition() {
    // The anchor is the icon's centre at 80% of its height; a 40x40 icon gives local (20, 32)
    // before conversion to stage coordinates.
    return localToStageCoordinates(new Vector2(icon.getWidth() / 2f, icon.getHeight() * 0.8f));
  }

  @Override
  public boolean isFloating() {
    return false;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }
}
