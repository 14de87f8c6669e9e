package com.prirevik.voxelgo.go_ui.windows;

/**
 * Told which choice the player took in a {@link ConfirmWindow}.
 */
public interface DecisionListener {
    void onDecision(DecisionResult result);
}
