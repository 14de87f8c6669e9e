/*
 * Animates one segment of a SegmentedBar actor between two values over the action's duration.
 * begin takes the segment's current value as the start when none was set, update writes the
 * interpolated fill on each frame, and end sets the final value through setValue. Set the end
 * value and segment index before the action runs. On any actor that is not a SegmentedBar, every
 * step does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class WarBankValueAction extends TemporalAction
{
    /**
     * -1 marks the start as unset. Any negative value makes begin read the start from the bar
     * instead.
     */
    private float startValue;
    private float endValue;
    private int segmentIndex;
    
    public WarBankValueAction() {
        this.startValue = -1.0f;
        this.segmentIndex = 0;
    }
    
    protected void begin() {
        if (this.startValue < 0.0f && this.actor instanceof SegmentedBar) {
            this.startValue = ((SegmentedBar)this.actor).getSegmentValue(this.segmentIndex);
        }
    }
    
    @Override
    protected void update(final float percent) {
        if (this.actor instanceof SegmentedBar) {
            final SegmentedBar segmentedBar = (SegmentedBar)this.actor;
            // This is a linear blend on the already-interpolated percent. For example, start 2,
            // end 10 and percent 0.5 give 2 + 8 * 0.5 = 6.
            segmentedBar.setSegmentFill(this.startValue + (this.endValue - this.startValue) * percent, this.segmentIndex);
            segmentedBar.invalidate();
        }
    }
    
    protected void end() {
        super.end();
        if (this.actor instanceof SegmentedBar) {
            final SegmentedBar segmentedBar = (SegmentedBar)this.actor;
            // Finishes through setValue rather than setSegmentFill, so the bar stores endValue as
            // its value and not only as its fill.
            segmentedBar.setValue(this.segmentIndex, this.endValue);
            segmentedBar.invalidate();
        }
    }
    
    public final void setStartValue(final float startValue) {
        this.startValue = startValue;
    }
    
    public final void setEndValue(final float endValue) {
        this.endValue = endValue;
    }
    
    public final void setSegmentIndex(final int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }
    
    public void reset() {
        super.reset();
        // Returning to the unset marker lets a pooled action read a fresh start value next time;
        // super.reset has already cleared the actor, so this must not depend on it.
        this.startValue = -1.0f;
        this.endValue = 0.0f;
        this.segmentIndex = 0;
    }
}
