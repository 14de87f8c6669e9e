/*
 * Task that calls showError with 1 on the presenter's view, and is skipped while no view is
 * attached.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class ShowErrorTask
extends Task {
    private SearchPresenter owner;

    ShowErrorTask(SearchPresenter searchPresenter) {
        this.owner = searchPresenter;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.showError(1);
        }
    }
}
