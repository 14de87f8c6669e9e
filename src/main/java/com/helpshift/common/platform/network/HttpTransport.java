package com.helpshift.common.platform.network;

/**
 * The platform's HTTP transport; Platform.getHttpTransport builds a new one on each call.
 */
public interface HttpTransport {
}
