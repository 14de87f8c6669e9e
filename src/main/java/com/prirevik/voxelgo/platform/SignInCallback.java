/*
 * Receives the outcome of a SocialService sign-in request as a success flag.
 */
package com.prirevik.voxelgo.platform;

public interface SignInCallback {
    void onSignInResult(boolean success);
}
