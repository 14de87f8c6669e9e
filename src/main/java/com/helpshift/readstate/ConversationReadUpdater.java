/*
 * Turns movements of a conversation's read range into a pending read-state record for a later
 * sync. Each call compares the caller's first and last read ids with those cached in the
 * conversation's session from the executor's session store. When the range has moved, it inserts
 * or updates one PENDING ReadState row in the platform's session DAO, tagged with the reason.
 */
package com.helpshift.readstate;

import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.platform.Platform;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.store.session.ConversationSession;

public final class ConversationReadUpdater
{
    private Platform database;
    private TaskExecutor sessions;

    public ConversationReadUpdater(Platform db, TaskExecutor executor)
    {
        database = db;
        sessions = executor;
    }

    /**
     * The first-read test runs first, and the last-read test runs only if it fails, so at most one
     * row is written per call. Example: cached first 5, last 8; call with first 3, last 10. 3 is
     * not above 5, and 10 is above 8, so LAST_READ_CHANGED is saved. A null firstRead with a
     * cached first id counts as FIRST_READ_CHANGED. Only the last-read id is written back to the
     * session.
     */
    public final void updateReadRange(ConversationInfo conv, Long firstRead, Long lastRead)
    {
        ConversationSession session = sessions.getSessionStore().getSession(conv);

        Long oldFirstRead = session.getFirstReadId();

        if (oldFirstRead != null && (firstRead == null || firstRead.longValue() > oldFirstRead.longValue()))
            saveState(conv, ReadStateReason.FIRST_READ_CHANGED);
        else
        {
            Long oldLastRead = session.getLastReadId();
            if (lastRead != null && (oldLastRead == null || oldLastRead.longValue() < lastRead.longValue()))
                saveState(conv, ReadStateReason.LAST_READ_CHANGED);
        }

        // A null lastRead leaves the cached last-read id as it was.
        if (lastRead != null)
            session.setLastReadId(lastRead.longValue());
    }

    /**
     * flags carries the ReadStateReason value and the state is always PENDING. Checking for an
     * existing row keeps one row per conversation id. A null conversation id fails on unboxing.
     */
    private void saveState(ConversationInfo conv, int flags)
    {
        ReadState readState = new ReadState(conv.getId(), ReadStatus.PENDING, flags);
        ReadStateStore db = database.getSessionDAO();

        if (db.getReadState(conv.getId().longValue()) == null)
            db.insertReadState(readState);
        else
            db.updateReadState(readState);
    }
}
