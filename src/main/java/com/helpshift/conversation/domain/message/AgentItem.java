package com.helpshift.conversation.domain.message;

/**
 * The row naming the agent of a conversation; its text is the agent's name, dateText the
 * formatted date it was put at.
 */
public final class AgentItem extends TimelineItem {
    public final String dateText;

    public AgentItem(final String agentName, final String dateText, final long timestamp, final boolean forceMarker) {
        super(agentName, timestamp, forceMarker);
        this.dateText = dateText;
    }
}
