package com.helpshift.account.model;

/**
 * Told each new state of the machine it watches (a {@link ChatState} value).
 */
public interface Observer {
    void onStateChanged(int state);
}
