/*
 * Moves the count slider up by one each time the plus button's listener repeats, up to the number
 * of reset items owned, and the slider's change listener then refreshes the view.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.prirevik.voxelgo.go_ui.RepeatClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;

final class SliderStepUpListener extends RepeatClickListener {

	private MegaRaidDialog dialog;
	private LootItemKind resetItem;
	private Slider slider;

	SliderStepUpListener(MegaRaidDialog dialog2, Button button, LootItemKind lootItemKind, Slider slider) {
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
		// If no reset items are owned, an error is shown instead of a step.
		if (SupportUtils.game.getUser().getItemCount(this.resetItem) == 0) {
			SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.DONT_HAVE_ITEM);
		} else {
			int val = (int) this.slider.getValue();
			// The cap is read from the current item count on each repeat. For example, with 3
			// items owned the value stops at 3 and further repeats return false.
			if (val >= SupportUtils.game.getUser().getItemCount(this.resetItem)) {
				return false;
			}
			this.slider.setValue(val + 1);
			return true;
		}
		return false;
	}

	@Override
	protected final void onRelease(Object source, int button) {
	}
}
