package com.prirevik.common.cache;

/**
 * How a drop row's weight is found (the values of {@code DropRow.kind}). The tree builder names a
 * kind by the row's summary ("auto", "dynamic", otherwise fixed); a node names the same kinds by
 * what they do when it works out its weights.
 */
final class RowKind {
    /** The weight is the number given in the row. */
    static final int FIXED = 0;
    /** The weight is worked out from the sub-node the row leads to. */
    static final int AUTO = 1;
    /** The weight is recounted on every roll. */
    static final int DYNAMIC = 2;

    /** A row whose weight comes from its sub-node: the same kind as AUTO. */
    static final int SUB_NODE = AUTO;
    /** A row whose weight is recounted on each roll: the same kind as DYNAMIC. */
    static final int ROW = DYNAMIC;

    private RowKind() {
    }
}
