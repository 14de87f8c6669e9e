/*
 * Callbacks that receive connectivity changes from a monitor or from the notifier.
 */
package com.helpshift.connectivity;

public interface ConnectivityListener {
   void onOnline();

   void onOffline();

}
