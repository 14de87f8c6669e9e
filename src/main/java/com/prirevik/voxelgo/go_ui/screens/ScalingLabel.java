/*
 * Renders PlayerRankRow's rank text as a distance-field label built from initial text, a style and
 * a text font. Its invalidation stays local, so the row's layout pass can resize it step by step
 * without re-entering the layout of the row that is running it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.font.TextFont;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;

final class ScalingLabel extends DistanceFieldLabel {
    private PlayerRankRow row;
    private RankingsScreen rankingsScreen;

    ScalingLabel(PlayerRankRow playerRankRow, CharSequence charSequence, DistanceFieldStyle distanceFieldStyle, TextFont textFont, RankingsScreen rankingsScreen2) {
        super(charSequence, distanceFieldStyle, textFont);
        this.row = playerRankRow;
        this.rankingsScreen = rankingsScreen2;
    }

    // Only invalidates this label, so font scale changes do not relayout the parents.
    @Override
    public final void invalidateHierarchy() {
        invalidate();
    }
}
