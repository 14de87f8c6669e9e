/*
 * Turns a press on an AvatarButton into a delayed tooltip. Touch down marks the button pressed and
 * schedules ShowPreviewTask 0.2 seconds later. Touch up clears the flag and removes the tooltip
 * from its container.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class AvatarTouchListener extends InputListener {
    final AvatarButton owner;

    AvatarTouchListener(AvatarButton avatarButton) {
        this.owner = avatarButton;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float localX, float localY, int pointer, int buttonCode) {
        if (true) {
            this.owner.pressed = true;
            // The tooltip is shown only if the press is still held after the delay.
            UiIconPaths.runAfterDelay(new ShowPreviewTask(this), 0.2f);
            // Returning true only for the first pointer means only that pointer's touchUp reaches
            // this listener.
            return pointer <= 0;
        }
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (true && this.owner.tooltip != null) {
            this.owner.pressed = false;
            // Removal is attempted even if the tooltip was never shown; scene2d's removeActor
            // simply returns false in that case.
            this.owner.container.removeActor(this.owner.tooltip);
        }
    }
}
