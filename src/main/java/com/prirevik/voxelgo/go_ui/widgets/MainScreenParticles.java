/*
 * Looping animation from the main-screen particle atlas, chosen by name and drawn unmirrored at
 * the given PPU, that ignores touches so taps reach widgets beneath.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prirevik.voxelgo.hud.MirrorMode;

public final class MainScreenParticles
		extends AnimatedDisplayWidget
{
	public MainScreenParticles( String name, float PPU ) {
		super( "ui_particles/ui_particles/main_screen.atlas", name, MirrorMode.NONE, PPU );
		animation.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
		setTouchable(Touchable.disabled);
	}
}
