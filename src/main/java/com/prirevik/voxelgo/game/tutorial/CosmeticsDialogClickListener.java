/*
 * Click handler for the free-chest dialog's open button: it closes the dialog, then rolls five
 * cosmetic chests through BasicChestsScreen.rollFor.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class CosmeticsDialogClickListener extends VisibleClickListener {
	private CosmeticsCollectionDialog panel;
	private CosmeticsTutorial owner;

	CosmeticsDialogClickListener(CosmeticsCollectionDialog panel, CosmeticsTutorial owner) {
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public final void onClick(InputEvent event) {
		panel.close();
		// The count 5 matches the five chests granted at tutorial step 9.
		BasicChestsScreen.rollFor(LootItemKind.COSMETIC_CHEST, 5);
	}
}
