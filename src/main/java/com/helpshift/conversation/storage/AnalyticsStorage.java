package com.helpshift.conversation.storage;

import com.helpshift.chat.domain.records.MessageRecord;
import com.helpshift.k.a.a.ChatMessage;

import java.util.List;
import java.util.Map;

/**
 * The platform's store of conversation history (Platform.getAnalyticsStorage; the fetchers call it
 * the history store): the message records of each conversation, the messages of each record, and
 * the server id of each conversation. Its object also serves as the AnalyticsEventStorage.
 */
public interface AnalyticsStorage {
    /** The message records of the conversation with this local id. */
    ReadResult<MessageRecord> getConversation(Long conversationLocalId);

    /** The messages of the record with this id. */
    ReadResult<ChatMessage> getRecordItems(Long recordId);

    /** The messages of all the records with these ids. */
    List<ChatMessage> getMessagesByIds(List<Long> recordIds);

    /** The number of messages each of these records holds, by record id. */
    Map<Long, Integer> countMessagesById(List<Long> recordIds);

    /** The record with this id, or null when there is none. */
    MessageRecord findRecord(Long recordId);

    /** The server id of the conversation with this local id; blank when it has none yet. */
    String getServerId(Long conversationLocalId);
}
