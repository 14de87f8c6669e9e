/*
 * Plays a random animation from the hero's collected list when the preview is tapped. The tap
 * counts only if it did not end a drag rotation, tap animation is enabled, and a model is loaded.
 * Victory goes through AnimationState.playVictory. Any other name is started through a string flag
 * effect on the hero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;

final class HeroClickListener extends ClickListener {
   private HeroPreview hero;

   HeroClickListener(HeroPreview hero) {
      this.hero = hero;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      // HeroDragListener.drag sets this flag. Reading and clearing it here stops the release that
      // ends a rotation from also counting as a tap, while the next plain tap still works.
      boolean wasDragged = this.hero.wasDragged;
      this.hero.wasDragged = false;
      if (!wasDragged && this.hero.animateOnTap && this.hero.hero != null && this.hero.hero.getModel() != null) {
         if (this.hero.animationNames.size() != 0) {
            // MathUtils.random(n) is inclusive, so a list of three names gives an index from 0 to
            // 2. The size check above keeps this from becoming random(-1).
            String animation = this.hero.animationNames.get(MathUtils.random(this.hero.animationNames.size() - 1));
            this.hero.hero.clearActions(true);
            if (animation.equals(AnimationState.victory.name())) {
               AnimationState.playVictory(this.hero.hero);
            } else {
               this.hero.hero.addAction(SimulationFactory.createStringFlagEffect(this.hero.hero, animation, 1, false));
            }
         }
      }
   }
}
