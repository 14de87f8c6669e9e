/*
 * Loads the persisted search index. If that fails with a cast, I/O or class-not-found error, it
 * rebuilds the index and loads once more.
 */
package com.helpshift.support;

import java.io.IOException;

import app.SupportUtils;

final class IndexLoadTask implements Runnable {
    private SearchIndexManager index;

    IndexLoadTask(SearchIndexManager index) {
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            index.index.load();
        } catch (ClassCastException | IOException | ClassNotFoundException e) {
            SupportUtils.logError("Helpshift_ApiData", "Exception while loading index: trying to re-create the index", e);
            index.buildIndex();
            // A second failure of any Exception is only logged, so the retry never escapes run.
            try {
                index.index.load();
            } catch (Exception e2) {
                SupportUtils.logError("Helpshift_ApiData",
                        "Exception caught again, while loading index: ", e2);
            }
        }
    }
}
