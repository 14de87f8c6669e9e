/*
 * Represents an agent message together with the choices it offers the user, kept as this message's
 * own list of FaqItem entries.
 */
package com.helpshift.conversations.model.messages;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.conversation.model.message.option.FaqItem;
import com.helpshift.k.a.a.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An agent message that offers the user choices to pick from.
 */
public class OptionMessage extends ChatMessage {
    public final List<FaqItem> options;

    public OptionMessage(final String body, final long timestamp, final MessageType type, final List<FaqItem> options) {
        super(body, timestamp, type);
        // Copying keeps later changes to the caller's list out of the offered choices; a null list
        // throws NullPointerException here.
        this.options = new ArrayList<FaqItem>(options);
    }
}
