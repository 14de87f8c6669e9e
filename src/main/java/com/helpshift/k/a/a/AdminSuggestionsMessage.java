/*
 * An agent chat message that also carries the FAQs suggested to the user, in the order given.
 */
package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * An agent message with FAQ suggestions the user can open.
 */
public class AdminSuggestionsMessage extends ChatMessage {
    public final List<AdminSuggestion> suggestions;

    public AdminSuggestionsMessage(final String body, final long timestamp, final MessageType type,
            final List<AdminSuggestion> suggestions) {
        super(body, timestamp, type);
        // Copied, so later changes to the caller's list don't reach it; a null list throws.
        this.suggestions = new ArrayList<AdminSuggestion>(suggestions);
    }
}
