/*
 * Confirms a subclass choice from the preview dialog: it shows the option's effect, plays the
 * choose-subclass sound and schedules SubclassSelectRunnable with a 0.85 delay to send the choice
 * and rebuild the panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import app.SupportUtils;

final class SubclassConfirmListener extends ChangeListener {
   final SubclassChoiceListener choice;

   SubclassConfirmListener(SubclassChoiceListener choice) {
      this.choice = choice;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Reached only through the preview dialog that is opened for a locked option.
      this.choice.effect.show();
      SupportUtils.game.getSoundManager().playRandomVariant("red_progression_choose_subclass");
      // let the effect play before the choice is sent
      UiIconPaths.runAfterDelay(new SubclassSelectRunnable(this), 0.85F);
   }
}
