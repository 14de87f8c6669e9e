/*
 * Gives access to one event component of type T through get.
 */
package com.prirevik.common.specialevent.model.components;

public interface ComponentHolder<T extends EventComponent> {
    T get();
}
