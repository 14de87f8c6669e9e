package com.prirevik.common.logging;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Test;

/**
 * Each class's logger is looked up from the class that asks for it: the log handed back is the
 * one named after the caller, not after the lookup helper or the thread.
 */
public class LogsTest {

    /** Asks from a class of its own, as the codecs and readers do in their static fields. */
    static final class Reader {
        static Log log() {
            return Logs.forCaller();
        }
    }

    @Test
    public void theLogIsNamedAfterTheCallingClass() {
        final Log mine = Logs.forCaller();
        assertSame(LogFactory.getLog(LogsTest.class), mine);
        assertSame(LogFactory.getLog(Reader.class), Reader.log());
        assertNotSame(mine, Reader.log());
    }
}
