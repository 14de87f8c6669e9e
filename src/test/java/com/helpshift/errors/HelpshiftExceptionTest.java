package com.helpshift.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

/**
 * The support SDK's one error: a plain failure wrapped without a type is a generic one (code 0),
 * a server error carries its HTTP status, and wrapping it again never nests: the first cause is
 * kept, and the first type and message fill in only what the new call leaves out.
 */
public class HelpshiftExceptionTest {

    @Test
    public void rewrappingKeepsTheFirstCauseAndFillsInWhatIsLeftOut() {
        final IOException io = new IOException("reset");
        final HelpshiftException plain = HelpshiftException.wrap(io);
        assertSame(GeneralError.GENERIC, plain.errorType);
        assertEquals(0, plain.getErrorCode());
        assertSame(io, plain.getCause());

        final HelpshiftException refused = HelpshiftException.wrap(io, ApiErrorType.INVALID_AUTH_TOKEN, "token refused");
        assertEquals(401, refused.getErrorCode());

        final HelpshiftException again = HelpshiftException.wrap(refused);
        assertSame(io, again.cause);
        assertSame(ApiErrorType.INVALID_AUTH_TOKEN, again.errorType);
        assertEquals("token refused", again.getMessage());

        final HelpshiftException retyped = HelpshiftException.wrap(refused, ApiErrorType.CONTENT_NOT_FOUND, null);
        assertSame(io, retyped.cause);
        assertEquals(404, retyped.getErrorCode());
        assertEquals("token refused", retyped.message);

        // Raised without a cause, as the clients do for a refused precondition.
        final HelpshiftException bare = HelpshiftException.wrap(null, ApiErrorType.USER_NOT_FOUND);
        assertFalse(bare.hasCause());
        assertSame(ApiErrorType.USER_NOT_FOUND, HelpshiftException.wrap(bare).errorType);
    }
}
