/*
 * Handles a tap on a skin portrait by telling the controller which type was chosen, then rebuilds
 * the skin grid from current user data. It does nothing when the panel has no controller.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SkinSelectListener extends VisibleClickListener{

	private SkinSelectionPanel panel;
	private HeroPortrait skinButton;

    SkinSelectListener(SkinSelectionPanel panel, HeroPortrait skinButton) {
    	super();
    	this.panel = panel;
    	this.skinButton = skinButton;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (panel.controller != null) {
			panel.controller.onHeroSelected(skinButton.getType());
			panel.skinContainer.setActor(panel.buildSkinPanel(panel.hero));
		}
    }
}
