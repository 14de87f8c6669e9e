package com.prirevik.voxelgo.go_ui.war;

/**
 * Callback for a checkbox toggle.
 * Returns true if the toggle should succeed and false to not toggle the check state
 */
public interface ToggleCallback {
     /**
      * Receives the state after the flip; returning false undoes that flip.
      */
     boolean onToggle(boolean isCurrentlyChecked);
}
