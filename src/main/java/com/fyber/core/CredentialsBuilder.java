/*
 * Mutable holder of the app id, user id and security token, which the Credentials constructor
 * reads field by field; only the app id is set on construction.
 */
package com.fyber.core;

import androidx.annotation.NonNull;

public final class CredentialsBuilder {
    public String appId;
    public String userId;
    public String securityToken;

    /**
     * Store application credentials
     *
     * @param appId application id
     */
    public CredentialsBuilder(@NonNull String appId) {
        this.appId = com.seldara.android.d_2.c(appId);
    }
}
