package com.helpshift.k.a.a;

/**
 * The send states of a user message (as): a new message starts at a, the field default, so it may
 * be sent at once.
 */
public final class at
{
    /** Not delivered; a send may be tried again now. */
    public static final int a = 0;
    /** Not delivered, and offline: no send is tried until connectivity returns. */
    public static final int b = 1;
    /** A send is in flight. */
    public static final int c = 2;
    /** Delivered: the message has its server id. */
    public static final int d = 3;

    private at()
    {
    }
}
