/*
 * Diamond-spend handler for ArenaCooldownDialog. When the player holds fewer diamonds than the
 * cost, it calls UiNavHelper.navigateToResource for diamonds and leaves the dialog open. Otherwise
 * it hides the dialog and reports true to its close callback, if one is set. Holding exactly the
 * cost counts as enough.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DiamondPurchaseClickListener extends VisibleClickListener {
	private ArenaCooldownDialog screen;
	private int diamondCost;

	DiamondPurchaseClickListener(ArenaCooldownDialog dialog, int diamondCostIn) {
		this.screen = dialog;
		this.diamondCost = diamondCostIn;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (SupportUtils.game.getUser().getResource(ResourceType.DIAMONDS) < this.diamondCost) {
			UiNavHelper.navigateToResource(ResourceType.DIAMONDS);
		} else {
			this.screen.hide(0, false);
			if (this.screen.closeCallback != null) {
				this.screen.closeCallback.onResult(true);
			}
		}

	}
}
