/*
 * Task that tells the owning presenter's view that its content changed, and is skipped while no
 * view is attached.
 */
package com.helpshift.conversation.timeline;

import com.prirevik.common.cache.Task;

final class NotifyViewTask
extends Task {
    private SearchPresenter owner;

    NotifyViewTask(SearchPresenter searchPresenter) {
        this.owner = searchPresenter;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.notifyViewChanged();
        }
    }
}
