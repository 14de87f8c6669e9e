/*
 * Names which of two buttons was chosen, or that the choice was cancelled.
 */
package com.prirevik.voxelgo.go_ui.windows;

public enum DecisionResult {
    BUTTON_1,
    BUTTON_2,
    CANCEL
}
