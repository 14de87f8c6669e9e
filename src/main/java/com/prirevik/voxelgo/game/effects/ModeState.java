/*
 * Holds a RankingCategory mode and an enabled flag, which setState() sets together.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.RankingCategory;

public class ModeState extends BaseEffect {

    private RankingCategory mode = RankingCategory.DEFAULT;
    private boolean enabled = false;

    @Override
    public void reset() {
        // Only the mode goes back to DEFAULT here. The enabled flag keeps whatever setState() last
        // gave it.
        this.mode = RankingCategory.DEFAULT;
    }

    public final void setState(RankingCategory newMode, boolean newEnabled) {
        this.mode = newMode;
        this.enabled = newEnabled;
    }

    public final RankingCategory getMode() {
        return this.mode;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

}
