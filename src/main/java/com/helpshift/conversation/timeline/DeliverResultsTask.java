/*
 * Task that hands a prepared list of search results to the engine's listener when it runs, and
 * does nothing if the engine has no listener.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;
import java.util.List;

final class DeliverResultsTask
extends Task {
    private SearchEngine engine;
    private List results;

    DeliverResultsTask(SearchEngine searchEngine, List list) {
        this.engine = searchEngine;
        this.results = list;
    }

    @Override
    public final void run() {
        if (this.engine.listener != null) {
            this.engine.listener.onResults(this.results);
        }
    }
}
