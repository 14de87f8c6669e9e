/*
 * On each change this flips the screen's npcAttackers flag and writes the new value into the
 * button label, for example "NPC Attackers: false".
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class NpcAttackersToggleListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;
   private WrappedTextButton label;

   NpcAttackersToggleListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The label is rebuilt from the flag after the flip, so text and state match after every
      // click here.
      this.screen.npcAttackers = !this.screen.npcAttackers;
      this.label.setText("NPC Attackers: " + this.screen.npcAttackers);
   }
}
