/*
 * Receives a response in pieces: status code, message text and key-value pairs.
 */
package com.helpshift.request;

public interface ResponseCallback {
    void onStatusCode(int statusCode);
    
    void onMessage(String message);
    
    void onKeyValue(String key, String value);
}
