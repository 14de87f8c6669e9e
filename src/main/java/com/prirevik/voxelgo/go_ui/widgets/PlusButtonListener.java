/*
 * Handles a click on the meter by playing a button sound and reporting the press to the tutorial.
 * It then opens the purchasing screen for diamond meters or a resource prompt for any other type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class PlusButtonListener extends VisibleClickListener {

    private InfluenceMeter meter;

    PlusButtonListener(InfluenceMeter meter) {
        this.meter = meter;
    }

    @Override
    public void onClick(InputEvent e) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_plus_button");
        TutorialEvent.fireButtonPressed(this.meter);
        // Only DIAMONDS goes to the purchasing screen; guild influence and every other type get
        // the resource prompt.
        if (this.meter.type == ResourceType.DIAMONDS) {
            UiNavHelper.navigateTo(ScreenId.PURCHASING, "DiamondMeter");
        } else {
            UiNavHelper.showResourcePrompt(this.meter.type, "MainMenu", null);
        }

    }
}
