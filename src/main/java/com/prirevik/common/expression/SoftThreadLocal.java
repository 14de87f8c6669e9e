package com.prirevik.common.expression;

import java.lang.ref.SoftReference;

/** Minimal helper class to maintain thread safe cache. Soft references are nullified during GC, if needed. */
final class SoftThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread gets its own parser behind a soft reference. The GC may clear the reference,
        // so callers must handle get() returning null.
        return new SoftReference(new ExpressionParser());
    }
}
