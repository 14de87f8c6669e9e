/*
 * Runs one remote download of a conversation's history and hands the records to a MessageListener.
 * isReady asks IssueStorage whether the conversation still needs a sync. sync repeats that check,
 * looks up the server id in AnalyticsStorage, downloads through ConversationDownloader, stores the
 * hasMore flag and delivers the items. Because sync is synchronized, concurrent callers on one
 * instance run one download at a time.
 */
package com.helpshift.k.fetch;

import app.SupportUtils;
import com.helpshift.account.model.ConversationInfo;
import com.helpshift.chat.delivery.MessageListener;
import com.helpshift.chat.domain.EventSink;
import com.helpshift.k.model.ListResult;
import com.helpshift.conversation.storage.AnalyticsStorage;
import com.helpshift.conversation.storage.IssueStorage;
import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.HelpshiftException;
import com.helpshift.platform.Platform;
import com.helpshift.sync.executor.TaskExecutor;
import remote.conversations.sync.api.client.ConversationDownloader;

/**
 * Downloads conversation history for remote sync.
 */
public final class SyncTask {

    private ConversationInfo account;
    private MessageListener listener;
    private Platform conversation;
    private AnalyticsStorage historyStore;
    private IssueStorage issueStorage;
    private ConversationDownloader downloader;
    private TaskExecutor api;

    public SyncTask(Platform conversation,
            TaskExecutor api,
            ConversationInfo account, EventSink eventSink) {
        this.conversation = conversation;
        this.api = api;
        this.account = account;
        this.historyStore = conversation.getAnalyticsStorage();
        this.issueStorage = conversation.getIssueStorage();
        this.downloader = new ConversationDownloader(conversation, api, account);
        this.listener = new MessageListener(conversation, api, account, eventSink);
    }

    /**
     * @return True if the conversation still needs a remote sync.
     */
    public final boolean isReady() {
        return issueStorage.isSyncNeeded(account.getId());
    }

    /**
     * Performs a remote sync of the conversation.
     */
    public synchronized final boolean sync() {
        // A conversation with no pending sync returns false before any lookup or download.
        if (!isReady()) {
            return false;
        }
        String serverId = historyStore.getServerId(account.getId());
        // A blank server id also returns false without a download.
        if (org.apache.commons.lang.StringUtils.isBlank(serverId)) {
            return false;
        }
        ListResult result;
        try {
            result = downloader.download(serverId);
        } catch (HelpshiftException e) {
            // Auth token errors are reported to the executor's auth store first, and every
            // HelpshiftException is then rethrown to the caller.
            if (e.errorType == ApiErrorType.INVALID_AUTH_TOKEN || e.errorType == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
                api.getAuthStore().onAuthError(account, e.errorType);
            }
            throw e;
        }
        // The hasMore flag is stored before the items are delivered.
        issueStorage.updateHasMore(account.getId(), result.hasMore);
        listener.deliver(result.items);
        return true;
    }
}
