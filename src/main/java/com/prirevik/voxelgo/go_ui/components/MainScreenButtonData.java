package com.prirevik.voxelgo.go_ui.components;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.g2d.ParticleType;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.go_ui.ScreenId;

/**
 * Describes one destination button of the home scene: the atlas region it draws, where it sits,
 * where it leads and what unlocks it. HomeSceneView fills one per button and keeps it as the
 * button's user object.
 */
public class MainScreenButtonData {
    // Name of the atlas region drawn for the button
    public String regionName;
    public CharSequence title;
    public ScreenId destination;
    // Null for buttons that are always available
    public Unlockable unlockable;
    // Tutorial name given to the button
    public String componentName;

    /**
     * Position as fractions of the scene's preferred width and height.
     */
    public float xPercent;
    public float yPercent;

    /**
     * Touchable part of the button, in fractions of its size.
     */
    public Rectangle touchArea;

    // Vertical label offset, in fractions of the button's height
    public float labelOffsetY;

    /**
     * Multiplies the scene's layout scale; buttons that set none keep their base size.
     */
    public float scale = 1.0f;

    // Particle effect played over the button, or null for none
    public ParticleType particle;
}
