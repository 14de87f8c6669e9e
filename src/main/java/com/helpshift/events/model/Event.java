package com.helpshift.events.model;

/**
 * An event the DataSerializer encodes as a list (encodeTypedList).
 */
public interface Event {
}
