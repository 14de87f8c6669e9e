/*
 * Shows one square icon for a battle side and serves as an info anchor for it. The icon drawable
 * and the dialog's title and text are all looked up from the side given at construction, so the
 * widget does not change after it is built. Its popup is neither floating nor selectable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BattleSide;

public final class FacingIconTable extends Table implements InfoAnchor {
  private AtlasSkin context;
  private BattleSide facing;
  private Image icon;

  public FacingIconTable(final AtlasSkin context, final BattleSide facing, final float slotSize) {
    super();
    this.context = context;
    this.facing = facing;
    // Scaling.fit keeps the icon's aspect ratio inside the square cell instead of stretching it.
    this.icon = new Image(context.getDrawable(UiIconPaths.getHeroPositionIconPath(facing)), Scaling.fit);
    this.icon.toFront();
    this.add(icon).size(slotSize);
    // A scene2d Table defaults to childrenOnly touchability, so this lets the table itself be hit
    // and act as the anchor.
    this.setTouchable(Touchable.enabled);
  }

  @Override
  public InfoWidget createInfoWidget() {
    return new HeroSkillDialog(context, UiIconPaths.getHeroPositionName(facing),
        UiIconPaths.getHeroPositionDescription(facing), false);
  }

  @Override
  public Vector2 getAnchorPosition() {
    // The point is the icon's horizontal centre at 80% of its height, converted from this table's
    // local space to stage space; for a 40x40 icon that is local (20, 32).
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
