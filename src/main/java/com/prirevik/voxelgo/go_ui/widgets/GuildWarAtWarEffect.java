/*
 * Shows the at-war animation, passing the main-screen particle atlas and the GuildWar_AtWar_
 * prefix to the base widget, unmirrored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.prirevik.voxelgo.hud.MirrorMode;

public final class GuildWarAtWarEffect extends AnimatedDisplayWidget {

    public GuildWarAtWarEffect() {
        super("ui_particles/ui_particles/main_screen.atlas", "GuildWar_AtWar_", MirrorMode.NONE, 0.08F);
        // LOOP makes the animation repeat instead of holding its last frame.
        this.animation.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
    }

}
