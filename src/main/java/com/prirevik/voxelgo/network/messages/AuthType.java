package com.prirevik.voxelgo.network.messages;

public enum AuthType {
    EMAIL,
    GOOGLE_PLUS,
    GAME_CENTER,
    FACEBOOK,
    GAME_CIRCLE,
    FORCED,
    DEVICE,
    GOOGLE_SIGN_IN;

    private static AuthType[] cachedValues = AuthType.getCachedValues();

    /** Use this method with caution! The enum array is not copied! */
    public static AuthType[] getCachedValues() {
        return AuthType.cachedValues;
    }
}
