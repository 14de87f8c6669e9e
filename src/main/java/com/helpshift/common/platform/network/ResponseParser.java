package com.helpshift.common.platform.network;

/**
 * Parses the server's responses into the SDK's models (Platform.getResponseParser).
 */
public interface ResponseParser {
}
