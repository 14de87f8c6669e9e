/*
 * Runs after the press delay and shows the button's tooltip only if the press is still held.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;

final class ShowPreviewTask implements Runnable {
    private AvatarTouchListener owner;

    ShowPreviewTask(AvatarTouchListener avatarTouchListener) {
        this.owner = avatarTouchListener;
    }

    @Override
    public final void run() {
        AvatarButton avatar = this.owner.owner;
        if (avatar.pressed) {
            avatar.container.addActor(avatar.tooltip);
            // Places the tooltip at the button's centre, converted from the button's own
            // coordinates into the container's.
            avatar.tooltip.setInfoPosition(
                    avatar.self.localToAscendantCoordinates(avatar.container, new Vector2(avatar.self.getWidth() / 2.0f, avatar.self.getHeight() / 2.0f)));
        }
    }
}
