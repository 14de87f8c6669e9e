package com.fyber.core;

/**
 * Data class that contains all data provided by the user during Fyber SDK initialization
 */
public final class Credentials {
    /**
     * A reusable minimized state instance
     */
    public static Credentials EMPTY = new Credentials("", "");

    /**
     * The application ID
     */
    public final String appId;
    /**
     * The user ID
     */
    public String userId;

    /**
     * The optional security token
     */
    public final String securityToken;

    /**
     * Only used for the creation of the minimized empty object
     */
    private Credentials(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
        this.securityToken = null;
    }

    /**
     * Blank user id or token prints as "N/A".
     */
    @Override
    public final String toString() {
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s",
                appId,
                com.seldara.android.d_2.b(userId) ? "N/A" : userId,
                com.seldara.android.d_2.b(securityToken) ? "N/A" : securityToken);
    }

    /**
     * Copies the builder's values, so later changes to the builder are not seen here.
     */
    public Credentials(CredentialsBuilder configBuilder) {
        this.appId = configBuilder.appId;
        this.userId = configBuilder.userId;
        this.securityToken = configBuilder.securityToken;
    }
}
