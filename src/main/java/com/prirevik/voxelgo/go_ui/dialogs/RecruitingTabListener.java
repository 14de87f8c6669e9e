/*
 * Opens the recruiting tab when its button changes, but only once guilds are unlocked for the
 * user. Otherwise it shows the locked-feature error with its requirement and re-checks the button
 * of the channel that is still open.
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
 * Listener for when the recruiting tab is clicked
 */
final class RecruitingTabListener extends ChangeListener {

	private ChatTabPanel panel;

	RecruitingTabListener(ChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		if(UnlockableStats.isUnlocked(UnlockFeature.GUILDS, SupportUtils.game.getUser())) {
			SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
			// Recruiting has no entity, so id 0 is passed.
			panel.openChannel(ChatChannel.RECRUITING, 0L);
		} else {
			SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.featureLockedMessage.format(UnlockableStats.getRequirement(UnlockFeature.GUILDS)), false);
			// Reset pressed tab
			switch (this.panel.currentChannel) {
				case GLOBAL:
					panel.globalTabButton.setChecked(true);
					break;
				case VIP:
					panel.vipTabButton.setChecked(true);
					break;
				case PERSONAL_MESSAGE:
					panel.personalMessageTabButton.setChecked(true);
					break;
				default:
					break;
			}
		}
	}
}
