package com.helpshift.k.a.a;

import com.helpshift.conversation.domain.message.MessageType;
import com.prirevik.voxelgo.util.LocaleFlags;

import java.text.DateFormat;
import java.util.Date;

/**
 * One message of a support conversation as the timeline and its adapters show it: its text, its
 * kind, when it was made, which conversation and stored record it belongs to, whether it is still
 * being sent, and the display state (date shown, bubble shape) the timeline works out for it.
 */
public class ChatMessage {
    /** Local id of the conversation the message belongs to. */
    public Long entryId;
    /** Id of the stored record the message was read from. */
    public long recordId;
    public String body;
    public MessageType type;
    /** True while the message is on its way to the server. */
    public boolean sending;
    /** Messages that only steer the conversation (bot control and the like) are not shown. */
    protected boolean visible = true;

    private final long timestamp;
    private final LocaleFlags localeFlags = new LocaleFlags();

    public ChatMessage(String body, long timestamp, MessageType type) {
        this.body = body;
        this.timestamp = timestamp;
        this.type = type;
    }

    /** When the message was made, in milliseconds since the epoch. */
    public final long getTimestamp() {
        return this.timestamp;
    }

    /** The text to show for the message. */
    public String getText() {
        return this.body;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** The display state the timeline keeps for this message; changed in place. */
    public final LocaleFlags getLocaleFlags() {
        return this.localeFlags;
    }

    /** The time of the message, formatted for the device's locale. */
    public String getDateText() {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(this.timestamp));
    }
}
