/*
 * Runs when a guild-level dialog opened from a perk dialog closes. It rebuilds that perk dialog so
 * its level requirement and buttons match the guild's current level.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class OpenGuildLevelCallback implements DialogCallback {
	
	private OpenGuildLevelListener clickListener;				
	
	OpenGuildLevelCallback(OpenGuildLevelListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onComplete() {
		clickListener.request.rebuildContent();
	}
}
