/*
 * Supplies the SocialService for each social or sign-in platform, with one getter per provider.
 */
package com.prirevik.voxelgo.platform;

public interface SocialProviders {
    SocialService getGooglePlus();
    SocialService getFacebook();
    SocialService getGameCenter();
    SocialService getGoogleSignIn();
    SocialService getAppleSignIn();
    SocialService getGameCircle();
}
