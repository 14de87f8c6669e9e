package com.helpshift.conversation.storage;

import java.util.List;

/**
 * The items one read of the history store gave, in the store's order.
 */
public final class ReadResult<T> {
    private final List<T> items;

    public ReadResult(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return this.items;
    }
}
