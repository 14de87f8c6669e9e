/*
 * Change listener that skips the tutorial intro whenever its actor fires a change event, ignoring
 * both the event and the actor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class SoundPlayListener extends ChangeListener {

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      TutorialManager.skipIntro();
   }
}
