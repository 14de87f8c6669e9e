/*
 * libGDX TemporalAction that moves an actor's integer property from its value at start to a set
 * end value.
 */
package com.prirevik.common.font.anim;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class IntTweenAction extends TemporalAction {
    private IntProperty target;

    private int startValue;

    private int endValue;

    public void setActor(Actor actor) {
        super.setActor(actor);
        // An actor that does not implement IntProperty leaves target null, so update does nothing.
        if (actor instanceof IntProperty) {
            this.target = (IntProperty) actor;
        }
    }

    protected void begin() {
        super.begin();
        if (this.target != null) {
            // The start value is read when the action begins, not when it is configured.
            this.startValue = this.target.getValue();
        }
    }

    protected void end() {
        super.end();
    }

    public final void setEndValue(int value) {
        this.endValue = value;
    }

    protected void update(float percent) {
        if (this.target != null) {
            // Linear interpolation truncated toward zero: from 10 to 20 at percent 0.55 gives
            // 15.5, stored as 15.
            this.target.setValue((int) (((float) (this.endValue - this.startValue)) * percent + ((float) this.startValue)));
        }
    }

    public void reset() {
        super.reset();
        this.startValue = 0;
        this.endValue = 0;
        // Clears all state so a reused instance starts fresh.
        this.target = null;
    }
}
