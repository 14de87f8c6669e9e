/*
 * Receives the outcome of a SocialService sign-out request as a success flag.
 */
package com.prirevik.voxelgo.platform;

public interface SignOutCallback {
    void onSignOutResult(boolean success);
}
