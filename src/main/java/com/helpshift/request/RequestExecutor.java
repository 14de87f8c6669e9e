/*
 * Runs a request of a given profile type and reports results through ResponseCallback.
 */
package com.helpshift.request;

import com.helpshift.common.domain.network.ProfileRequestType;

public interface RequestExecutor {
    void execute(ProtocolCredentials credentials, int code, ProfileRequestType type, ResponseCallback callback);
}
