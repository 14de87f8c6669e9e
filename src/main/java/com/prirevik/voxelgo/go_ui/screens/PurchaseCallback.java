/*
 * Callback run when a buy dialog purchase finishes.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface PurchaseCallback {
   void onPurchaseComplete();
}
