/*
 * A pooled libGDX temporal action that tweens a ResourceBar's shown value, from whatever the bar
 * displays when the action begins to a set end value, writing each step through setDisplayedValue.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ResourceBarAction extends TemporalAction {
    private ResourceBar bar;
    private long startValue, endValue;

    public void setActor(Actor actor) {
        super.setActor(actor);
        // Attached to any other actor, bar stays null and update does nothing.
        if (actor instanceof ResourceBar) {
            bar = (ResourceBar) actor;
        }
    }

    protected void begin() {
        super.begin();
        if (bar != null) {
            // The start is read at begin, not when the action is built, so it follows any change
            // made before the tween starts.
            startValue = bar.getDisplayedValue();
        }
    }

    protected void end() {
        super.end();
        bar = null;
    }

    /**
     * The end value to interpolate to.
     */
    public final void setEndValue(long value) {
        endValue = value;
    }

    protected void update(float percent) {
        if (bar != null) {
            // The result is truncated toward zero: from 10 to 20 at percent 0.55, it shows 15.
            bar.setDisplayedValue((long) (startValue + (endValue - startValue) * percent));
        }
    }

    /**
     * Clearing every field lets the pooled instance be reused without a link to its last bar.
     */
    public void reset() {
        super.reset();
        startValue = 0;
        endValue = 0;
        bar = null;
    }
}
