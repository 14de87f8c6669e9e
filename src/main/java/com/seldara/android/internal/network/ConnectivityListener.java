package com.seldara.android.internal.network;

/**
 * Told when the device gets or loses its network connection.
 */
public interface ConnectivityListener {

  void onConnected();

  void onDisconnected();
}
