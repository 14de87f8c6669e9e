package com.helpshift.conversation.model.message.option;

/**
 * One choice an agent offers in a conversation; the search over the choices matches its text.
 */
public final class FaqItem {
    public final String text;

    public FaqItem(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
