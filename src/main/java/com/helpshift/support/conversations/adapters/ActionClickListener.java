package com.helpshift.support.conversations.adapters;

import android.view.View;

import com.helpshift.conversations.model.messages.OptionMessage;

/**
 * Reports an option click. Despite the name, it calls onOptionClicked, not onActionClicked.
 */
final class ActionClickListener implements View.OnClickListener {

    private BaseMessageAdapter adapter;
    private OptionMessage item;

    /**
     * Instantiates a new ActionClickListener.
     *
     * @param adapter the adapter for this list
     * @param item    the message that was clicked
     */
    ActionClickListener(BaseMessageAdapter adapter, OptionMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A click with no listener attached is ignored.
        if (adapter.listener != null) {
            adapter.listener.onOptionClicked(item);
        }
    }
}
