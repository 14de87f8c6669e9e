package com.helpshift;

import com.fyber.reporting.Reporter;

/**
 * The data of one outgoing request, as the request decorators fill it: c is what is sent.
 */
public final class y_2 {
    public final Reporter.RequestData c;

    public y_2(final Reporter.RequestData c) {
        this.c = c;
    }
}
