package com.helpshift.util;

/**
 * Something that can give a copy of itself, so the copy can change without changing it.
 */
public interface Copyable {
    /** A copy of this object. */
    Object copyAsObject();
}
