package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.FullScreenCallback;

/**
 * Creates new panel instance and listener.
 * 
 *
 */
final class OpenPanelAction implements FullScreenCallback {
		
		final DungeonMapScreen screen;
		
		OpenPanelAction(DungeonMapScreen screen) {
			this.screen = screen;
		}

		@Override
		public final void onRequest() {

			DungeonMapWindow newPanel = new DungeonMapWindow(this.screen.dungeon, this.screen);
			
			// The panel is registered before it is shown so it receives events at once.
			// RemovePanelCallback unregisters it when it closes.
			this.screen.addListener2((ScrollListener) newPanel);
			
			// Remove the panel again once it closes
			newPanel.setCloseCallback(new RemovePanelCallback(this, newPanel));
			
			// Display the new panel
			newPanel.show();
		}
}
