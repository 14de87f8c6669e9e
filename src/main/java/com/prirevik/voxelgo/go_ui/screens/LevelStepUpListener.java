/*
 * Raises the stepper's level by one step on each click, for example from 10 to 15 with the default
 * step of 5. setLevel clamps the result at the maximum and checks canEditLevel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class LevelStepUpListener extends VisibleClickListener
{
    private LevelStepper stepper;
    private CreateGuildScreen screen;

    LevelStepUpListener(final LevelStepper stepper, final CreateGuildScreen creator) {
        this.stepper = stepper;
        this.screen = creator;
    }

    @Override
    public final void onClick(final InputEvent event) {
        this.stepper.setLevel(this.stepper.level + this.stepper.step);
    }

}
