package com.fyber.core;

/**
 * The SDK's cache, made only where cookies are supported (an unsupported SDK holds null). Callers
 * only hold it so far.
 */
public final class Cache {
    public Cache() {
    }
}
