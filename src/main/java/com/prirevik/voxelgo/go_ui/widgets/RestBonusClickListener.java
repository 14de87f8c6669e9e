/*
 * Click listener that opens the how-to-play view loaded for the rest-bonus feature each time the
 * table it is attached to is clicked.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.g.HowToPlayLoader;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class RestBonusClickListener extends VisibleClickListener {
	private RestBonusTable tab;
	
	RestBonusClickListener(RestBonusTable tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(InputEvent event) {
		new HowToPlayView(HowToPlayLoader.load(FeatureType.REST_BONUS)).show();
	}
}
