package com.helpshift.connectivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Watches the default network through a network callback, for API level 24 and above.
 */
@TargetApi(24)
final class NougatConnectivityMonitor extends ConnectivityManager.NetworkCallback implements ConnectivityMonitor {
   private final ConnectivityManager manager;
   private ConnectivityListener listener;

   NougatConnectivityMonitor(Context context) {
      this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   @Override
   public final void startMonitoring(ConnectivityListener listener) {
      this.listener = listener;
      // With no network at all no callback comes, so the offline state is reported here.
      if (getState() == 3) {
         listener.onOffline();
      }
      this.manager.registerDefaultNetworkCallback(this);
   }

   @Override
   public final void stopMonitoring() {
      if (this.listener != null) {
         this.listener = null;
         this.manager.unregisterNetworkCallback(this);
      }
   }

   /** 2 when the default network reaches the internet, 3 otherwise. */
   @Override
   public final int getState() {
      Network network = this.manager.getActiveNetwork();
      NetworkCapabilities capabilities = network == null ? null : this.manager.getNetworkCapabilities(network);
      return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? 2 : 3;
   }

   @Override
   public final void onAvailable(Network network) {
      ConnectivityListener current = this.listener;
      if (current != null) {
         current.onOnline();
      }
   }

   @Override
   public final void onLost(Network network) {
      ConnectivityListener current = this.listener;
      if (current != null) {
         current.onOffline();
      }
   }
}
