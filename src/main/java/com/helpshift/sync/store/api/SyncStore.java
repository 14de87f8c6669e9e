/*
 * Storage interface for conversation session records, timed entries, per-revision Summary objects
 * and named numeric series; most methods return a boolean, while getSummary, getSessionInfo and
 * loadSeries return stored objects.
 */
package com.helpshift.sync.store.api;

import com.helpshift.account.model.ConversationInfo;
import com.helpshift.conversation.inbox.model.InboxRecord;
import com.helpshift.sync.store.model.Summary;

import java.util.List;

public interface SyncStore {
	boolean hasSession(long contentId);

	List<Double> loadSeries(long revisionId, String name);

	boolean isWithin(long time, long limit);

	boolean tryUpdate(long id, Summary summary);

	boolean hasRecord(ConversationInfo conversationInfo);

	boolean addEntry(ConversationInfo info, long time);

	boolean saveSessionInfo(ConversationInfo info, InboxRecord sessionInfo);

	Summary getSummary(long revisionId);

	InboxRecord getSessionInfo(ConversationInfo conversationInfo);
}
