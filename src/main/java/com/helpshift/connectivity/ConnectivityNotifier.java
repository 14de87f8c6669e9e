/*
 * Fans connectivity events from one platform monitor out to any number of listeners through a
 * process-wide singleton. The first listener added creates a monitor chosen by API level and
 * starts it with the notifier itself as its listener. Later listeners instead get the monitor's
 * current state at once. Removing the last listener stops and discards the monitor, so the next
 * add builds a fresh one.
 */
package com.helpshift.connectivity;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.helpshift.util.SdkContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ConnectivityNotifier implements ConnectivityListener {
   private static ConnectivityNotifier instance;
   /**
    * Synchronized so dispatch can read it while add and remove run; insertion order fixes the
    * order listeners are called, and a listener added twice is stored once.
    */
   private Set<ConnectivityListener> listeners = Collections.synchronizedSet(new LinkedHashSet());
   private ConnectivityMonitor monitor;
   private Context context;
   private ConnectivityUtils utils;

   private ConnectivityNotifier() {
      this.context = SdkContext.getContext();
      this.utils = new ConnectivityUtils();
   }

   public static synchronized ConnectivityNotifier getInstance() {
      // This lazy initialisation is synchronized, so concurrent first calls share one instance.
      if (instance == null) {
         instance = new ConnectivityNotifier();
      }

      return instance;
   }

   /**
    * Adding a listener that is already present counts as a later add: it gets the current state
    * again but no second entry.
    */
   public synchronized final void addListener(@NonNull ConnectivityListener listener) {
      boolean firstListener = this.listeners.isEmpty();
      this.listeners.add(listener);
      if (firstListener) {
         if (this.monitor == null) {
            Context ctx = this.context;
            ConnectivityMonitor newMonitor;
            // API level 24 and above get the Nougat monitor, earlier levels the legacy one.
            if (Build.VERSION.SDK_INT >= 24) {
               newMonitor = new NougatConnectivityMonitor(ctx);
            } else {
               newMonitor = new LegacyConnectivityMonitor(ctx);
            }

            this.monitor = newMonitor;
         }

         // The notifier registers itself, so the monitor's callbacks reach onOnline and onOffline,
         // which relay them to the set.
         this.monitor.startMonitoring(this);
      } else {
         // state 2 reports online, state 3 reports offline
         switch(this.monitor.getState()) {
         // Any other state value gives the new listener no immediate callback, so it waits for the
         // next change.
         case 2:
            listener.onOnline();
            break;
         case 3:
            listener.onOffline();
         }
      }

   }

   public synchronized final void removeListener(@NonNull ConnectivityListener listener) {
      this.listeners.remove(listener);
      // Only the removal that empties the set tears the monitor down; removing an absent listener
      // from a non-empty set changes nothing.
      if (this.listeners.isEmpty() && this.monitor != null) {
         this.monitor.stopMonitoring();
         this.monitor = null;
      }

   }

   @Override
   public final void onOnline() {
      // With no listeners the event is dropped.
      if (!this.listeners.isEmpty()) {
         // Iteration runs over a snapshot of the set, so a listener added or removed during
         // dispatch does not disturb it.
         Iterator<ConnectivityListener> iterator = new ArrayList<>(this.listeners).iterator();

         while(iterator.hasNext()) {
            ConnectivityListener listener = iterator.next();
            listener.onOnline();
         }
      }

   }

   @Override
   public final void onOffline() {
      if (!this.listeners.isEmpty()) {
         Iterator<ConnectivityListener> iterator = new ArrayList<>(this.listeners).iterator();

         while(iterator.hasNext()) {
            ConnectivityListener listener = iterator.next();
            listener.onOffline();
         }
      }

   }
}
