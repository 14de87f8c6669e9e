/*
 * Confirmation callback for the slider dialog's cost prompt: it supplies the costs and the
 * message, and on confirm it sends the enchant request for the chosen level and refreshes the hero
 * screen.
 */
package com.prirevik.voxelgo.go_ui.enchant;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.go_ui.dialogs.CostCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class SliderConfirmCallback implements CostCallback {
	private EnchantSliderDialog owner;
	
	SliderConfirmCallback(final EnchantSliderDialog enchantSliderDialog) {
		this.owner = enchantSliderDialog;
	}

	@Override
	public void onConfirm() {
		// Reads the target level from the owner's slider at confirm time, after confirmEnchant has
		// already closed that dialog.
		ServerRequests.enchantItem(owner.hero, owner.enchantType, owner.getTargetLevel());
		
		BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
		// Only a HeroDetailScreen on top of the stack has its equipment panel refreshed; other
		// screens are left alone.
		if (screen instanceof HeroDetailScreen) {
			((HeroDetailScreen)screen).refreshEquipmentPanel();
		}
	}
	
	@Override
	public Map<ResourceType, Long> getCosts() {
		return RewardSource.getCostToLevel(SupportUtils.game.getUser(), owner.hero.getSkillSlot(owner.enchantType), owner.getTargetLevel());
	}
	
	@Override
	public CharSequence getMessage() {
		return UiResources.sliderConfirmMessage;
	}
}
