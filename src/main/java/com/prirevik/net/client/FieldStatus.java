package com.prirevik.net.client;

/**
 * What the next meta tag in a stream says about a field: the field's value follows (PRESENT), the
 * field is left out (ABSENT), or the tag does not fit the field and the message can not be read
 * (INVALID).
 */
public enum FieldStatus {
    PRESENT,
    ABSENT,
    INVALID;
}
