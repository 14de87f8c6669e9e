package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Arrays;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.FilterableList;
import com.prirevik.voxelgo.network.messages.RowLayout;

/**
 * Opens a formation list with the attacker formation already selected; the pick is written back
 * through a callback.
 */
final class AttackerFormationListener extends ChangeListener {
   final RandomCombatSimulatorScreen screen;
   final WrappedTextButton label;

   AttackerFormationListener(RandomCombatSimulatorScreen screen, WrappedTextButton label) {
      this.screen = screen;
      this.label = label;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // Every layout value is offered, and the current attacker formation is passed as the only
      // selection.
      new FilterableList<>("Formation", Arrays.asList(RowLayout.getValues()), Arrays.asList(new RowLayout[]{this.screen.attackerFormation}), new AttackerFormationCallback(this)).show();
   }
}
