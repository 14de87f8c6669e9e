package com.helpshift.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection through the connectivity broadcast, for devices below API level 24.
 */
final class LegacyConnectivityMonitor extends BroadcastReceiver implements ConnectivityMonitor {
   private final Context context;
   private ConnectivityListener listener;

   LegacyConnectivityMonitor(Context context) {
      this.context = context;
   }

   @Override
   public final void startMonitoring(ConnectivityListener listener) {
      this.listener = listener;
      // The sticky broadcast is delivered at once, so the listener hears the current state.
      //noinspection deprecation
      this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }

   @Override
   public final void stopMonitoring() {
      if (this.listener != null) {
         this.listener = null;
         this.context.unregisterReceiver(this);
      }
   }

   /** 2 when the device has a connection now, 3 when it has none. */
   @Override
   public final int getState() {
      ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
      return info != null && info.isConnected() ? 2 : 3;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      ConnectivityListener current = this.listener;
      if (current == null) {
         return;
      }
      if (getState() == 2) {
         current.onOnline();
      } else {
         current.onOffline();
      }
   }
}
