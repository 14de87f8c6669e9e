package com.helpshift.conversation.inbox.model;

/**
 * The inbox state InboxDAO keeps for one user.
 */
public interface InboxRecord {
}
