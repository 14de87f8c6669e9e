package com.helpshift.sync.retry;

/**
 * How long to wait before a failed sync is tried again: the wait doubles with every failure in a
 * row, from the base delay up to the maximum, until the allowed retries are used up or the error
 * is one a retry cannot mend; then {@link #NO_RETRY}. A success resets it.
 */
public final class RetryScheduler {
    /** The delay that means: do not retry. */
    public static final long NO_RETRY = -100L;

    private final long baseDelayMillis;
    private final long maxDelayMillis;
    private final int maxRetries;
    private int retries;

    public RetryScheduler(final long baseDelayMillis, final long maxDelayMillis, final int maxRetries) {
        this.baseDelayMillis = baseDelayMillis;
        this.maxDelayMillis = maxDelayMillis;
        this.maxRetries = maxRetries;
    }

    /**
     * The delay before the next try after a failure with this HTTP status (0 when there was no
     * answer, e.g. offline). A request the server refused as wrong (4xx other than 408 timeout
     * and 429 too many requests) fails the same way again, so it is not retried.
     */
    public synchronized long nextDelay(final int errorCode) {
        if (errorCode >= 400 && errorCode < 500 && errorCode != 408 && errorCode != 429) {
            return NO_RETRY;
        }
        if (this.retries >= this.maxRetries) {
            return NO_RETRY;
        }
        long delay = this.baseDelayMillis;
        for (int i = 0; i < this.retries && delay < this.maxDelayMillis; i++) {
            delay *= 2;
        }
        this.retries++;
        return Math.min(delay, this.maxDelayMillis);
    }

    /** Starts the waits again from the base delay. */
    public synchronized void reset() {
        this.retries = 0;
    }
}
