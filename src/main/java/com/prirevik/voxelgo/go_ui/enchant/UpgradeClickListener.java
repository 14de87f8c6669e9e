/*
 * Click handler for the full-enchant button: it sends the user to the first missing resource or
 * opens a cost confirmation, and closes the upgrade dialog either way.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CostDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class UpgradeClickListener extends VisibleClickListener {
	private EnchantUpgradeDialog owner;
	/**
	 * Kept for UpgradeConfirmCallback, which reads the hero from this listener.
	 */
	final UnitData hero;

	UpgradeClickListener(final EnchantUpgradeDialog owner, UnitData hero) {
		this.owner = owner;
		this.hero = hero;
	}

	@Override
	public void onClick(InputEvent event) {
		if (owner.navigateToMissingResource()) {
			owner.close();
			return;
		}
		
		new CostDialog(UiResources.enchantTitle, new UpgradeConfirmCallback(this)).show();
		owner.close();
	}
}
