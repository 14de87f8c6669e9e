package com.fyber.ads;

/**
 * The kinds of ad a request can ask for; a listener is told which one was not available.
 */
public enum a_2 {
    OFFER_WALL
}
