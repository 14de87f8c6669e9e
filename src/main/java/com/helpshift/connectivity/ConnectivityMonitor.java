/*
 * Drives one listener with connectivity changes and reports a numeric current state.
 */
package com.helpshift.connectivity;

import androidx.annotation.NonNull;

public interface ConnectivityMonitor {
   void startMonitoring(ConnectivityListener listener);

   void stopMonitoring();

   @NonNull
   int getState();

}
