package com.helpshift.readstate;

/**
 * This data class is used to encapsulate the information related to the readState for a conversation.
 */
public final class ReadState {

    public final long conversationId;
    /**
     * state holds a ReadStatus value and flags a ReadStateReason value, as ConversationReadUpdater
     * sets them.
     */
    public final int state;
    public final int flags;

    public ReadState(long conversationId, int state, int flags) {
        this.conversationId = conversationId;
        this.state = state;
        this.flags = flags;
    }
}
