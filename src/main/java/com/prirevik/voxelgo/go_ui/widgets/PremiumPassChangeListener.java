/*
 * Each change event from its widget creates and shows a new HowToPlayView for the premium pass
 * feature, so repeated events each open a fresh view.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class PremiumPassChangeListener extends ChangeListener {

	private DailyRewardPanel owner;

	PremiumPassChangeListener(DailyRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		new HowToPlayView(FeatureType.PREMIUM_PASS).show();
	}

}
