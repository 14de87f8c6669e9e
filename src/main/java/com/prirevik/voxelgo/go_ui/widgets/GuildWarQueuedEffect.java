/*
 * Shows the queued animation, passing the main-screen particle atlas and the GuildWar_Queued_
 * prefix to the base widget, unmirrored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.prirevik.voxelgo.hud.MirrorMode;

public final class GuildWarQueuedEffect extends AnimatedDisplayWidget {

    public GuildWarQueuedEffect() {
        super("ui_particles/ui_particles/main_screen.atlas", "GuildWar_Queued_", MirrorMode.NONE, 0.1F);
        // LOOP makes the animation repeat instead of holding its last frame.
        this.animation.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
    }

}
