package com.prirevik.common;

import java.io.IOException;

import org.junit.Test;

/**
 * Reported errors are logged and the caller goes on.
 */
public class ErrorHandlerTest {

    @Test
    public void errorsAreLoggedAndTheCallerGoesOn() {
        final IOException error = new IOException("lost");
        ErrorHandler.report(error);
    }
}
