/*
 * Single-method listener that receives a Throwable when an error occurs.
 */
package com.prirevik.voxelgo.download;

public interface ErrorListener {
   void onError(Throwable error);
}
