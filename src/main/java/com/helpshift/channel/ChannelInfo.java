/*
 * Read-only pair of accessors for a channel's name and description.
 */
package com.helpshift.channel;

public interface ChannelInfo {

    String getName();

    String getDescription();
}
