/*
 * Shows the icon for a hero class and serves as an info anchor for it. The drawable and the
 * dialog's name and description all come from the class given at construction, so the icon does
 * not change afterwards. It is touchable, and its popup is neither floating nor selectable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class RarityIcon extends Image implements InfoAnchor {
  private AtlasSkin context;
  private HeroClass kind;

  public RarityIcon(final AtlasSkin context, final HeroClass heroProgressionType) {
    // The drawable is looked up by name from the skin using the class's icon path.
    super(context, UiIconPaths.heroClassIconPath(heroProgressionType));
    this.setScaling(Scaling.fit);
    this.setTouchable(Touchable.enabled);
    this.context = context;
    this.kind = heroProgressionType;
  }

  @Override
  public InfoWidget createInfoWidget() {
    // The dialog text is taken from the class's name and description strings.
    return new HeroSkillDialog(context, DisplayStringUtil.progressionName(kind),
        DisplayStringUtil.progressionDescription(kind), false);
  }

  @Override
  public Vector2 getAnchorPosition() {
    // The anchor is the image's top centre; a 32x32 icon gives local (16, 32) before conversion to
    // stage coordinates.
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
