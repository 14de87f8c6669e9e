/*
 * Task that sets the owning presenter's view query to an empty string, and does nothing while no
 * view is attached.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ClearQueryTask
extends Task {
    private SearchPresenter owner;

    ClearQueryTask(SearchPresenter searchPresenter) {
        this.owner = searchPresenter;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.setQuery("");
        }
    }
}
