/*
 * Shows the icon for a hero role and serves as an info anchor for it. The icon's drawable and the
 * dialog's title and description all come from the role given at construction. The widget is
 * touchable so it receives input, and its popup is neither floating nor selectable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.HeroRole;

public final class ItemTypeIcon extends Image implements InfoAnchor {
  private AtlasSkin context;
  private HeroRole itemType;

  public ItemTypeIcon(final AtlasSkin context, final HeroRole type) {
    super(context, UiIconPaths.getHeroRoleIconPath(type));
    // Scaling.fit keeps the icon's proportions within whatever bounds the layout gives it.
    this.setScaling(Scaling.fit);
    this.setTouchable(Touchable.enabled);
    this.context = context;
    this.itemType = type;
  }

  @Override
  public InfoWidget createInfoWidget() {
    return new HeroSkillDialog(context, UiIconPaths.getRoleTitle(itemType),
        UiIconPaths.getRoleDescription(itemType), false);
  }

  @Override
  public Vector2 getAnchorPosition() {
    // The anchor is the top centre of the image; a 32x32 icon gives local (16, 32) before
    // conversion to stage coordinates.
    return localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight()));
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
