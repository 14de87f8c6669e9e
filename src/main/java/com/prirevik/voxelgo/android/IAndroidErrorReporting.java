package com.prirevik.voxelgo.android;

/**
 * The Android application that sets up crash reporting and holds its sender.
 */
public interface IAndroidErrorReporting {
    ErrorSender getErrorSender();
}
