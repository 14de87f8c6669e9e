/*
 * Stand-in for the Singular attribution SDK's SingularConfig, which no registry here serves. Only
 * the members the game calls.
 */
package com.singular.sdk;

public class SingularConfig {
    final String apiKey;
    final String secret;
    boolean loggingEnabled;
    int logLevel;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withLoggingEnabled() {
        this.loggingEnabled = true;
        return this;
    }

    public SingularConfig withLogLevel(int level) {
        this.logLevel = level;
        return this;
    }
}
