/*
 * Moves a float from a start value to a target over the action's duration and writes it to
 * whichever of three actor types the action is attached to. begin reads the start from the actor
 * only when none was set. update writes start + (target - start) * percent each frame, and end
 * writes the exact target through each type's direct setter. reset returns both values to unset,
 * so a pooled instance carries nothing into its next use.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.prirevik.voxelgo.go_ui.dialogs.EpicGearMeter;
import com.prirevik.voxelgo.go_ui.windows.AlchemyWindow;

/**
 * Animates a DualBarWidget's progress, an EpicGearMeter's marker or an alchemy CrystalGauge's level
 * from start to target.
 */
public class ProgressAction extends TemporalAction {

	/**
	 * -1 marks the start as unset; begin reads it from the actor only while it is negative, so an
	 * explicit start of 0 or more set by the caller wins.
	 */
	private float startValue = -1.0F;
	private float targetValue;

	@Override
	protected void begin() {
		if (startValue < 0.0F) {
	        // An actor of none of these types keeps the start at -1.
	        if (this.actor instanceof DualBarWidget){

	            this.startValue = ((DualBarWidget)this.actor).getProgress();
	        }
		    if (this.actor instanceof EpicGearMeter) {
		        this.startValue = ((EpicGearMeter)this.actor).getFill();
		    }
		    if (this.actor instanceof AlchemyWindow.CrystalGauge) {
		        this.startValue = ((AlchemyWindow.CrystalGauge)this.actor).getLevel();
		    }
		}		
	}

	@Override
	protected void update(float percent) {
	    if (this.actor instanceof DualBarWidget){
	        DualBarWidget widget= ((DualBarWidget)this.actor);
	        // With start 0.2, target 0.8 and percent 0.5, this writes 0.5.
	        widget.setProgress((this.targetValue - this.startValue) * percent + this.startValue);
	    }
	    
	    if (this.actor instanceof EpicGearMeter){
	        EpicGearMeter widget= ((EpicGearMeter)this.actor);
	        // The marker moves during the animation, while end calls setLevel on the meter
	        // instead.
	        widget.setMarkerPosition((this.targetValue - this.startValue) * percent + this.startValue);
	    }

	    if (this.actor instanceof AlchemyWindow.CrystalGauge){
	        ((AlchemyWindow.CrystalGauge)this.actor).setLevel((this.targetValue - this.startValue) * percent + this.startValue);
	    }
	}

	@Override
	protected void end() {
		super.end();
		// The final write lands exactly on the target through the direct setters, whatever value
		// the last update reached.
		if (this.actor instanceof DualBarWidget){
            ((DualBarWidget)this.actor).setProgressInstant(targetValue);
        }
        if (this.actor instanceof EpicGearMeter){
            ((EpicGearMeter)this.actor).setLevel(targetValue);
        }
        if (this.actor instanceof AlchemyWindow.CrystalGauge){
            ((AlchemyWindow.CrystalGauge)this.actor).setLevel(targetValue);
        }
	}
	
	public final void setStartValue(float startValue) {
		this.startValue = startValue;
	}

	public final void setTargetValue(float targetValue) {
		this.targetValue = targetValue;
	}

	
	@Override
	public void reset() {
		super.reset();
		// Values return to unset whenever the action is reset.
		this.startValue = -1.0F;
		this.targetValue = 0;
		if (this.actor instanceof DualBarWidget){
            this.startValue = -1.0F;
		    this.targetValue = 0;
		}
		
		 if (this.actor instanceof EpicGearMeter){
	            this.startValue = -1.0F;
                this.targetValue = 0;
         }

		 if (this.actor instanceof AlchemyWindow.CrystalGauge){
	            this.startValue = -1.0F;
                this.targetValue = 0;
         }
	}
}
