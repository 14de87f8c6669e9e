/*
 * Handles a tap on an owned hero's card by opening that hero's detail screen in default mode,
 * passing along the owned list the card came from. The tap is refused with an error while the
 * tutorial step that locks hero details is active.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

import java.util.List;

final class HeroCardClickListener extends VisibleClickListener {

    private HeroManagementScreen screen;
    private UnitData unit;
    private List units;

    HeroCardClickListener(HeroManagementScreen screen, UnitData unit, List units) {
        this.screen = screen;
        this.unit = unit;
        this.units = units;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Another listener that has already marked this event handled wins, so one tap does not
        // start two actions.
        if (event.isHandled()) {
            return;
        }
        if (TutorialManager.isActive(ActionType.heroDetailsLocked)) {
            // The error goes to whichever screen is on top, and no sound plays.
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.tutorialBlocked);
            return;
        }
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        SupportUtils.game.getScreenManager().showScreen(new HeroDetailScreen(this.unit, this.units, false, HeroDetailMode.DEFAULT));
    }
}
