/*
 * Callback contract reporting either a finished result string or cancellation.
 */
package com.prirevik.voxelgo.download;

public interface DownloadCallback {
   void onFinished(String result);

   void onCancelled();
}
