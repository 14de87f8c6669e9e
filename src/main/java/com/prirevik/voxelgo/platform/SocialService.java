package com.prirevik.voxelgo.platform;

import com.prirevik.voxelgo.network.messages.AuthProvider;

/**
 * Sign-in, leaderboard, achievement and profile access for a single social provider.
 */
public interface SocialService {
    boolean isSignedIn();

    void achievementUpdate(int id, String eventType);

    void reportTotalHeroPowerToLeaderboard(int value);

    void signIn(SignInCallback callback);

    void signOut(SignOutCallback callback);

    void showHomePage();

    void showLeaderboard();

    void requestUserInfo(ProfileCallback callback);

    /**
     * Removes registered callbacks, which can then no longer be notified.
     */
    void clearListeners();

    /**
     * Tells us what auth service we would be using
     */
    AuthProvider getAuthType();

    /**
     * Returns the cached ID, if any.
     */
    String getCachedID();
}
