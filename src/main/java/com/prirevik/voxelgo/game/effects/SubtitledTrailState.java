/*
 * Trail state that adds a subtitle string, cleared to null after the trail fields on reset().
 */
package com.prirevik.voxelgo.game.effects;

public class SubtitledTrailState extends TrailState {
    private String subtitle;

    @Override
    public void reset() {
        super.reset();
        this.subtitle = null;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String newSubtitle) {
        this.subtitle = newSubtitle;
    }
}
