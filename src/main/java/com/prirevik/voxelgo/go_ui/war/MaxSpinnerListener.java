/*
 * Reacts to changes of the stored-stamina stepper: it adds both steppers' values and shows the sum
 * on the send button's cost label when it fits the target's limits, otherwise it steps this
 * stepper back by one.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.QuantityListener;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;
import com.prirevik.voxelgo.game.objects.match.Unit;

final class MaxSpinnerListener implements QuantityListener {

	private WarStaminaDialog2 dialog;
	private QuantityStepper staminaSpinner;
	private QuantityStepper countSpinner;
	private Unit target;

	MaxSpinnerListener(WarStaminaDialog2 dialog2, QuantityStepper staminaSpinner, QuantityStepper countSpinner, Unit target) {
		this.dialog = dialog2;
		this.staminaSpinner = staminaSpinner;
		this.countSpinner = countSpinner;
		this.target = target;
	}

	@Override
	public final void onValueChanged(int newValue) {
		// The send button's user object must be the cost Label, or the cast throws.
		Label cost = (Label) (dialog.staminaButton.getUserObject());
		int dailyStamina = staminaSpinner.getValue();
		int dailyStamina2 = countSpinner.getValue();
		int dailyStaminaSum = dailyStamina + dailyStamina2;

		// The sum may not exceed the target's getAttack() minus getSpeed(), and getStars() plus
		// the sum may not exceed getHp(); with no target any sum is shown. Example: attack 10,
		// speed 7 allows at most 3.
		if(target == null || dailyStaminaSum <= target.getAttack() - target.getSpeed() && ((target.getStars() + dailyStaminaSum) <= target.getHp())) {
			cost.setText(UiIconPaths.formatCompact(dailyStaminaSum));
		} else {
			countSpinner.setValue(countSpinner.getValue() - 1);
		}
	}

}
