package com.helpshift.k.fetch;

import app.SupportUtils;
import com.helpshift.chat.SearchPresenter;
import com.helpshift.k.a.a.ChatMessage;
import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.conversation.storage.AnalyticsStorage;
import com.helpshift.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches conversation records from local storage.
 */
public abstract class HistoryFetcher {
    /**
     * Starts enabled so the first fetch always reaches the store; FetchStrategy clears it once a
     * fetch returns no messages.
     */
    private boolean enabled = true;
    protected AnalyticsStorage store;

    protected HistoryFetcher(AnalyticsStorage store) {
        this.store = store;
    }

    /**
     * @return True if store is capable of fetching more records.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param maxCount Maximum number of messages to return.
     */
    public abstract List<MessageRecord> fetch(
            String after, String since, long maxCount);

    /**
     * Sorts the messages and returns at most {@code limit} of the newest ones
     * that are older than {@code since}.
     */
    static List<ChatMessage> trimToLimit(String since, long limit,
            List<ChatMessage> messages) {
        // An empty list or a limit of zero or less yields a new empty list, never null.
        if (SupportUtils.isListEmpty(messages) || limit < 1) {
            return new ArrayList<>();
        }
        // Sorting mutates the caller's list. The loop below relies on ascending timestamps, so it
        // stops at the first message at or after the bound.
        SearchPresenter.sortMessages(messages);
        List<ChatMessage> selected;
        if (!org.apache.commons.lang.StringUtils.isBlank(since)) {
            long lowerBound = TimeUtils.parseTime(since);
            selected = new ArrayList<>();
            for (ChatMessage m : messages) {
                if (lowerBound > m.getTimestamp()) {
                    selected.add(m);
                } else {
                    break;
                }
            }
            if (SupportUtils.isListEmpty(selected)) {
                return new ArrayList<>();
            }
        } else {
            selected = messages;
        }
        int size = selected.size();
        // Keeps the tail, which holds the newest messages. For example, 10 messages with limit 3
        // give start 7 and return items 7 to 9.
        int start = Math.max(0, (int) (size - limit));
        // subList is a view backed by the caller's sorted list, not a copy.
        return selected.subList(start, size);
    }
}
