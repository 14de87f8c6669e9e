/*
 * Change listener for the challenges header's shop button; any change event on that button
 * navigates to the honor shop screen through the shared navigation helper, whatever the screen's
 * state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class ChallengesHonorShopListener extends ChangeListener {
    private ChallengesScreen screen;

    ChallengesHonorShopListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        UiNavHelper.navigateTo(ScreenId.HONOR_SHOP);
    }
}
