/*
 * Pages through one record's messages with MessageByIdFetcher and decides whether a remote sync
 * may still add more. canRemote answers true while local history is enabled. Once it is off,
 * canRemote finds the record's createdAt and latches exhausted if any other record in the
 * conversation is older, after which it returns false.
 */
package com.helpshift.k.fetch;

import app.SupportUtils;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.platform.Platform;

import java.util.List;

/**
 * Fetches the messages of a single record.
 */
public final class NewerMessageFetcher extends FetchStrategy {
    private Long messageId;
    private boolean exhausted = false;
    private Platform conversation;
    private ConversationInfo account;

    public NewerMessageFetcher(Platform conversation, ConversationInfo account,
            Long messageId, SyncTask remote, long limit) {
        super(new MessageByIdFetcher(conversation.getAnalyticsStorage(), messageId), remote, 100);
        this.conversation = conversation;
        this.account = account;
        this.messageId = messageId;
    }

    @Override
    public final boolean canRemote() {
        if (exhausted) {
            return false;
        }
        if (history.isEnabled()) {
            return true;
        }
        List<MessageRecord> items = conversation.getAnalyticsStorage()
                .getConversation(account.getId()).getItems();
        if (!SupportUtils.isListEmpty(items)) {
            long createdAt = 0;
            for (MessageRecord m : items) {
                // If the id is not found, createdAt stays 0, and the comparison below then matches
                // only records with a negative createdAt.
                if (m.id.equals(messageId)) {
                    createdAt = m.createdAt;
                    break;
                }
            }
            for (MessageRecord m : items) {
                if (!m.id.equals(messageId)) {
                    if (createdAt > m.createdAt) {
                        exhausted = true;
                        return false;
                    }
                }
            }
        }
        return remote.isReady();
    }
}
