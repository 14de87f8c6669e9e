package com.seldara.android.internal;

/**
 * Told when the screen that shows the SDK's content comes to the front or leaves it.
 */
public interface NetworkListener {

  void onResume();

  void onPause();
}
