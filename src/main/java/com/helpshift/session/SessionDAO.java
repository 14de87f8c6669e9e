package com.helpshift.session;

import com.helpshift.readstate.ReadStateStore;

/**
 * The platform's store of sessions (Platform.getSessionDAO): the read state kept for each
 * conversation, as ConversationReadUpdater and ReadStateTracker read and write it.
 */
public interface SessionDAO extends ReadStateStore {
}
