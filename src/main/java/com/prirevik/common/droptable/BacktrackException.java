/*
 * A package-private checked exception that adds no fields or constructors of its own.
 */
package com.prirevik.common.droptable;

class BacktrackException extends Exception {
    private static final long serialVersionUID = 1L;
}
