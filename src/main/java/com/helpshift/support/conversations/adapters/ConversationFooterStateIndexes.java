package com.helpshift.support.conversations.adapters;

// Maps each conversation footer state to its case in ConversationFooterPresenter.updateFooter.
final class ConversationFooterStateIndexes {
    /**
     * Footer states are 1-based, so state i sits in slot i - 1. The presenter has a case for each
     * of the eight states: each state goes to its own case, e.g. state 7 (rejected) to case 7.
     */
    static final int[] stateIndexes = {1, 2, 3, 4, 5, 6, 7, 8};

    private ConversationFooterStateIndexes() {
    }
}
