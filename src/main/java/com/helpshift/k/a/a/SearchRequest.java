package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;
import com.helpshift.conversation.model.message.option.FaqItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An agent message that asks the user to pick one of its choices, which the user can search
 * through; {@link #source} holds the choices.
 */
public class SearchRequest extends ChatMessage {
    /** The choices a search of this request runs over, in the agent's order. */
    public static final class Source {
        public final List<FaqItem> items;

        public Source(final List<FaqItem> items) {
            this.items = Collections.unmodifiableList(new ArrayList<FaqItem>(items));
        }
    }

    public final Source source;

    public SearchRequest(final String body, final long timestamp, final MessageType type, final List<FaqItem> items) {
        super(body, timestamp, type);
        this.source = new Source(items);
    }
}
