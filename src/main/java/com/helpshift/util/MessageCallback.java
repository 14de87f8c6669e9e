package com.helpshift.util;

/**
 * Told about text selection in a message: the text chosen, or that the selection was dropped.
 */
public interface MessageCallback {
    void onTextSelected(String text);

    void onCancel();
}
