package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.assets.Sounds;

/**
 * One line a tutorial narrator speaks: where the narrator stands, who speaks, the localized text,
 * an optional sound, the delay before it shows and the narrator's scale. The state says whether
 * the line waits for a tap.
 */
public final class NarratorLine {

    private final NarratorLocation location;
    private final String text;
    private final NarratorType type;
    /** May be null: the line then plays no sound. */
    private final Sounds sound;
    private final float delay;
    private final float scale;
    private NarratorState state = NarratorState.NORMAL;

    public NarratorLine(NarratorLocation location, String text, NarratorType type, Sounds sound, float delay, float scale) {
        this.location = location;
        this.text = text;
        this.type = type;
        this.sound = sound;
        this.delay = delay;
        this.scale = scale;
    }

    public final void setState(NarratorState state) {
        this.state = state;
    }
}
