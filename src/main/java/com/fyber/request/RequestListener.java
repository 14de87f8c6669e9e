package com.fyber.request;

/**
 * Told when an offer wall request fails.
 */
public interface RequestListener {
    void onRequestError(ErrorType error);
}
