package com.fyber;

/**
 * The SDK's tracking state. {@link #EMPTY} is the shared one an SDK without cookie support (or not
 * yet built for an app) holds; a supported SDK gets its own. Callers only hold it so far.
 */
public final class TrackingHelper {
    /** The shared instance of an SDK that tracks nothing. */
    public static final TrackingHelper EMPTY = new TrackingHelper();

    public TrackingHelper() {
    }
}
