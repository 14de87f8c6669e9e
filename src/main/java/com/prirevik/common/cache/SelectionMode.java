/*
 * Chooses whether a node applies one weighted random row or every row with positive weight.
 */
package com.prirevik.common.cache;

public enum SelectionMode {
    RANDOM,
    ALL
}
