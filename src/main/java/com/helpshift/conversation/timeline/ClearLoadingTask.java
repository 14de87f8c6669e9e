/*
 * Task that turns off the owning presenter's loading flag and then has the presenter recompute its
 * search state, in that order.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ClearLoadingTask
extends Task {
    private SearchPresenter owner;

    ClearLoadingTask(SearchPresenter searchPresenter) {
        this.owner = searchPresenter;
    }

    @Override
    public final void run() {
        this.owner.loader.setLoading(false);
        this.owner.updateSearchState();
    }
}
