/*
 * Task that recomputes whether the presenter's submit control is enabled, and does nothing while
 * no view is attached.
 */
package com.helpshift.conversation.timeline;

import com.helpshift.conversation.ConversationUtil;
import com.prirevik.common.cache.Task;

final class UpdateButtonStateTask
extends Task {
    private boolean enabled;
    private SearchPresenter owner;

    UpdateButtonStateTask(SearchPresenter searchPresenter, boolean enabled) {
        this.owner = searchPresenter;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (this.owner.view == null) {
            return;
        }
        // Enabling needs content to send (glowDrawable content, an editable conversation, or
        // read-only mode) and also either ready data or the flag passed in.
        boolean shouldEnable = (ConversationUtil.hasContent(this.owner.data.getConversation().glowDrawable) || this.owner.data.getConversation().isEditable() || this.owner.readOnlyMode) && (this.owner.data.isReady() || this.enabled);
        this.owner.setSubmitEnabled(shouldEnable);
    }
}
