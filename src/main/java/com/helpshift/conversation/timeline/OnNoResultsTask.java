/*
 * Task that reports an empty search to the engine's listener when it runs, and is skipped if no
 * listener is set.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class OnNoResultsTask
extends Task {
    private SearchEngine engine;

    OnNoResultsTask(SearchEngine searchEngine) {
        this.engine = searchEngine;
    }

    @Override
    public final void run() {
        if (this.engine.listener != null) {
            this.engine.listener.onNoResults();
        }
    }
}
