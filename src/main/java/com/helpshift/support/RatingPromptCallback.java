/*
 * Result callback that clears logs on success and, on failure, moves the index's last sync time
 * back.
 */
package com.helpshift.support;

import com.helpshift.sync.ResultCallback;

import app.SupportUtils;

final class RatingPromptCallback implements ResultCallback {

    private SearchIndexManager searchIndex;

    RatingPromptCallback(SearchIndexManager searchIndex) {
        this.searchIndex = searchIndex;
    }

    @Override
    public final void onSuccess(Object data) {
        SupportUtils.clearLogs();
    }

    @Override
    public final void onFailure(Object data) {
        final long currentTimeMillis = SupportUtils.currentTimeWithOffset((Float)data);
        final long twentyFourHours = 86400000;
        final long oneMillisecond = 1;

        // The data must be a Float. With an offset-adjusted time T, this stores T − 86400001, one
        // millisecond more than a full day before now.
        searchIndex.index.setLastSyncTime(currentTimeMillis - twentyFourHours - oneMillisecond);
    }
}
