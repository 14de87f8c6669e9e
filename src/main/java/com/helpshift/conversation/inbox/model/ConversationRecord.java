package com.helpshift.conversation.inbox.model;

/**
 * The inbox state InboxDAO keeps for one local conversation id.
 */
public interface ConversationRecord {
}
