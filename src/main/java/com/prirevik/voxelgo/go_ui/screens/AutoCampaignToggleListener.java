/*
 * Toggles the game context's autoCampaign flag on each change event and relabels its button.
 * Switching it on also forces alwaysAuto on and relabels the auto button to match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AutoCampaignToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton autoLabel, campaignLabel;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.gameContext.autoCampaign = !screen.gameContext.autoCampaign;
        // Only the on case touches alwaysAuto. Turning the campaign off leaves alwaysAuto true, so
        // the auto label is not changed then.
        if (screen.gameContext.autoCampaign) {
            screen.gameContext.alwaysAuto = true;
            autoLabel.setText("Auto: " + screen.gameContext.alwaysAuto);
        }
        campaignLabel.setText("AutoCampaign: " + screen.gameContext.autoCampaign);
    }

    AutoCampaignToggleListener(DebugScreen screen, WrappedTextButton autoLabel, WrappedTextButton campaignLabel){
        this.screen= screen;
        this.autoLabel= autoLabel;
        this.campaignLabel= campaignLabel;
    }
}
