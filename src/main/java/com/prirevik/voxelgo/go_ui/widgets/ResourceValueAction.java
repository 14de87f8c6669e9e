/*
 * Performs the same tween as ResourceBarAction but for a WarBankWidget: it reads the start with
 * getValue at begin and writes each interpolated, truncated value with setValue.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ResourceValueAction extends TemporalAction {
	private WarBankWidget owner;
	private long startValue, endValue;
	
	public void setActor (Actor actor) {
		super.setActor(actor);
		if (actor instanceof WarBankWidget) {
			owner = (WarBankWidget)actor;
		}
	}

	protected void begin() {
		super.begin();
		if (owner != null) {
			startValue = owner.getValue();
		}
	}

	protected void end() {
		super.end();
		// Dropping owner at end, and again in reset, keeps a reused pooled instance from writing
		// to a widget it no longer serves.
		owner = null;
	}
	
	/** The end value to interpolate to. */
	public final void setEndValue (long value) {
		endValue = value;
	}
	
	protected void update (float percent) {
		if (owner != null) {
			owner.setValue((long) (startValue + (endValue - startValue) * percent));
		}
	}

	public void reset() {
		super.reset();
		startValue = 0;
		endValue = 0;
		owner = null;
	}
}
