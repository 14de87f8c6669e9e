package com.seldara.android.internal.data;

/**
 * Told when the state of the SDK's content changes, with the state before and after.
 */
public interface DataListener {

  void onStateChanged(int previousState, int newState);
}
