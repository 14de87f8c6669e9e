package com.prirevik.voxelgo.social;

import com.prirevik.voxelgo.network.messages.AuthType;

import java.util.Map;

/**
 * Wraps one social network behind a common API. Sign-in, sign-out and user info report back
 * through the listener types declared below.
 */
public interface ISocialNetwork {

    /** Submit achievement progress to the social network */
    void achievementUpdate(final int progress, final String socialId);

    /** Remove the registered listeners */
    void clearListeners();

    /** Get the social network's corresponding constant in {@link AuthType} */
    AuthType getAuthType();

    /** Return the cached auth ID */
    String getCachedID();

    /** Whether the user is signed in to the social network */
    boolean isSignedIn();

    /** Report the total hero power to the leaderboard */
    void reportTotalHeroPowerToLeaderboard(final int totalPower);

    /** Request info about the user from the social network */
    void requestUserInfo(UserInfoListener listener);

    /** Show the social network's home page */
    void showHomePage();

    /** Display the leaderboard UI to the user */
    void showLeaderboard();

    /** Sign in to the social network */
    void signIn(SignInListener signInListener);

    /** Sign out of the social network */
    void signOut(SignOutListener signOutListener);

    /**
     * Receives whether the sign-in attempt succeeded.
     */
    static interface SignInListener {
        public void onSignIn(boolean success);
    }

    static interface SignOutListener {
        public void onSignOut(boolean success);
    }

    /**
     * The map is keyed by the UserDataType constants below, with each value as a string.
     */
    interface UserInfoListener {
        public void onUserInfo(Map<UserDataType, String> data);
    }

    /**
     * Keys for user info. MINAGE and MAXAGE are kept as separate entries, and every value is a
     * string.
     */
    static enum UserDataType {
        ID, FIRSTNAME, TIMEZONE, HOMETOWN, LOCATION, LOCALE, LASTNAME, GENDER, MINAGE, MAXAGE, DISPLAY_NAME, NICKNAME, BIRTHDAY
    }

}
