package com.helpshift.conversation.inbox.dao;

import com.helpshift.account.model.ConversationInfo;
import com.helpshift.conversation.inbox.model.ConversationRecord;
import com.helpshift.conversation.inbox.model.InboxRecord;

import java.util.List;

/**
 * Stores the inbox state of each user's conversations: one inbox record and one timestamp per user,
 * and one conversation record per local conversation id.
 */
public interface InboxDAO {
    boolean saveInboxRecord(ConversationInfo conversationInfo, InboxRecord status);

    boolean saveTimestamp(ConversationInfo conversationInfo, long id);

    boolean saveConversationRecord(long id, ConversationRecord state);

    boolean deleteInboxRecord(ConversationInfo conversationInfo);

    boolean deleteConversationRecord(long id);

    InboxRecord readInboxRecord(ConversationInfo conversationInfo);

    ConversationRecord readConversationRecord(long id);

    List<Double> readValues(long id, String key);

    /** Moves the record stored under oldId to newId. */
    boolean updateRecordId(long oldId, long newId);
}
