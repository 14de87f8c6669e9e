/*
 * Holds a key, secret, label and verified flag, which RequestExecutor receives with each request.
 * The secret field is private and the others are public final.
 */
package com.helpshift.request;

public final class ProtocolCredentials {
    public final String key;
    private String secret;
    public final String label;
    public final boolean verified;
    
    public ProtocolCredentials(String key, String secret, String label, boolean verified) {
        this.key = key;
        this.secret = secret;
        this.label = label;
        this.verified = verified;
    }
}
