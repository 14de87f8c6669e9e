/*
 * Callback taking one boolean that says whether a red dot is present.
 */
package com.prirevik.voxelgo;

public interface RedDotCallback {
   void onResult(boolean hasRedDot);
}
