package com.helpshift.support.constants;

/**
 * How a FAQ fetch ended, as the Message.what a FaqUpdateCallback sends (0 stays "no status").
 */
public final class FaqFetchStatus {
    public static final int SUCCESS = 1;
    public static final int ALTERNATE_SUCCESS = 2;
    public static final int CONTENT_UNCHANGED = 3;
    public static final int FAILURE = 4;

    private FaqFetchStatus() {
    }
}
