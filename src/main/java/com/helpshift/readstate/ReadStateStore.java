package com.helpshift.readstate;

/**
 * This interface is used to `Persist` the readState for a conversation.
 */
public interface ReadStateStore {

    /**
     * Returns null when the conversation has no read state. ReadStateTracker reads that as
     * ReadStatus.NONE.
     */
    ReadState getReadState(long conversationId);

    void insertReadState(ReadState readState);

    void updateReadState(ReadState readState);

    void setState(long conversationId, int state);

    void deleteReadState(long conversationId);

}
