/*
 * Cost-prompt callback for enchanting all of a hero's slots to the maximum: getCosts recomputes
 * the cost on each call, and confirming sends enchantHeroMax, then refreshes a topmost
 * HeroDetailScreen.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.CostCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class UpgradeConfirmCallback implements CostCallback {
	
	private UpgradeClickListener listener;
	
	UpgradeConfirmCallback(final UpgradeClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onConfirm() {
		// The hero comes from the click listener, not from the upgrade dialog, which was closed
		// when the prompt opened.
		ServerRequests.enchantHeroMax(listener.hero);
		
		BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
		if (screen instanceof HeroDetailScreen) {
			((HeroDetailScreen)screen).refreshEquipmentPanel();
		}
	}

	@Override
	public Map<ResourceType, Long> getCosts() {
		// Priced from the user's current state at call time.
		return RewardSource.computeEnchantCost(SupportUtils.game.getUser(), listener.hero);
	}

	@Override
	public CharSequence getMessage() {
		return UiResources.upgradeConfirmMessage;
	}
}
