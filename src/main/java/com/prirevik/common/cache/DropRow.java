/*
 * One row of a drop table node: its weight data, effect and condition. Rows sort by order,
 * ascending.
 */
package com.prirevik.common.cache;

final class DropRow implements Comparable {
    int order;
    int kind;
    int weight;
    Factor weightFormula;
    Effect action;
    Condition check;
    int scale = 1;
    DropTableNode subNode = null;

    @Override
    public final int compareTo(Object right) {
        DropRow r = (DropRow)right;
        return this.order < r.order?-1:(this.order == r.order?0:1);
    }
}
