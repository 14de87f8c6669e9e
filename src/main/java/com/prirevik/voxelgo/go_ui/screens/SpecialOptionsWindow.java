package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;

/**
 * Popup for the combat simulator's environment and seed options. It edits the owning screen's
 * fields through the button listeners.
 */
public final class SpecialOptionsWindow extends BaseDialog {
   final CombatSimScreen owner;

   public SpecialOptionsWindow(CombatSimScreen screen) {
      super("Special Options");
      this.owner = screen;
      DistanceFieldLabel environmentLabel = WidgetFactory.contentLabel("Environment:");
      // The button label is the current environment's enum name. Picking another value is handled
      // by showEnvironmentPicker on the screen.
      WrappedTextButton environmentButton = WidgetFactory.pillButtonSized(skin, screen.environment.name(), 12, StandardButtonStyle.BLUE);
      environmentButton.addListener(new EnvironmentChangeListener(this, screen, environmentButton));
      DistanceFieldLabel seedLabel = WidgetFactory.contentLabel("Custom Seed:");
      String seedText = Long.toString(screen.seed);
      // show at most 16 digits of the seed
      String shownSeed = seedText.substring(0, Math.min(seedText.length(), 16));
      // The check runs on the full text, so only a seed longer than 16 characters gets "...".
      if(seedText.length() > 16) {
         shownSeed = shownSeed + "...";
      }

      WrappedTextButton seedButton = WidgetFactory.pillButtonSized(skin, shownSeed, 12, StandardButtonStyle.BLUE);
      seedButton.addListener(new SeedChangeListener(this, screen, seedButton));
      this.topTable.add(environmentLabel).padRight(UiIconPaths.scaleDp(10.0F));
      this.topTable.add(environmentButton);
      this.topTable.row();
      this.topTable.add(seedLabel).padRight(UiIconPaths.scaleDp(10.0F));
      this.topTable.add(seedButton);
   }
}
