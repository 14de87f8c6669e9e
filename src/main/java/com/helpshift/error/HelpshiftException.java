/*
 * Checked exception carrying only a message, passed up to Exception.
 */
package com.helpshift.error;

public final class HelpshiftException extends Exception {
    public HelpshiftException(String message) {
        super(message);
    }
}
