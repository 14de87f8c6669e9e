package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.Lineup;

/**
 * Callbacks for choosing a sparring lineup.
 */
public interface SparringListener {

    /**
     * Called with the lineup the player chose to spar against.
     */
    public void onConfirm(Lineup selection);

    public void onCancel();
}
