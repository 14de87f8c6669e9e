package com.helpshift.common.platform.network;

/**
 * The HTTP method a request is made with.
 */
public enum HttpMethod {
    GET
}
