package com.prirevik.common.scene.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Counts the value of its target, a {@link ValueHolder}, from the value it holds when the action
 * begins to the end value over the action's duration.
 */
public class ScoreGainAction extends TemporalAction {
   private int startValue;
   private int endValue;

   protected void begin() {
      this.startValue = ((ValueHolder)this.target).getValue();
   }

   protected void update(float percent) {
      ((ValueHolder)this.target).setValue(this.startValue + (int)((this.endValue - this.startValue) * percent));
   }

   public void setEndValue(int endValue) {
      this.endValue = endValue;
   }
}
