/*
 * How PickRandomBehavior treats a pick count larger than the available choices.
 */
package com.prirevik.common.cache;

enum PickMode {
    REDUCTIVE,
    ADDITIVE,
}
