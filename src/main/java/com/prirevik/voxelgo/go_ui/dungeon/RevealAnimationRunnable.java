/*
 * Starts a forge reveal. It plays a sparkle sound, shows the stack and the glow, flashes the given
 * image, and sets the secondary image moving back and forth without end.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import app.SupportUtils;

final class RevealAnimationRunnable implements Runnable {
  private EpicForgeScreen screen;
  private Stack stack;
  private Image image;
  private com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow;
  private Image secondaryImage;
  
  RevealAnimationRunnable(EpicForgeScreen screen, Stack stack, Image image, com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer glow, Image secondaryImage) {
    this.screen = screen;
    this.stack = stack;
    this.image = image;
    this.glow = glow;
    this.secondaryImage = secondaryImage;
  }
  
  @Override
  public final void run() {
    SupportUtils.game.getSoundManager().playRandomVariant("epic_stars_sparklerays");
    this.stack.setVisible(true);
    EpicForgeScreen.showFlash(this.screen, this.image);
    this.glow.setVisible(true);
    aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createSequence();
    // repeatYoyo(-1, 0) repeats forever with no delay, swinging toward scaleDp(-195) and back.
    // Adding the tween to the screen's updater is what drives it.
    aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this.secondaryImage, 5, 1.0f).target(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(-195.0f)).repeatYoyo(-1,
        0.0f);
    this.screen.updater.add(tween);
    timeline.push(tween);
  }
}
