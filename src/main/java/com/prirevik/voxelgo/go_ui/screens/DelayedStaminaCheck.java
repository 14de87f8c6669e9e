/*
 * Runs once after the auto-campaign delay: starts the level when stamina covers its cost,
 * otherwise turns auto-campaign off.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DelayedStaminaCheck implements Runnable {
	private CampaignMapScreen screen;

	DelayedStaminaCheck(CampaignMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Equal stamina is enough. Only a cost strictly greater than stamina stops auto-campaign.
		if (this.screen.getStaminaCost() > SupportUtils.game.getUser().getResource(ResourceType.STAMINA)) {
			SupportUtils.game.autoCampaign = false;
		} else {
			this.screen.startLevel();
		}
	}
}
