package com.prirevik.voxelgo.game.data.guild2;

import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.PMThread;

import java.util.List;

/**
 * Callbacks for guild changes; ids are longs and entries arrive one at a time or as a list.
 */
public interface GuildDataListener {
    
    void onGuildJoined(long id);
    
    void onEntryAdded(GuildEntry entry);
    
    /**
     * Passes the changed entry together with the id of its receiver (the partner or the player).
     */
    void onEntryUpdated(GuildEntry entry, long receiverId);
    
    void onGuildMessageType(ChatChannel type);
    
    void onGuildResponse(PMThread pm);
    
    /**
     * Delivers a batch of entries at once, as opposed to one by one in onEntryAdded.
     */
    void onEntriesLoaded(List<GuildEntry> entries);
    
    void onGuildRemoved(long id);
    
}
