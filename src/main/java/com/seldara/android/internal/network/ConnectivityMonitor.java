package com.seldara.android.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the device's network connection for the SDK's listeners: it listens for connectivity
 * broadcasts while it has listeners and tells them when the connection comes or goes.
 */
public final class ConnectivityMonitor {
  private static ConnectivityMonitor instance;

  private final Context context;
  private final ConnectivityManager connectivityManager;
  private final Set<ConnectivityListener> listeners = new CopyOnWriteArraySet<ConnectivityListener>();
  private boolean connected;

  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean nowConnected = isConnected();
      if (nowConnected == connected) {
        return;
      }
      connected = nowConnected;
      for (ConnectivityListener listener : listeners) {
        if (nowConnected) {
          listener.onConnected();
        } else {
          listener.onDisconnected();
        }
      }
    }
  };

  private ConnectivityMonitor(Context context) {
    this.context = context.getApplicationContext();
    this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static synchronized ConnectivityMonitor getInstance(Context context) {
    if (instance == null) {
      instance = new ConnectivityMonitor(context);
    }
    return instance;
  }

  /** Whether the device has a network connection now. */
  public boolean isConnected() {
    NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** Adds the listener; the first one starts the watch. A listener added twice is held once. */
  public synchronized void addListener(ConnectivityListener listener) {
    if (listeners.add(listener) && listeners.size() == 1) {
      connected = isConnected();
      //noinspection deprecation
      context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  /** Removes the listener; the watch stops with the last one. */
  public synchronized void removeListener(ConnectivityListener listener) {
    if (listeners.remove(listener) && listeners.isEmpty()) {
      context.unregisterReceiver(receiver);
    }
  }
}
