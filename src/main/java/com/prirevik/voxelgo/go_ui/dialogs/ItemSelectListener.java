/*
 * Handles a tap on a prestige item in SkinSelectionPanel. An item the hero does not yet own opens
 * the unlock dialog; an owned item or the default is reported to the controller.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

final class ItemSelectListener extends VisibleClickListener {
	private SkinSelectionPanel panel;
	private PrestigeItemType itemType;
	private UnitType hero;

    ItemSelectListener(SkinSelectionPanel panel, PrestigeItemType itemType, UnitType hero) {
    	this.panel = panel;
    	this.itemType = itemType;
    	this.hero = hero;
	}

	@Override
	public final void onClick(InputEvent event) {
		// DEFAULT never goes to the purchase dialog, whatever hasUnitTalent reports for it.
		if (itemType != PrestigeItemType.DEFAULT && !SupportUtils.game.getUser().hasUnitTalent(hero, itemType)) {
			new PrestigeUpgradeDialog(panel, hero, itemType).show();
		} else {
	    	panel.controller.onItemSelected(itemType);
	    	// Rebuilds the prestige grid so badges and checks show the new choice.
	    	panel.prestigeContainer.setActor(panel.buildPrestigePanel(hero));
		}
    }
}
