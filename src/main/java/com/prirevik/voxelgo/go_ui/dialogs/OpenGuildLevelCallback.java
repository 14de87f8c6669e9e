package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.CompletionCallback;

final class OpenGuildLevelCallback implements CompletionCallback {
	
	private OpenGuildLevelListener clickListener;				
	
	OpenGuildLevelCallback(OpenGuildLevelListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onComplete() {
		clickListener.request.rebuildContent();
	}
}
