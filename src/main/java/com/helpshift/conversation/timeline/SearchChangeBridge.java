/*
 * Registers itself with the executor's change registry when constructed and forwards each change
 * to a wrapped listener by posting a callback task to the executor.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.events.ChangeListener;
import com.helpshift.sync.executor.TaskExecutor;

public final class SearchChangeBridge
implements ChangeListener {
    private final TaskExecutor controller;
    ChangeListener listener;

    public SearchChangeBridge(TaskExecutor taskExecutor, ChangeListener changeListener) {
        this.controller = taskExecutor;
        this.listener = changeListener;
        taskExecutor.getChangeRegistry().add(this);
    }

    @Override
    public final void onChanged() {
        this.controller.post(new ListenerCallbackTask(this));
    }

    public final void unregister() {
        // The listener is cleared first so callback tasks that are already posted find null and
        // skip it.
        this.listener = null;
        this.controller.getChangeRegistry().remove(this);
    }
}
