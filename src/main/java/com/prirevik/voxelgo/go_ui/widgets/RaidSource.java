package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.misc.BonusType;

/** A source of data to the RaidButtonBar */
public interface RaidSource {
    /** When true, the raid button is gray and shows getPendingText() as a hint when clicked */
    boolean hasPendingRequest();

    /**
     * Shown as a hint when the raid button is clicked during a pending request.
     */
    CharSequence getPendingText();

    /** Bonus whose VIP level gates raiding; may be null */
    BonusType getRaidType();

    /** Invoked when the user clicks Fight */
    void onFightClick();

    /**
     * Used by both buttons while isFightAvailable() is true.
     */
    CharSequence getFightLabel();

    /** When true, both buttons show getFightLabel() in gray and do nothing when clicked */
    boolean isFightAvailable();

    /** Invoked when the user clicks Raid */
    void onRaidClick();

}
