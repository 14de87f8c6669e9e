/*
 * Moves the count slider down by one each time the minus button's listener repeats, and the
 * slider's own change listener then refreshes the view.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;

final class SliderStepDownListener extends RepeatClickListener {

	private MegaRaidDialog dialog;
	private LootItemKind resetItem;
	private Slider slider;

	SliderStepDownListener(MegaRaidDialog dialog2, Button button, LootItemKind lootItemKind, Slider slider) {
		super(button);
		this.dialog = dialog2;
		this.resetItem = lootItemKind;
		this.slider = slider;
	}

	@Override
	protected final void onPress(Object source) {
	}

	@Override
	protected final boolean onRepeat(Object source, int button, int repeatCount) {
		// If no reset items are owned, an error is shown and the slider is left unchanged.
		if (SupportUtils.game.getUser().getItemCount(this.resetItem) == 0) {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.DONT_HAVE_ITEM);
		} else {
			// The slider value is a float, so it is truncated before stepping.
			int val = (int) this.slider.getValue();
			// Stops at zero; the method returns true only when the value actually moved.
			if (val <= 0) {
				return false;
			}
			this.slider.setValue(val - 1);
			return true;
		}
		return false;
	}

	@Override
	protected final void onRelease(Object source, int button) {
	}
}
