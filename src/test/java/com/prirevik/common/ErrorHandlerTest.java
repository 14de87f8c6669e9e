package com.prirevik.common;

import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/**
 * Reported errors are logged and the caller goes on, unless rethrowing is switched on: then the
 * very error reaches the caller, a checked one too, unwrapped.
 */
public class ErrorHandlerTest {

    @After
    public void switchRethrowingOff() {
        ErrorHandler.setRethrowErrors(false);
    }

    @Test
    public void errorsAreLoggedOrRethrownAsTheSwitchSays() {
        final IOException error = new IOException("lost");
        ErrorHandler.report(error);

        ErrorHandler.setRethrowErrors(true);
        try {
            ErrorHandler.report(error);
            throw new AssertionError("the error was not rethrown");
        } catch (final Exception thrown) {
            assertSame(error, thrown);
        }
    }
}
