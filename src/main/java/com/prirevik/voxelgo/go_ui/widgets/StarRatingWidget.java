/*
 * Draws a row of overlapping star images centred in its bounds and serves as an info anchor that
 * shows one fixed star-rating text. It starts with five regular stars. setStars rebuilds the row
 * only when the star count or the ascended count changes, and puts ascended stars first. layout
 * sizes every star to the same square and steps by that size minus half of starSize, so neighbours
 * overlap.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Star Rating Widget
 */
public final class StarRatingWidget extends WidgetGroup implements InfoAnchor {
  /**
   * Starting at -1 means the first setStars call with non-negative counts always rebuilds.
   */
  private int currentStars = -1;
  private int ascendedStars = -1;
  /**
   * Used only in layout, to set how far stars overlap and how wide the row is.
   */
  private float starSize = UiIconPaths.scaleDp(25);
  private AtlasSkin context;

  public StarRatingWidget(final AtlasSkin c) {
    this.context = c;
    for (int i = 0; i < 5; i++) {
      addActor(new Image(c.getDrawable("common/common/icon_star"), Scaling.stretch));
    }
    this.setTouchable(Touchable.enabled);
  }

  public final void setStars(final int newStars, final int newAscended) {
    // Skips the rebuild when both counts match what is already shown.
    if (currentStars == newStars && ascendedStars == newAscended) { return; }
    clearChildren();
    // Stars 1 to newAscended use the ascended icon and the rest the regular one; setStars(4, 2)
    // gives two ascended then two regular stars, and an ascended count of newStars or more makes
    // every star ascended.
    for (int i = 1; i <= newStars; i++) {
      if (i <= newAscended) {
        this.addActor(new Image(context.getDrawable("common/common/icon_ascend_star"), Scaling.stretch));
      }
      else {
        this.addActor(new Image(context.getDrawable("common/common/icon_star"), Scaling.stretch));
      }
    }
    currentStars = newStars;
    ascendedStars = newAscended;
  }

  @Override
  public final float getPrefWidth() {
    return UiIconPaths.scaleDp(150);
  }

  @Override
  public final float getPrefHeight() {
    return UiIconPaths.scaleDp(50);
  }

  @Override
  public final void layout() {
    float width = getWidth();
    float height = getHeight();
    // The star size is capped by the height; with width 150, height 50, starSize 25 and 5 stars,
    // (149 + 125) / 5 = 54.8, so the size is 50.
    float size = Math.min(height, (width - 1 + starSize * getChildren().size) / getChildren().size);
    // The row spans (size - starSize/2) times the star count plus starSize/2, and x centres that
    // span; in the example above the span is 200, so x is -25.
    float x = (width - ((size - starSize / 2) * getChildren().size + starSize / 2)) / 2;

    for (Actor child : getChildren()) {
      child.setBounds(x, 0, size, size);
      // Each step is the size minus half of starSize, so neighbouring stars overlap by half a
      // starSize.
      x += size - starSize / 2;
    }
  }

  @Override
  public final InfoWidget createInfoWidget() {
    return new HeroSkillDialog(context, UiResources.starRatingInfo, false);
  }

  @Override
  public final Vector2 getAnchorPosition() {
    return localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() * 0.8f));
  }

  @Override
  public final boolean isFloating() {
    return false;
  }

  @Override
  public final boolean isSelectable() {
    return false;
  }

}
