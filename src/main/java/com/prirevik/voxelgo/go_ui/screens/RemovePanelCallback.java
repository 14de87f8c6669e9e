/*
 * Dialog close callback that undoes OpenPanelAction's addListener2. It reaches the screen through
 * the owner action and removes the closed panel as a scroll listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

/**
 * Removes a Panel from the list of listeners
 */
final class RemovePanelCallback implements DialogCallback {
	
	private OpenPanelAction owner; 
	private DungeonMapWindow panel; 
	
	RemovePanelCallback(OpenPanelAction owner, DungeonMapWindow panel) {
		this.owner = owner; 
		this.panel = panel;
	}

	@Override
	public final void onComplete() {
		this.owner.screen.removeListener2((ScrollListener) this.panel);		
	}
}
