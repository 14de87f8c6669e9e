/*
 * Implements InboxDAO by forwarding each call to the database returned by
 * InboxDatabase.getInstance for the given context and returning its results unchanged;
 * AndroidPlatform creates one lazily in getInboxDAO.
 */
package com.helpshift.platform;

import android.content.Context;

import com.helpshift.account.model.ConversationInfo;
import com.helpshift.conversation.inbox.dao.InboxDAO;
import com.helpshift.conversation.inbox.model.ConversationRecord;
import com.helpshift.conversation.inbox.model.InboxRecord;
import com.helpshift.storage.sql.inbox.InboxDatabase;

import java.util.List;

public final class ConversationStoreAdapter implements InboxDAO {
    private final InboxDatabase store;

    /**
     * Package-private, so only code in this package, such as AndroidPlatform, creates it.
     */
    ConversationStoreAdapter(Context context) {
        this.store = InboxDatabase.getInstance(context);
    }

    @Override
    public final boolean saveInboxRecord(ConversationInfo conversationInfo, InboxRecord status) {
        return store.saveInboxRecord(conversationInfo, status);
    }

    @Override
    public final boolean saveTimestamp(ConversationInfo conversationInfo, long id) {
        return store.saveTimestamp(conversationInfo, id);
    }

    @Override
    public final boolean saveConversationRecord(long id, ConversationRecord state) {
        return store.saveConversationRecord(id, state);
    }

    @Override
    public final boolean deleteInboxRecord(ConversationInfo conversationInfo) {
        return store.deleteInboxRecord(conversationInfo);
    }

    @Override
    public final boolean deleteConversationRecord(long id) {
        return store.deleteConversationRecord(id);
    }

    @Override
    public final InboxRecord readInboxRecord(ConversationInfo conversationInfo) {
        // Unlike the other calls, only the conversation's id reaches the database, so
        // conversationInfo must be non-null here.
        return store.readInboxRecord(conversationInfo.getId());
    }

    @Override
    public final ConversationRecord readConversationRecord(long id) {
        return store.readConversationRecord(id);
    }

    @Override
    public final List<Double> readValues(long id, String key) {
        return store.readValues(id, key);
    }

    @Override
    public final boolean updateRecordId(long oldId, long newId) {
        return store.updateRecordId(oldId, newId);
    }
}
