/*
 * An IntCallback bound to the SocialDataManager passed at construction, which it keeps as its
 * owner.
 */
package com.prirevik.voxelgo.game.data.guild2;

import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class GuildCallbackAdapter implements IntCallback {

	private SocialDataManager owner;

	GuildCallbackAdapter(SocialDataManager owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(int value) {
	}
}
