package com.helpshift.events;

/**
 * Told that the data it watches has changed.
 */
public interface ChangeListener {
    void onChanged();
}
