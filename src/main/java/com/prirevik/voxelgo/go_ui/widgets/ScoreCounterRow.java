/*
 * Builds a counter row for HeroDetailTable: a progress bar with a current/max readout and a title
 * layered over it, followed by a trailing actor. The three layers share one Stack, so the bar
 * draws underneath and the title draws last, on top. Callers set the numbers through
 * animateLeftValue and animateRightValue and the title through setTitle. They reach the bar and
 * the readout table through the getters.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class ScoreCounterRow extends Table {
   private HeroDetailTable owner;
   private Table labelTable = new Table();
   private DualBarWidget icon;
   /**
    * Title label, added to the stack inside a Container rather than directly.
    */
   private Label valueLabel = WidgetFactory.headingLabelSized("", 14);
   private DistanceFieldLabel currentValue;
   private DistanceFieldLabel maxValue;
   private Table valueRow;
   private Actor trailingActor;

   public ScoreCounterRow(HeroDetailTable owner, AtlasSkin skin, String counterName, Actor trailingActor) {
      this.owner = owner;
      this.labelTable.add(this.valueLabel);
      this.currentValue = WidgetFactory.headingLabelSized("", 14);
      this.maxValue = WidgetFactory.headingLabelSized("", 14);
      this.valueRow = new Table();
      this.valueRow.add(this.currentValue);
      this.valueRow.add(WidgetFactory.headingLabelSized("/", 14));
      this.valueRow.add(this.maxValue);
      this.icon = WidgetFactory.progressBar(skin, counterName);
      this.trailingActor = trailingActor;
      // The order of adds sets the draw order: the bar first, then the readout, then the title.
      Stack infoStack = new Stack();
      infoStack.add(this.icon);
      infoStack.add(this.valueRow);
      infoStack.add(new Container(this.valueLabel));
      this.add(infoStack).expandX().fillX();
      // The negative left pad pulls the trailing actor 20 dp back over the end of the stack, so
      // the two overlap.
      this.add(trailingActor).padLeft(UiIconPaths.scaleDp(-20.0F));
   }

   public final WidgetGroup getValueRow() {
      return this.valueRow;
   }

   public final void animateRightValue(int newValue, boolean animate) {
      // Sets the number after the slash, passing the animate flag and 0.25F along to setValue.
      this.maxValue.setValue(newValue, animate, 0.25F);
   }

   public final void animateLeftValue(int newValue, boolean animate) {
      // Sets the number before the slash in the same way.
      this.currentValue.setValue(newValue, animate, 0.25F);
   }

   public final void setTitle(CharSequence newTitle) {
      this.valueLabel.setText(newTitle);
   }

   public final DualBarWidget getIcon() {
      return this.icon;
   }
}
