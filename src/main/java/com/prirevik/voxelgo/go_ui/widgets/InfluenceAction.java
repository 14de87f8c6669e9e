/*
 * Tweens an InfluenceMeter's shown number from whatever value it shows when the action begins to a
 * target given through setTarget. Each step is written back through setValue, and reset zeroes
 * both ends so the action can be reused.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class InfluenceAction extends TemporalAction {
    private InfluenceMeter actor;
    private int startValue;
    private int targetValue;

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        if (actor instanceof InfluenceMeter) {
            this.actor = (InfluenceMeter) actor;
        }
    }

    @Override
    protected void begin() {
        super.begin();
        if (this.actor != null) {
            this.startValue = this.actor.getValue();
        }
    }

    @Override
    protected void end() {
        super.end();
    }

    public final void setTarget(int val) {
        this.targetValue = val;
    }

    @Override
    protected void update(float percent) {
        if (this.actor != null) {
            // This is a linear blend truncated to int: start 100, target 200 and percent 0.25 give
            // 125, while start 200 and target 100 give 175.
            this.actor.setValue((int) ((float) this.startValue + (float) (this.targetValue - this.startValue) * percent));
        }

    }

    @Override
    public void reset() {
        super.reset();
        this.startValue = 0;
        this.targetValue = 0;
    }

}
