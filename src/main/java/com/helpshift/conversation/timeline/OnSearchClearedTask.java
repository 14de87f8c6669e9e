/*
 * Task that tells the engine's listener a blank query cleared the search, and is skipped if no
 * listener is set.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class OnSearchClearedTask
extends Task {
    private SearchEngine engine;

    OnSearchClearedTask(SearchEngine searchEngine) {
        this.engine = searchEngine;
    }

    @Override
    public final void run() {
        if (this.engine.listener != null) {
            this.engine.listener.onSearchCleared();
        }
    }
}
