package com.helpshift.conversation.domain.message;

/**
 * The kinds of message in a support conversation, from the agent (ADMIN_*) or the user (USER_*).
 */
public enum MessageType {
    ADMIN_TEXT,
    ADMIN_TEXT_WITH_TEXT_INPUT,
    ADMIN_TEXT_WITH_OPTION_INPUT,
    ADMIN_ATTACHMENT,
    ADMIN_IMAGE_ATTACHMENT,
    ADMIN_BOT_CONTROL,
    USER_TEXT,
    USER_RESP_FOR_TEXT_INPUT,
    USER_RESP_FOR_OPTION_INPUT,
    SCREENSHOT
}
