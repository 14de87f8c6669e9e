/*
 * Callback that QuantityStepper calls with the clamped new value after applyValue changes it.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface QuantityListener {
   void onValueChanged(int value);
}
