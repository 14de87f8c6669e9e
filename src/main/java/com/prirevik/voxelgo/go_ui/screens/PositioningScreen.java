/*
 * Combat simulation screen that lets the user pick an initial positioning strategy and tune its
 * parameters before a run. A pill button opens the strategy picker; the pick and its parameter
 * rows are applied by PositioningSelectCallback, and refreshStrategyTable redraws the rows.
 * activate hands the selected strategy to the simulation launcher.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.debug.DebugFlag;
import com.prirevik.voxelgo.debug.DebugFlags;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class PositioningScreen extends CombatSimScreen {
   Table strategyTable;
   /**
    * The order here is the order offered in the picker; entry 0 is the starting choice.
    */
   List<FormationBase> strategies = Arrays.asList(
      new DefaultPositioning(this, "Default"),
      new TwoLineFormation("Front/Back"),
      new OffsetRowFormation("2,2,1", 2),
      new OffsetRowFormation("1,2,2", 1, 2),
      new OffsetRowFormation("2,1,2", 2, 1, 2),
      new OffsetRowFormation("3,2", 3),
      new OffsetRowFormation("2,3", 2, 3)
   );
   FormationBase selectedStrategy = this.strategies.get(0);
   WrappedTextButton positioningButton;

   @Override
   public void buildUi() {
      super.buildUi();
      DistanceFieldLabel label = WidgetFactory.contentLabel("Positioning: ");
      this.positioningButton = WidgetFactory.pillButton(this.skin, (CharSequence) this.selectedStrategy.getName());
      this.positioningButton.addListener(new PositioningChangeListener(this));
      this.strategyTable = new Table();
      this.strategyTable.defaults().space(UiIconPaths.scaleDp(2.0F));
      Table optionsTable = new Table();
      optionsTable.add(label).expandX().right();
      optionsTable.add(this.positioningButton).expandX().fillX();
      optionsTable.row();
      // Spans both columns so the parameter rows sit under the label and button pair.
      optionsTable.add(this.strategyTable).colspan(2).expandX().fillX();
      this.getButtonTable().add(optionsTable).fillX().expandX();
   }

   /**
    * Rebuilds the selected strategy's parameter rows, so each value button shows its parameter's
    * current value; runs after a value was picked.
    */
   final void refreshStrategyTable() {
      // Cleared first, otherwise each refresh would append a second set of rows.
      this.strategyTable.clearChildren();

      for(TuningParameter param : this.selectedStrategy.getParams()) {
         DistanceFieldLabel title = WidgetFactory.contentLabel(param.getName());
         WrappedTextButton button = WidgetFactory.pillButton(this.skin, (CharSequence) Float.toString(param.getValue()));
         button.addListener(new ConfigChangeListener(this, param));
         this.strategyTable.row();
         this.strategyTable.add(title).expandX().right();
         // uniform keeps all value buttons the same size across rows.
         this.strategyTable.add(button).fillX().uniform();
      }
   }

   @Override
   protected BattleRecordScreen activate() {
      // Seeding Random with this.seed gives the launcher the same random sequence for the same
      // seed.
      CombatSimLauncher launcher = new CombatSimLauncher(this.attackers, this.formations, new Random(this.seed), DebugFlags.flags.get(DebugFlag.DEBUG_TEXT));
      launcher.setFormation(this.selectedStrategy);
      return launcher;
   }

   @Override
   protected boolean canGoBack() {
      return GameConfig.buildType != BuildType.RELEASE;
   }
}
