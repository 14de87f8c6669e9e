/*
 * Opens the personal message tab when its button changes, but only once direct messages are
 * unlocked for the user. Otherwise it shows the locked-feature error with its requirement and
 * re-checks the button of the channel that is still open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Listener for when the PM tab is clicked
 */
final class PersonalMessageTabListener extends ChangeListener {

	private ChatTabPanel panel;

	PersonalMessageTabListener(ChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		if(UnlockableStats.isUnlocked(UnlockFeature.DIRECT_MESSAGES, SupportUtils.game.getUser())){
			SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
			// Passes the last stored thread id; a positive id of a known friend reopens that
			// thread, and anything else falls back to the friends list.
			panel.openChannel(ChatChannel.PERSONAL_MESSAGE, panel.currentChannelId);
		}
		else {
			SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.featureLockedMessage.format(UnlockableStats.getRequirement(UnlockFeature.DIRECT_MESSAGES)), false);
			// Reset pressed tab
			switch (this.panel.currentChannel) {
				case GLOBAL:
					panel.globalTabButton.setChecked(true);
					break;
				case VIP:
					panel.vipTabButton.setChecked(true);
					break;
				case RECRUITING:
					panel.recruitingTabButton.setChecked(true);
					break;
			}
		}
	}
}
