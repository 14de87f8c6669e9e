package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Interface for events without result data
 */
public interface VoidCallback {
  /**
   * Event callback
   */
  void invoke();
}
