package com.helpshift.common.platform.network;

/**
 * The platform's store of network request state (Platform.getNetworkRequestDAO).
 */
public interface NetworkRequestDAO {
}
