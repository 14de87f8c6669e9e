/*
 * Reacts to changes of the own-stamina stepper and computes the cost shown on the send button: the
 * new value alone, or the sum of both steppers for users allowed to assign lineups.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.QuantityListener;
import com.prirevik.voxelgo.go_ui.widgets.QuantityStepper;
import com.prirevik.voxelgo.game.objects.match.Unit;

final class SpinnerChangeListener implements QuantityListener {

	private WarStaminaDialog2 dialog;
	private boolean canHandOutLineup;
	private QuantityStepper staminaSpinner;
	private QuantityStepper countSpinner;
	private Unit target;

	SpinnerChangeListener(WarStaminaDialog2 dialog2, boolean canHandOutLineup, QuantityStepper staminaSpinner, QuantityStepper countSpinner,
			Unit target) {
		this.dialog = dialog2;
		this.canHandOutLineup = canHandOutLineup;
		this.staminaSpinner = staminaSpinner;
		this.countSpinner = countSpinner;
		this.target = target;
	}

	@Override
	public final void onValueChanged(int newStaminaCount) {
		Label cost = (Label) (dialog.staminaButton.getUserObject());
		int cost1 = newStaminaCount;
		if(canHandOutLineup) {
			cost1 = staminaSpinner.getValue() + countSpinner.getValue();
		}

		// Same limits as the stored-stamina listener: cost at most getAttack() minus getSpeed(),
		// and getStars() plus cost at most getHp(); otherwise this stepper drops by one. Example:
		// attack 5, speed 2, stars 0, hp 10 accepts costs up to 3.
		if(target == null || cost1 <= target.getAttack() - target.getSpeed() && (target.getStars() + cost1 <= target.getHp())) {
			cost.setText(UiIconPaths.formatCompact(cost1));
		} else {
			staminaSpinner.setValue(staminaSpinner.getValue() - 1);
		}
	}

}
