package com.helpshift.k.fetch;

import com.helpshift.account.model.ConversationInfo;
import com.helpshift.platform.Platform;

/**
 * Fetches conversation history from local/remote storage.
 */
public final class ConversationFetcher extends FetchStrategy {

    public ConversationFetcher(Platform conversation, ConversationInfo account,
            SyncTask remote, long limit) {
        // The limit argument is ignored; the page size is fixed at 100.
        super(new LocalHistoryFetcher(account, conversation.getAnalyticsStorage()),
                remote, 100);
    }

    /**
     * @return True if store is capable of fetching more records.
     */
    @Override
    public final boolean canRemote() {
        return this.history.isEnabled() || remote.isReady();
    }
}
