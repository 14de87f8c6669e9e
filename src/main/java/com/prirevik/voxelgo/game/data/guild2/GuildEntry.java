/*
 * Pairs one chat message with a public flagged marker and a private sequence number, all three set
 * by the constructor.
 */
package com.prirevik.voxelgo.game.data.guild2;

import com.prirevik.voxelgo.network.messages.ChatMessage;

public final class GuildEntry {
    
    public ChatMessage message;
    public boolean flagged;
    private int sequence;

	public GuildEntry(ChatMessage message, boolean flagged, int sequence) {
        this.message = message;
        this.flagged = flagged;
        this.sequence = sequence;
    }
    
}
